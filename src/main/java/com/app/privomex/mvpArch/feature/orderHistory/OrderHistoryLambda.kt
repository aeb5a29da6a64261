/*
 * Hides loading before anything else, then casts both the view and the value to what the kind
 * needs. A view of the wrong type for kinds 0 or 2 throws ClassCastException, while a null error
 * gives showError a null message.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.OrderHistory

/** The order screens' request results: 0 the orders, 2 an order's detail, any other kind the error. */
class OrderHistoryLambda(val view: BaseView, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideLoading()
        return when (kind) {
            0 -> (view as OrderHistoryView).showOrders(value as List<OrderHistory>)
            2 -> (view as OrderHistoryDetailView).showOrderDetail(value)
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
