/*
 * Hosts the revamp store screen. On creation it wires the cart button to an activity-result
 * launcher and asks its presenter for the store and its items. The presenter answers through the
 * StoreDetailRevampView callbacks: they record that the store has loaded, read its categories and
 * brands, and fill the item list. The storeLoaded flag controls repeat store loads through
 * shouldLoadStore, and refreshCart clears it so the next load runs. Each product reload adds the
 * answered product id to a set that keeps growing, so every product reloaded so far stays checked.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.app.foodmandu.R;
import com.app.foodmandu.mvpArch.feature.orderHistory.DispatchingCallback;
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivity;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreRowsKt;

import java.util.HashSet;

import kotlin.text.StringsKt;

/** The revamp store screen: the store, its items, and one product's page after the cart changed it. */
public class StoreDetailRevampActivity extends StoreActivity<StoreDetailRevampView, StoreDetailRevampPresenter>
        implements StoreDetailRevampView {
    public boolean filterChanged;
    public boolean isFiltered;
    /**
     * Set by onStoreLoaded and cleared by refreshCart; shouldLoadStore returns its negation.
     */
    boolean storeLoaded;
    ActivityResultLauncher<Intent> cartLauncher;
    /**
     * Never cleared, so earlier marks persist across reloads; it can hold null, because
     * refreshItems passes no product id.
     */
    final HashSet<Integer> changed = new HashSet<>();

    @Override
    public StoreDetailRevampPresenter createPresenter() {
        return new StoreDetailRevampPresenter();
    }

    @Override
    Fragment itemsFragment() {
        return new StoreDetailRevampFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the result API needs registration before the activity
        // starts.
        cartLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchingCallback(this, 0));
        binding.rootView.findViewById(R.id.btnCart).setOnClickListener(v ->
                cartLauncher.launch(new Intent(this, RestaurantDetailActivity.class).putExtra("storeId", storeId)));
        loadStoreDetail(store());
    }

    Integer category() {
        // A null or non-numeric categoryId gives null; for example "12" gives 12 and "abc" gives
        // null.
        return categoryId == null ? null : StringsKt.toIntOrNull(categoryId);
    }

    public void loadStoreDetail(Integer id) {
        presenter.loadStore(); presenter.loadStoreItems(id, sortType, selectedFilters, filterEnabled);
    }

    public void refreshItems() {
        // Only the first selected filter is used, and only when isFiltered is set and the list is
        // non-empty; otherwise the category is null.
        presenter.loadProducts(true, store(), isFiltered && !selectedFilters.isEmpty() ? (Integer) selectedFilters.get(0) : null, null);
    }

    public void refreshCart() {
        storeLoaded = false;
        presenter.loadStore();
    }

    public void updateProduct(int productId, boolean isCombo) {
        // Combo products use the fixed category -11 in place of the screen's category.
        presenter.loadProducts(false, store(), isCombo ? Integer.valueOf(-11) : category(), productId);
    }

    @Override
    public boolean shouldLoadStore() {
        return !storeLoaded;
    }

    @Override
    public void onStoreLoaded(Object store) {
        storeLoaded = true;
        // Each list falls back to empty when the answer lacks the key or cannot be read as
        // categories.
        categories = StoreRowsKt.categoriesIn(store, "categories");
        brands = StoreRowsKt.categoriesIn(store, "brands");
    }

    @Override
    public void showItems(Object items, boolean loggedIn) {
        showRows(items);
    }

    @Override
    public void onProductsLoaded(Object products, Integer productId) {
        items = products;
        // Added before drawing, so the new product is checked along with earlier ones.
        changed.add(productId);
        StoreRowsKt.showRows(binding.lvItems, products, changed);
    }
}
