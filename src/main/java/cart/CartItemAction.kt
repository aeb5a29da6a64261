package cart

import R.CartFragmentResultHandler
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import dispatch.request
import java.io.IOException

/** 7: once the edit sheet has changed a cart item, the cart is fetched again and its list redrawn; no answer is mode 7, a refusal 10. */
class CartItemAction(
    val presenter: CartFragmentPresenter, val shoppingCartItemId: Int?, val storeId: Int?, val shoppingCartId: Int?,
    val productId: Int?, val kind: Int
) : MvpBasePresenter.ViewAction<CartFragmentView> {
    override fun run(view: CartFragmentView) {
        view.showLoading()
        presenter.request({ ShoppingCartRepository().fetchCart(it, presenter.compositeDisposable) },
            CartFragmentResultHandler(view, 3)) { CartFragmentResultHandler(view, if (it is IOException) 7 else 10)(it) }
    }
}
