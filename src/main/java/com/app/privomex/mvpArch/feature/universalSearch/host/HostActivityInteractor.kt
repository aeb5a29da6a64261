/*
 * Wraps a ShoppingCartRepository to fetch the cart for a token, passing along whatever
 * CompositeDisposable the caller supplies.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.disposables.CompositeDisposable

class HostActivityInteractor {
    private val cartRepository = ShoppingCartRepository()

    /** The cart, shown beside the search results. */
    fun load(token: String, d: CompositeDisposable?) = cartRepository.fetchCart(token, d)
}
