/*
 * The classic store screen, wired to StoreDetailPresenter. On create it asks for the items with
 * the current sort and filters, and for the cart. On restart it refreshes both. Items are listed
 * through showRows, and the cart count goes to tvCart.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragment;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreRowsKt;

/** The classic store screen: the store's items with the chosen sort and filters, and the cart. */
public class StoreDetailActivity extends StoreActivity<StoreDetailView, StoreDetailPresenter> implements StoreDetailView {
    @Override
    public StoreDetailPresenter createPresenter() {
        return new StoreDetailPresenter();
    }

    @Override
    Fragment itemsFragment() {
        return new StoreDetailFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so storeId and the binding exist; loadCart(false) becomes the
        // presenter's kind 1 action, and onRestart's true becomes kind 0.
        applyFilter();
        presenter.loadCart(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.refresh(storeId); presenter.loadCart(true);
    }

    public void applyFilter() {
        presenter.loadStoreItems(store(), sortType, selectedFilters, filterEnabled);
    }

    @Override
    public void onStoreItemsLoaded(Object items) {
        showRows(items);
    }

    @Override
    public void onCartLoaded(Object cart) {
        // The count is the number of rows rowsOf finds: a null cart gives 0, a single non-list
        // answer gives 1.
        binding.tvCart.setText(getString(com.app.foodmandu.R.string.cart) + ": " + StoreRowsKt.rowsOf(cart).size());
    }
}
