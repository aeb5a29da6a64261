package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment

/** The favourites screen. */
class FavoritesFragment : StoreMenuFavouriteFragment()
// join: { override fun onViewCreated(view: View, state: Bundle?) { super.onViewCreated(view, state); view.findViewById<View>(R.id.btnBack)!!.setOnClickListener(ClickDispatcher(this, 25)) } }
