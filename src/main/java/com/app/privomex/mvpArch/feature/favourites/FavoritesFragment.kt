package com.app.foodmandu.mvpArch.feature.favourites

import android.os.Bundle
import android.view.View
import app.ui.clicks.ClickDispatcher
import callbacks.DispatchAdapter
import com.app.foodmandu.mvpArch.feature.shared.request
import consumers.PresenterArgsHolder
import io.reactivex.SingleSource
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment

/** The favourites screen: of the store in the arguments, or (opened from home) of every store. */
class FavoritesFragment : StoreMenuFavouriteFragment() {
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener(ClickDispatcher(this, 25))
    }

    @Suppress("UNCHECKED_CAST")
    override fun load() = if (storeId != null) super.load() else presenter?.request({
        DispatchAdapter(FavouritesLambda(PresenterArgsHolder(presenter, null, null, null, 1), 19), 19).apply(it) as SingleSource<Any>
    }) { showFavouriteItems(it) }
}
