package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** The classic store screen's item list. */
class StoreDetailFragment : StoreListFragment<StoreDetailFragmentView, StoreDetailFragmentPresenter>(), StoreDetailFragmentView {
    override fun createPresenter() = StoreDetailFragmentPresenter()

    override fun onStoreItemsLoaded(items: Any?) = list.showRows(items)
}

/** The revamp store screen's item list: the whole list first, one product's page when asked. */
class StoreDetailRevampFragment : StoreListFragment<StoreDetailRevampFragmentView, StoreDetailRevampFragmentPresenter>(),
    StoreDetailRevampFragmentView {
    override fun createPresenter() = StoreDetailRevampFragmentPresenter()

    override fun showItems(items: Any?, loggedIn: Boolean) = list.showRows(items)

    override fun onProductsLoaded(products: Any?, productId: Int?) = list.showRows(products, setOf(productId))
}
