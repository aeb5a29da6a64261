package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shared.callAction
import com.app.foodmandu.mvpArch.feature.shared.callback
import com.app.foodmandu.mvpArch.feature.shared.request
import io.reactivex.SingleSource

class ShoppingCartPresenter : BasePresenter<ShoppingCartView>() {
    @JvmField val interactor = ShoppingCartInteractor()

    @Suppress("UNCHECKED_CAST")
    fun loadCarts() = request({ callback(this, 2)(it) as SingleSource<Any> }) { showCarts(it as List<*>) }

    /** Deletes the cart (CallAction 27) and shows the carts left. */
    fun deleteCart(cartId: String) = request({ callAction(interactor.repository, it, cartId, compositeDisposable, 27) }) { showCarts(it as List<*>) }
}
