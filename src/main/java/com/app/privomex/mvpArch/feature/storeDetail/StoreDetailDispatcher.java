/*
 * A Forward with its own name, passing target and kind straight up.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Forward;

public final class StoreDetailDispatcher extends Forward {
    public StoreDetailDispatcher(Object target, int kind) {
        super(target, kind);
    }
}
