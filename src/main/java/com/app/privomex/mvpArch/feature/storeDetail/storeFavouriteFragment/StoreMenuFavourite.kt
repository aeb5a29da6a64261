/*
 * Lists a store's favourite products, or favourites with no store given when the arguments carry
 * no store id. The fragment asks its presenter once the view is created, and the presenter takes
 * one of two paths. With an id it runs a CallAction of kind 8 while the view is attached. Without
 * one it sends a request whose result goes straight to showFavouriteItems.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.View
import app.privomex.action.CallAction
import callbacks.DispatchAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.favourites.FavouritesLambda
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.showRows
import consumers.PresenterArgsHolder

interface StoreMenuFavouriteView : BaseView {
    fun showFavouriteItems(items: Any?)
}

class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    /**
     * When storeId is null, let is skipped and the request builds its call with null arguments
     * instead of a store.
     */
    fun loadFavourites(storeId: Int?) = storeId?.let { ifViewAttached(CallAction(this, it, null, null, 8)) }
        ?: request({ DispatchAdapter(FavouritesLambda(PresenterArgsHolder(this, null, null, null, 1), 19), 19).apply(it) }) { showFavouriteItems(it) }
}

/** The favourite products of the store in the arguments (of every store without one). */
open class StoreMenuFavouriteFragment : StoreListFragment<StoreMenuFavouriteView, StoreMenuFavouritePresenter>(),
    StoreMenuFavouriteView {
    override fun createPresenter() = StoreMenuFavouritePresenter()

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        presenter?.loadFavourites(storeId)
    }

    /**
     * Shows the answer through the shared row renderer, with nothing checked.
     */
    override fun showFavouriteItems(items: Any?) = list.showRows(items)
}
