/*
 * Loads the order history while a view is attached. It shows loading and flat-maps createSingle's
 * value into OrderRepository.load with the presenter's compositeDisposable. OrderHistoryLambda
 * kinds 0 and 1 then handle the list and the error.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import callbacks.DispatchAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.util.extensions.applySchedulers

class OrderHistoryPresenter : BasePresenter<OrderHistoryView>() {
    @JvmField val repository = OrderRepository()

    fun loadOrders() = ifViewAttached(ViewAction<OrderHistoryView> { view ->
        view.showLoading()
        createSingle().flatMap { repository.load(it, compositeDisposable) }.applySchedulers()
            ?.subscribe(DispatchAdapter(OrderHistoryLambda(view, 0), 26), DispatchAdapter(OrderHistoryLambda(view, 1), 27))
    })
}
