package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.util.extensions.applySchedulers

class OrderHistoryPresenter : BasePresenter<OrderHistoryView>() {
    @JvmField val repository = OrderRepository()

    fun loadOrders() {
        ifViewAttached(ViewAction<OrderHistoryView> { it.showLoading() })
        createSingle().flatMap { repository.getOrderHistory(it) }.applySchedulers()?.subscribe({ response ->
            ifViewAttached(ViewAction<OrderHistoryView> {
                it.hideLoading()
                if (response.isSuccessful) it.showOrders(response.body().orEmpty()) else it.showError(response.message())
            })
        }, { error ->
            ifViewAttached(ViewAction<OrderHistoryView> {
                it.hideLoading()
                it.showError(error.message)
            })
        })?.let { compositeDisposable?.add(it) }
    }
}
