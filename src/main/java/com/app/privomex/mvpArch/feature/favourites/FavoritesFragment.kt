package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment

/** The favourites screen. */
class FavoritesFragment : StoreMenuFavouriteFragment()
