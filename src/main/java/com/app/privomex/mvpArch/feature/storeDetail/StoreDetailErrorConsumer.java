/*
 * Adds nothing to Forward; target and kind go unchanged to its constructor.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Forward;

public final class StoreDetailErrorConsumer extends Forward {
    public StoreDetailErrorConsumer(Object target, int kind) {
        super(target, kind);
    }
}
