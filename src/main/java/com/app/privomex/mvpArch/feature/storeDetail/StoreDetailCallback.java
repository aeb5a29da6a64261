package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Leaf;

import kotlin.text.StringsKt;

/** 1: token in, the items of the store whose id is the key out (a quiet refresh). */
public final class StoreDetailCallback extends Leaf {
    public StoreDetailCallback(StoreDetailPresenter presenter, String key, int kind) {
        super(presenter, key, kind);
    }

    @Override
    public Object invoke(Object token) {
        return StoreDetailMapper.items(token, b == null ? null : StringsKt.toIntOrNull((String) b), null, null);
    }
}
