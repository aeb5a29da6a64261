package app.checkout.loaders

import com.app.foodmandu.model.CartItem
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** The cart's rows kept on the device, read for the checkout screen. */
class CartCheckoutLoader(val vendorId: Int, val cartId: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(e: SingleEmitter<Any>) = e.onSuccess(CartItem.getCartItems(cartId))
}
