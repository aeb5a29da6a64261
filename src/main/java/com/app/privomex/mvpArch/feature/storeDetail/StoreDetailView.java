/*
 * Callbacks for the classic store screen; its items and its cart arrive as untyped objects.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;

public interface StoreDetailView extends BaseView {
    void onStoreItemsLoaded(Object items);

    void onCartLoaded(Object cart);
}
