/*
 * Starts the store screen's requests for items, cart and refresh, each as an action handed to
 * ifViewAttached.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

import java.util.ArrayList;

public class StoreDetailPresenter extends BasePresenter<StoreDetailView> {
    public void loadStoreItems(Integer id, String sort, ArrayList filters, boolean filterEnabled) { ifViewAttached(new StoreDetailFetchAction(this, id, sort, filters, filterEnabled, 0)); }
    /**
     * again true gives kind 0, false gives kind 1.
     */
    public void loadCart(boolean again) { ifViewAttached(new StoreDetailLoadAction(this, again ? 0 : 1)); }
    public void refresh(String storeId) { ifViewAttached(new StoreDetailRefreshAction(this, storeId)); }
}
