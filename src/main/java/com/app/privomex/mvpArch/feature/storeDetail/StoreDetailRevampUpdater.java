package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Leaf;

import kotlin.Unit;

/** The revamp screen's items arrived; they show as the user was signed in or not when asked. */
public final class StoreDetailRevampUpdater extends Leaf {
    public final boolean loggedIn;

    public StoreDetailRevampUpdater(StoreDetailRevampView view, boolean loggedIn, int kind) {
        super(view, null, kind);
        this.loggedIn = loggedIn;
    }

    @Override
    public Object invoke(Object v) {
        ((StoreDetailRevampView) a).hideLoading();
        ((StoreDetailRevampView) a).showItems(v, loggedIn);
        return Unit.INSTANCE;
    }
}
