/*
 * Reuses StoreMenuFavouriteFragment's screen and adds only a back-button listener, set after the
 * parent has built the view.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import android.os.Bundle
import android.view.View
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment

/** The favourites screen. */
class FavoritesFragment : StoreMenuFavouriteFragment() {
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Throws if the inherited layout has no btnBack.
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener(ClickDispatcher(this, 25))
    }
}
