package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Leaf;

import kotlin.Unit;

/** The store screen's answers: 0 and 4 its items (4 a quiet refresh), 2 and 6 the cart; odd kinds their failures. */
public final class StoreDetailConsumer extends Leaf {
    public StoreDetailConsumer(StoreDetailView view, int kind) {
        super(view, null, kind);
    }

    @Override
    public Object invoke(Object v) {
        StoreDetailView view = (StoreDetailView) a;
        if (kind != 4 && kind != 5) view.hideLoading();
        if (kind % 2 == 1) view.showError(((Throwable) v).getLocalizedMessage());
        else if (kind == 0 || kind == 4) view.onStoreItemsLoaded(v);
        else view.onCartLoaded(v);
        return Unit.INSTANCE;
    }
}
