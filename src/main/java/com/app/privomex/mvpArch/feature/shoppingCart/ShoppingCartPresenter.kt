package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleSource

class ShoppingCartPresenter : BasePresenter<ShoppingCartView>() {
    @JvmField val interactor = ShoppingCartInteractor()

    /** Runs the cart request that [mapper] makes from the token and shows the carts it answers. */
    @Suppress("UNCHECKED_CAST")
    fun requestCarts(mapper: (String) -> Any?) {
        ifViewAttached(ViewAction<ShoppingCartView> { it.showLoading() })
        createSingle().flatMap { mapper(it) as SingleSource<List<*>> }.applySchedulers()?.subscribe({ carts ->
            ifViewAttached(ViewAction<ShoppingCartView> { it.hideLoading(); it.showCarts(carts) })
        }, { error ->
            ifViewAttached(ViewAction<ShoppingCartView> { it.hideLoading(); it.showError(error.message) })
        })?.let { compositeDisposable?.add(it) }
    }
}
