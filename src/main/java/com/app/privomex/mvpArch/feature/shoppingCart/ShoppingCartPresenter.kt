package com.app.foodmandu.mvpArch.feature.shoppingCart

import app.privomex.handlers.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.deleteCarts
import com.app.foodmandu.mvpArch.feature.shared.request

class ShoppingCartPresenter : BasePresenter<ShoppingCartView>() {
    @JvmField val interactor = ShoppingCartInteractor()

    fun loadCarts() = request({ CallbackDispatcher(this, 2)(it) }) { showCarts(it as List<*>) }

    /** Deletes the cart (CallAction 27) and shows the carts left. */
    fun deleteCart(cartId: String) = request({ interactor.repository.deleteCarts(it, cartId, compositeDisposable) }) { showCarts(it as List<*>) }
}
