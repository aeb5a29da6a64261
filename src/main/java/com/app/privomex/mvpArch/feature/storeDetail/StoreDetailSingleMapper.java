/*
 * A Forward handler that only passes its target and kind number to Forward's constructor.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Forward;

public final class StoreDetailSingleMapper extends Forward {
    public StoreDetailSingleMapper(Object target, int kind) {
        super(target, kind);
    }
}
