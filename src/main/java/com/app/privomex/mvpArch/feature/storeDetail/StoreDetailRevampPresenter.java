package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

public class StoreDetailRevampPresenter extends BasePresenter<StoreDetailRevampView> {
    // join: public void loadStore() { ifViewAttached(new DispatchingCallback(this, 0)); }
    // join: public void loadStoreItems(Integer id, String sort, ArrayList filters, boolean flag) { ifViewAttached(new StoreDetailFetchAction(this, id, sort, filters, flag, 1)); }
    // join: public void loadProducts(boolean progress, Integer id, Integer category, Integer productId) { ifViewAttached(new StoreDetailFetchAction(progress, this, id, category, productId, 2)); }
}
