/*
 * Two item-list fragments built on StoreListFragment's list and back button. Both load items for
 * the store id in their arguments as soon as the view exists. The classic one only shows them. The
 * revamp one also keeps the answer, so a tapped row can request that product.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.os.Bundle
import android.view.View
import com.app.foodmandu.model.Food

/** The classic store screen's item list. */
class StoreDetailFragment : StoreListFragment<StoreDetailFragmentView, StoreDetailFragmentPresenter>(), StoreDetailFragmentView {
    override fun createPresenter() = StoreDetailFragmentPresenter()

    override fun onViewCreated(view: View, state: Bundle?) { super.onViewCreated(view, state); presenter?.loadStoreItems(storeId) }

    override fun onStoreItemsLoaded(items: Any?) = list.showRows(items)
}

/** The revamp store screen's item list: the whole list first, one product's page when asked. */
class StoreDetailRevampFragment : StoreListFragment<StoreDetailRevampFragmentView, StoreDetailRevampFragmentPresenter>(),
    StoreDetailRevampFragmentView {
    override fun createPresenter() = StoreDetailRevampFragmentPresenter()

    override fun onViewCreated(view: View, state: Bundle?) { super.onViewCreated(view, state); presenter?.loadStoreItems(storeId)
        // Positions line up because showItems draws exactly rowsOf of the stored items; a row that
        // is not a Food sends a null product id.
        list.setOnItemClickListener { _, _, i, _ -> presenter?.loadProducts(storeId, (rowsOf(items)[i] as? Food)?.foodId) } }

    /**
     * Null until showItems runs; rowsOf(null) gives an empty list.
     */
    private var items: Any? = null

    override fun showItems(items: Any?, loggedIn: Boolean) {
        this.items = items
        list.showRows(items)
    }

    /**
     * Checks only the requested product; the activity, by contrast, keeps adding marks.
     */
    override fun onProductsLoaded(products: Any?, productId: Int?) = list.showRows(products, setOf(productId))
}
