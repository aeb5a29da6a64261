package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

public class StoreDetailPresenter extends BasePresenter<StoreDetailView> {
    // join: public void loadStoreItems(Integer id, String sort, ArrayList filters, boolean flag) { ifViewAttached(new StoreDetailFetchAction(this, id, sort, filters, flag, 0)); }
    // join: public void loadCart(boolean again) { ifViewAttached(new StoreDetailLoadAction(this, again ? 0 : 1)); }
    // join: public void refresh(String storeId) { ifViewAttached(new StoreDetailRefreshAction(this, storeId)); }
}
