/*
 * Delivers a store answer to the revamp view: kind 0 hides loading and then shows the store, and
 * any other kind passes the value to showFailure.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.ForwardKt;
import app.privomex.handlers.Leaf;

import kotlin.Unit;

/** 0: the store loaded on the revamp screen; 1 and 3: a store request failed. */
public final class StoreDetailAction extends Leaf {
    public StoreDetailAction(StoreDetailRevampView view, int kind) {
        super(view, null, kind);
    }

    @Override
    public Object invoke(Object v) {
        StoreDetailRevampView view = (StoreDetailRevampView) a;
        if (kind != 0) ForwardKt.showFailure(view, v);
        else {
            // In this class, only the success path hides loading.
            view.hideLoading();
            view.onStoreLoaded(v);
        }
        return Unit.INSTANCE;
    }
}
