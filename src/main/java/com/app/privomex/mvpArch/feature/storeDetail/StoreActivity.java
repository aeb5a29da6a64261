/*
 * A base activity for the store screens. It reads storeId and categoryId from the intent, inflates
 * the shared layout, and wires the filter button and the three section buttons. Subclasses choose
 * the items section through itemsFragment. The filter fields are copied into a fresh sheet on each
 * open. showRows records the last items before listing them.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.foodmandu.R;
import com.app.foodmandu.databinding.ActivityStoreDetailBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreRowsKt;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter.Category;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter.StoreFilterBottomSheet;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/** What both store screens share: their views, the filter state the filter sheet sets, and the section buttons. */
public abstract class StoreActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {
    public StoreFilterBottomSheet filterBottomSheet;
    public ArrayList<Object> selectedFilters = new ArrayList<>();
    public ArrayList<Category> categories = new ArrayList<>();
    public ArrayList<Category> brands = new ArrayList<>();
    public String sortType;
    public String storeId;
    public String categoryId;
    public boolean filterEnabled;
    public ActivityStoreDetailBinding binding;
    /** The items last shown, which the menu section lists. */
    public Object items;

    abstract Fragment itemsFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so both ids are already set for anything the base class runs
        // there.
        storeId = getIntent().getStringExtra("storeId");
        categoryId = getIntent().getStringExtra("categoryId");
        super.onCreate(savedInstanceState);
        binding = ActivityStoreDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.tvTitle.setText(storeId);
        binding.rootView.findViewById(R.id.btnFilter).setOnClickListener(v -> openFilter());
        binding.rootView.findViewById(R.id.btnItems).setOnClickListener(v -> showSection(itemsFragment()));
        binding.rootView.findViewById(R.id.btnMenu).setOnClickListener(v -> showSection(new StoreMenuFragment()));
        binding.rootView.findViewById(R.id.btnFavourites).setOnClickListener(v -> showSection(new FavoritesFragment()));
    }

    Integer store() {
        // Null when the extra is missing or is not an integer: "12" gives 12, "12a" gives null.
        return storeId == null ? null : StringsKt.toIntOrNull(storeId);
    }

    void showRows(Object items) {
        this.items = items;
        StoreRowsKt.showRows(binding.lvItems, items);
    }

    void showSection(Fragment fragment) {
        // Each section gets the store id under the "storeId" key; any arguments the fragment
        // already had are replaced.
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        showFragment(fragment);
    }

    void openFilter() {
        // A new sheet on every open, kept in filterBottomSheet so the latest one stays reachable.
        filterBottomSheet = new StoreFilterBottomSheet();
        filterBottomSheet.sort = sortType;
        filterBottomSheet.enabled = filterEnabled;
        // selectedFilters is copied, so edits made in the sheet do not reach the activity's list
        // directly; categories and brands are handed over as the same lists.
        filterBottomSheet.selected = new ArrayList<>(selectedFilters);
        filterBottomSheet.categories = categories;
        filterBottomSheet.brands = brands;
        // Kind 0 for StoreDetailActivity and 1 for any other subclass; the raw cast makes it the
        // sheet's four-argument callback.
        filterBottomSheet.onApply = (Function4) new StoreDetailUpdateFunction(this, this instanceof StoreDetailActivity ? 0 : 1);
        filterBottomSheet.show(getSupportFragmentManager(), "StoreFilterBottomSheet");
    }
}
