/*
 * Search view contract and its presenter. The presenter wraps each request and its arguments in an
 * action that runs only while the view is attached: kind 10 for text search, kind 9 for browsing
 * by category and vendor with a page number.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import app.privomex.handlers.PresenterCallback
import app.privomex.action.CallAction

/**
 * Progress, results and cart each get their own callback, and every value arrives untyped.
 */
interface StoreSearchView : BaseView {
    fun showSearchProgress()

    fun showSearchResult(result: Any?)

    fun showCart(cart: Any?)
}

class StoreSearchPresenter : BasePresenter<StoreSearchView>() {
    @JvmField var shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()

    fun search(query: String?, page: Int?) = ifViewAttached(PresenterCallback(this, 10, query, page))

    /** The stores of a category and a vendor, one page. */
    fun browse(categoryId: Int?, vendorId: Int?, page: Int?) =
        ifViewAttached(CallAction(this, categoryId, vendorId, page, 9))
}
