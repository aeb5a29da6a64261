/*
 * Starts a cart change when the presenter applies this action to the cart view. presenter.request
 * gets a lambda that builds the favourite toggle or the cart-item change from a token, the payload
 * and the presenter's disposables. It also gets two CartFragmentResultHandlers: 8 and 9 for
 * favourites, 3 and 4 otherwise.
 */
package app.cart.actions

import R.CartFragmentResultHandler
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.repository.changeCartItem
import com.app.foodmandu.mvpArch.feature.repository.makeFoodFavouriteUnFavourite
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import dispatch.request

/** 22 sends a cart row's new quantity, 23 adds or removes a favourite; the cart screen hears how it went. */
class CartPresenterAction(val presenter: CartFragmentPresenter, val payload: Any?, val kind: Int) :
    MvpBasePresenter.ViewAction<CartFragmentView> {
    override fun run(view: CartFragmentView) {
        // Only 23 selects favourites; every other kind, not just 22, changes a cart item.
        val fav = kind == 23
        val repo = ShoppingCartRepository()
        val d = presenter.compositeDisposable
        presenter.request({ if (fav) repo.makeFoodFavouriteUnFavourite(it, payload, d) else repo.changeCartItem(it, payload, d) },
            CartFragmentResultHandler(view, if (fav) 8 else 3), CartFragmentResultHandler(view, if (fav) 9 else 4))
    }
}
