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

class StoreDetailFragmentPresenter : BasePresenter<StoreDetailFragmentView>()

class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>()
