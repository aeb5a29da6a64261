/*
 * Holds one OrderRepository in a public JVM field, created with each interactor.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.feature.shared.repository.OrderRepository

class OrderHistoryFilterInteractor {
    @JvmField val repository = OrderRepository()
}
