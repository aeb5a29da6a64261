/*
 * View contracts and presenters of the two store item-list fragments. Each presenter method wraps
 * its arguments in a StoreDetailFetchAction, with kind 3 for the classic list and 5 or 4 for the
 * revamp list. The action runs only while a view is attached. Sort and filters are always null,
 * and filtering is always off.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailFetchAction

interface StoreDetailFragmentView : BaseView {
    fun onStoreItemsLoaded(items: Any?)
}

interface StoreDetailRevampFragmentView : BaseView {
    fun showItems(items: Any?, loggedIn: Boolean)

    fun onProductsLoaded(products: Any?, productId: Int?)
}

class StoreDetailFragmentPresenter : BasePresenter<StoreDetailFragmentView>() {
    fun loadStoreItems(id: Int?) = ifViewAttached(StoreDetailFetchAction(this, id, null, null, false, 3))
}

class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>() {
    fun loadStoreItems(id: Int?) = ifViewAttached(StoreDetailFetchAction(this, id, null, null, false, 5))
    /**
     * Uses the constructor form that takes a progress flag first, here always true.
     */
    fun loadProducts(id: Int?, productId: Int?) = ifViewAttached(StoreDetailFetchAction(true, this, id, null, productId, 4))
}
