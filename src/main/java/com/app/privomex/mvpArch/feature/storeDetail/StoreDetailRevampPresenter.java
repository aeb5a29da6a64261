/*
 * Wraps each screen request in an action that runs only while the view is attached, with a
 * separate kind number (0, 1 or 2) for each method.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.mvpArch.feature.orderHistory.DispatchingCallback;

import java.util.ArrayList;

public class StoreDetailRevampPresenter extends BasePresenter<StoreDetailRevampView> {
    public void loadStore() { ifViewAttached(new DispatchingCallback(this, 0)); }
    public void loadStoreItems(Integer id, String sort, ArrayList filters, boolean filterEnabled) { ifViewAttached(new StoreDetailFetchAction(this, id, sort, filters, filterEnabled, 1)); }
    /**
     * Unlike loadStoreItems, this takes the progress flag first and a product id.
     */
    public void loadProducts(boolean progress, Integer id, Integer category, Integer productId) { ifViewAttached(new StoreDetailFetchAction(progress, this, id, category, productId, 2)); }
}
