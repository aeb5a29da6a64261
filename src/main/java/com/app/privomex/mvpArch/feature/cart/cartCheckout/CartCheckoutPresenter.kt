/*
 * Turns the checkout screen's requests into action objects that run only while a view is attached.
 * The checkout, voucher, cart and home-page loads go through ifViewAttached with
 * CartCheckoutAction, CartCheckoutFlowAction or PresenterCallback. loadVouchers and loadCart
 * differ only in the mode they pass. placeOrder instead calls the repository through request and
 * shares the presenter's compositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import androidx.fragment.app.FragmentActivity
import app.checkout.actions.CartCheckoutAction
import app.checkout.actions.CartCheckoutFlowAction
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import com.app.foodmandu.mvpArch.feature.repository.checkoutOrders
import com.app.foodmandu.mvpArch.feature.shared.request

class CartCheckoutPresenter : BasePresenter<CartCheckoutView>() {
    fun loadCheckout(vendorId: Int, cartId: Int) = ifViewAttached(CartCheckoutAction(this, vendorId, cartId))

    fun loadVouchers() = ifViewAttached(flow(0))

    fun loadCart() = ifViewAttached(flow(1))

    /**
     * The repository's result is handed to onOrderPlaced.
     */
    fun placeOrder(order: CheckoutOrderRequest) =
        request({ CartConfirmRepository().checkoutOrders(it, order, compositeDisposable) }) { onOrderPlaced(it) }

    private fun flow(mode: Int) = CartCheckoutFlowAction(this, mode)

    fun getVoucherById(id: Int?, message: String?) = ifViewAttached(PresenterCallback(this, 13, id, message))

    fun addVoucher(request: AddVoucherRequest?, message: String?) = ifViewAttached(PresenterCallback(this, 14, request, message))

    fun getHomePageData(activity: FragmentActivity, callback: Any) = ifViewAttached(PresenterCallback(this, 12, activity, callback))
}
