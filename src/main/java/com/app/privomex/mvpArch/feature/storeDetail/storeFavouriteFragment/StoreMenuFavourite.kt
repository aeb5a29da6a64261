package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.View
import app.privomex.action.CallAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.showRows

interface StoreMenuFavouriteView : BaseView {
    fun showFavouriteItems(items: Any?)
}

class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    fun loadFavourites(storeId: Int?) = ifViewAttached(CallAction(this, storeId, null, null, 8))
}

/** The favourite products of the store in the arguments (of every store without one). */
open class StoreMenuFavouriteFragment : StoreListFragment<StoreMenuFavouriteView, StoreMenuFavouritePresenter>(),
    StoreMenuFavouriteView {
    override fun createPresenter() = StoreMenuFavouritePresenter()

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        load()
    }

    open fun load() = presenter?.loadFavourites(storeId)

    override fun showFavouriteItems(items: Any?) = list.showRows(items)
}
