/*
 * Holds the order repository and the current order id. load passes the token, that id and the
 * disposable container to the repository's call, so orderId must be set first.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.feature.shared.repository.call
import io.reactivex.disposables.CompositeDisposable

class OrderHistoryDetailInteractor {
    @JvmField val orderRepository = OrderRepository()
    @JvmField var orderId: String? = null

    /** The detail of [orderId] (CallAction 4). */
    fun load(token: String, d: CompositeDisposable?) = orderRepository.call(token, orderId, d, 4)
}
