/*
 * Forwards the cart screen's loads to action objects that run only while a view is attached.
 * loadFoodItems builds its own chain: createSingle supplies the value passed to getStoreItems, and
 * an empty response body becomes an IOException carrying the HTTP message, so it reaches the
 * failure handler. The subscription joins compositeDisposable when applySchedulers returns one.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import R.CartFragmentLoadAction
import R.CartFragmentResultHandler
import android.content.Context
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import java.io.IOException

class CartFragmentPresenter : BasePresenter<CartFragmentView>() {
    /**
     * Created with the presenter; being public and nullable, it can be replaced or cleared from
     * outside.
     */
    @JvmField var shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()

    fun validateCart(amount: Float, couponCode: String?, deliveryNote: String?, context: Context) =
        ifViewAttached(CartFragmentLoadAction(this, amount, couponCode, deliveryNote, context))

    fun loadCartList(vendorId: Int?, text: String?) = ifViewAttached(PresenterCallback(this, 15, vendorId, text))

    /** The vendor's foods, answered through the cart's result modes 0 (shown) and 1 (failed). */
    fun loadFoodItems(vendorId: Int?) = ifViewAttached(ViewAction<CartFragmentView> { view ->
        createSingle().flatMap { ApiClient.api().getStoreItems(it, vendorId, null, null) }
            .map { it.body() ?: throw IOException(it.message()) }.applySchedulers()
            ?.subscribe(CartFragmentResultHandler(view, 0)::invoke, CartFragmentResultHandler(view, 1)::invoke)?.let { compositeDisposable?.add(it) }
    })
}
