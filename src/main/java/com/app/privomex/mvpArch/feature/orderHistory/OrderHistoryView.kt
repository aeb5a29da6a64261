/*
 * The order list's view: BaseView plus a call that receives the loaded orders.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.OrderHistory

interface OrderHistoryView : BaseView {
    fun showOrders(orders: List<OrderHistory>)
}
