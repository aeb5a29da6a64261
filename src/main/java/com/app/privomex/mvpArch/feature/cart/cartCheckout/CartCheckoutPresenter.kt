package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import app.checkout.actions.CartCheckoutAction
import app.checkout.actions.CartCheckoutFlowAction
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.shared.presenterCallback

class CartCheckoutPresenter : BasePresenter<CartCheckoutView>() {
    /** The order that the place-order flow (CartCheckoutFlowAction 1) sends. */
    @JvmField var checkoutOrderRequest: CheckoutOrderRequest? = null

    fun loadCheckout(vendorId: Int, cartId: Int) = ifViewAttached(CartCheckoutAction(this, vendorId, cartId))

    fun loadVouchers() = ifViewAttached(flow(0))

    fun placeOrder(request: CheckoutOrderRequest) {
        checkoutOrderRequest = request
        ifViewAttached(flow(1))
    }

    private fun flow(mode: Int) = CartCheckoutFlowAction(this, mode)

    fun getVoucherById(id: Int?, message: String?) = ifViewAttached(presenterCallback(this, 13, id, message))

    fun addVoucher(request: AddVoucherRequest?, message: String?) = ifViewAttached(presenterCallback(this, 14, request, message))

    fun getHomePageData(activity: FragmentActivity, callback: Any) = ifViewAttached(presenterCallback(this, 12, activity, callback))
}
