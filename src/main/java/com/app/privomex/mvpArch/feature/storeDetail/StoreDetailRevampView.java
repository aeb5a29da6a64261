/*
 * Asks the revamp store screen whether to load the store, and hands it the store, its items and
 * reloaded products.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;

public interface StoreDetailRevampView extends BaseView {
    boolean shouldLoadStore();

    void onStoreLoaded(Object store);

    void showItems(Object items, boolean loggedIn);

    void onProductsLoaded(Object products, Integer productId);
}
