package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Forward;

public final class StoreDetailRxAdapter extends Forward {
   public StoreDetailRxAdapter(Object target, int kind) {
      super(target, kind);
   }
}
