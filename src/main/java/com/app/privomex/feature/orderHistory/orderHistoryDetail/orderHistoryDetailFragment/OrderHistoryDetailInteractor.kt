package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.repository.OrderRepository

class OrderHistoryDetailInteractor {
    @JvmField val orderRepository = OrderRepository()
    val detailRepository get() = orderRepository
}
