/*
 * Applies a chosen sort and filter set to one of two store detail activities, picked by kind. It
 * sets the shared static filter-applied flag, dismisses the filter sheet, replaces the activity's
 * selected filters and stores the sort type and filter-enabled state. It then shows a count badge
 * and triggers a reload. Kind 0 reloads through applyFilter. Any other kind also updates a toolbar
 * badge and chooses between refreshItems and loadStoreDetail using isFiltered. The fourth Boolean
 * argument is never read.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.view.View;

import com.app.foodmandu.feature.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class StoreDetailUpdateFunction implements Function4<String, List, Boolean, Boolean, Unit> {
    public final BaseMvpActivity activity;
    public final int kind;

    public StoreDetailUpdateFunction(BaseMvpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String sortType, List list, Boolean filterEnabled, Boolean ignored) {
        int size;
        switch (this.kind) {
            case 0:
                StoreDetailActivity activity = (StoreDetailActivity) this.activity;
                // isFilterApplied is static on BaseMvpActivity, so setting it here affects every
                // activity of that type, not only this one.
                BaseMvpActivity.isFilterApplied = true;
                if (activity.filterBottomSheet != null) {
                    activity.filterBottomSheet.dismiss();
                }
                if (activity.selectedFilters != null) {
                    // Clearing before addAll makes the new selection replace the old one rather
                    // than append to it.
                    activity.selectedFilters.clear();
                }
                activity.sortType = sortType;
                if (activity.selectedFilters != null) {
                    // A null list is replaced with an empty one before addAll; when
                    // selectedFilters is null this step is skipped and list stays null, which the
                    // count below treats as 0.
                    if (list == null) {
                        list = new ArrayList();
                    }
                    activity.selectedFilters.addAll(list);
                }
                // A null filterEnabled is treated as false.
                activity.filterEnabled = filterEnabled != null ? filterEnabled.booleanValue() : false;
                if (list != null) {
                    size = list.size();
                } else {
                    size = 0;
                }
                // The badge also counts the sort when it is not "REL"
                if (sortType != null && !sortType.equals("REL")) {
                    size++;
                }
                // Example: two filters with sort "X" give 2 + 1 = 3, so the badge shows "3"; an
                // empty list with sort "REL" gives 0 and hides the badge.
                if (size >= 1) {
                    if (activity.binding != null) {
                        activity.binding.filterCount.setVisibility(View.VISIBLE);
                    }
                    if (activity.binding != null) {
                        activity.binding.filterCount.setText(String.valueOf(size));
                    }
                } else if (activity.binding != null) {
                    activity.binding.filterCount.setVisibility(View.GONE);
                }
                // The activity reloads only after the selection, sort and badge have been updated,
                // so applyFilter reads the new values.
                activity.applyFilter();

                return Unit.INSTANCE;
            default:
                // Any kind other than 0 takes this branch and casts the activity to
                // StoreDetailRevampActivity.
                StoreDetailRevampActivity activity2 = (StoreDetailRevampActivity) this.activity;
                BaseMvpActivity.isFilterApplied = true;
                if (activity2.filterBottomSheet != null) {
                    activity2.filterBottomSheet.dismiss();
                }
                if (activity2.selectedFilters != null) {
                    activity2.selectedFilters.clear();
                }
                activity2.sortType = sortType;
                if (activity2.selectedFilters != null) {
                    if (list == null) {
                        list = new ArrayList();
                    }
                    activity2.selectedFilters.addAll(list);
                }
                activity2.filterEnabled = filterEnabled != null ? filterEnabled.booleanValue() : false;
                if (list != null) {
                    size = list.size();
                } else {
                    size = 0;
                }
                // The badge also counts the sort when it is not "REL"
                if (sortType != null && !sortType.equals("REL")) {
                    size++;
                }
                // The revamp screen keeps two badges, one in the toolbar, and both are shown, set
                // and hidden together.
                if (size >= 1) {
                    if (activity2.binding != null) {
                        activity2.binding.filterCount.setVisibility(View.VISIBLE);
                        activity2.binding.toolbarFilterCount.setVisibility(View.VISIBLE);
                    }
                    if (activity2.binding != null) {
                        activity2.binding.filterCount.setText(String.valueOf(size));
                    }
                    if (activity2.binding != null) {
                        activity2.binding.toolbarFilterCount.setText(String.valueOf(size));
                    }
                } else if (activity2.binding != null) {
                    activity2.binding.filterCount.setVisibility(View.GONE);
                    activity2.binding.toolbarFilterCount.setVisibility(View.GONE);
                }
                // Marked before the reload below so the reload can see that the filter changed.
                activity2.filterChanged = true;

                // isFiltered toggles. If it was true, it is reset and items are refreshed, even
                // when the new selection is empty. If it was false and the selection is empty, the
                // full store detail is loaded again. Otherwise it becomes true and items are
                // refreshed.
                if (activity2.isFiltered) {
                    activity2.isFiltered = false;
                    activity2.refreshItems();
                } else if (activity2.selectedFilters != null && activity2.selectedFilters.isEmpty()) {
                    // storeId is parsed as an int; a null or non-numeric storeId passes null to
                    // loadStoreDetail.
                    activity2.loadStoreDetail(activity2.storeId != null ? StringsKt.toIntOrNull(activity2.storeId) : null);
                } else {
                    activity2.isFiltered = true;
                    activity2.refreshItems();
                }

                return Unit.INSTANCE;
        }
    }
}
