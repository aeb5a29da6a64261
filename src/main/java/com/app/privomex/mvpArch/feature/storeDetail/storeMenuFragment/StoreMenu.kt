/*
 * The store menu lists the host StoreActivity's items and opens an add-to-cart sheet for a tapped
 * product. The sheet's favourite toggle goes to the presenter's favourite request. Its add action
 * shows loading and asks the presenter to change the cart with a quantity-one entry.
 * updateCartItem adds a product id to inCart and redraws, so each id passed in stays checked for
 * the life of this fragment instance.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import android.os.Bundle
import app.privomex.handlers.CallbackDispatcher
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.repository.makeFoodFavouriteUnFavourite
import com.app.foodmandu.mvpArch.feature.shared.request
import android.view.View
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.rowsOf
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.showRows

interface StoreMenuView : BaseView {
    fun updateCartItem(productId: Int?)
}

class StoreMenuPresenter : BasePresenter<StoreMenuView>() {
    /**
     * Runs only while the view is attached, carrying the entry and the product id with kind 8.
     */
    fun changeCartItem(item: FoodCart?, productId: Int?) = ifViewAttached(PresenterCallback(this, 8, item, productId))
    /**
     * Sends "Add" or "Remove" for the product as text; the success block is empty, so the screen
     * does not change.
     */
    fun favourite(productId: Int?, on: Boolean) = request({ ShoppingCartRepository().makeFoodFavouriteUnFavourite(it,
        FavouriteItem().apply { setProductId("$productId"); setAction(if (on) "Add" else "Remove") }, compositeDisposable) }) {}
}

/** The store's menu: a tapped product opens the add-to-cart sheet; products in the cart are checked. */
class StoreMenuFragment : StoreListFragment<StoreMenuView, StoreMenuPresenter>(), StoreMenuView {
    private val inCart = HashSet<Int?>()
    /**
     * Read fresh from the host each time; it is null when the host is not a StoreActivity, which
     * shows an empty list.
     */
    private val items get() = (activity as? StoreActivity<*, *>)?.items

    override fun createPresenter() = StoreMenuPresenter()

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        list.showRows(items, inCart)
        // Positions line up with rowsOf(items); a row that is not a Food opens the sheet with a
        // null product id.
        list.setOnItemClickListener { _, _, position, _ -> openAddToCart(rowsOf(items)[position] as? Food) }
    }

    private fun openAddToCart(food: Food?) = StoreAddToCartBottomSheet().apply {
        foodItem = CartItem(null, storeId, food?.foodId)
        isToggled = food?.isFavourite == true
        onToggleChanged = { id, on -> presenter?.favourite(id, on) }
        onCartItemUpdated = CallbackDispatcher(this@StoreMenuFragment, 9)
        // The entry takes this fragment's store id as vendor id, the product id as text, and
        // quantity 1.
        onAddToCart = { showLoading(); presenter?.changeCartItem(FoodCart().apply { setVendorId(storeId); setProductId("${it?.productId}"); setQuantity(1f) }, it?.productId) }
    }.show(childFragmentManager, "StoreAddToCartBottomSheet")

    override fun updateCartItem(productId: Int?) {
        inCart.add(productId)
        list.showRows(items, inCart)
    }
}
