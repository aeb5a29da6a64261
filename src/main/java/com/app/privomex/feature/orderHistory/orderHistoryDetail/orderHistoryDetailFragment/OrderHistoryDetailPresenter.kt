/*
 * Runs the order detail screen's requests; each public method acts only while a view is attached,
 * and loadDetail starts from the saved access token. loadDetail stores the order id in the
 * interactor and shows loading. It then flat-maps the token into the detail request and subscribes
 * with dispatching success and error handlers bound to the view. Reorder goes through the
 * repository's postReorder, while cancelling and chat are handed to CallAction and
 * PresenterCallback.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import app.privomex.action.CallAction
import app.privomex.handlers.CallbackDispatcher
import app.privomex.handlers.PresenterCallback
import callbacks.DispatchAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.postReorder
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.mvpArch.feature.orderHistory.DispatchingCallback
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryLambda
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleSource

interface OrderHistoryDetailView : BaseView {
    fun showOrderDetail(detail: Any?)

    fun onReordered(carts: Any?)

    fun onRecurringOrderCancelled(message: String?)
}

class OrderHistoryDetailPresenter : BasePresenter<OrderHistoryDetailView>() {
    @JvmField val interactor = OrderHistoryDetailInteractor()

    @Suppress("UNCHECKED_CAST")
    fun loadDetail(orderId: String?) = ifViewAttached(ViewAction<OrderHistoryDetailView> { view ->
        interactor.orderId = orderId
        view.showLoading()
        // The dispatcher's result is cast unchecked to SingleSource, and the ?. skips subscribing
        // when applySchedulers gives null.
        createSingle().flatMap { CallbackDispatcher(this, 5)(it) as SingleSource<Any> }.applySchedulers()
            ?.subscribe(DispatchingCallback(OrderHistoryLambda(view, 2), 0), DispatchAdapter(OrderHistoryLambda(view, 1), 27))
    })

    fun reorder(orderId: String?) =
        request({ interactor.orderRepository.postReorder(it, ReOrderDataClass(orderId), compositeDisposable) }) { onReordered(it) }

    /** [text] is shown once the order is cancelled. */
    fun cancelRecurringOrder(request: CancelOrderRequest, context: Context, text: String) =
        ifViewAttached(CallAction(this, request, context, text, 0))

    fun openChat(order: OrderHistory, context: Context) = ifViewAttached(PresenterCallback(this, 1, order, context))
}
