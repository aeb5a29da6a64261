package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView

interface StoreDetailFragmentView : BaseView {
    fun onStoreItemsLoaded(items: Any?)
}

interface StoreDetailRevampFragmentView : BaseView {
    fun showItems(items: Any?, loggedIn: Boolean)

    fun onProductsLoaded(products: Any?, productId: Int?)
}

class StoreDetailFragmentPresenter : BasePresenter<StoreDetailFragmentView>() {
    // join: fun loadStoreItems(id: Int?) = ifViewAttached(StoreDetailFetchAction(this, id, null, null, false, 3))
}

class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>() {
    // join: fun loadStoreItems(id: Int?) = ifViewAttached(StoreDetailFetchAction(this, id, null, null, false, 5))
    // join: fun loadProducts(id: Int?, productId: Int?) = ifViewAttached(StoreDetailFetchAction(true, this, id, null, productId, 4))
}
