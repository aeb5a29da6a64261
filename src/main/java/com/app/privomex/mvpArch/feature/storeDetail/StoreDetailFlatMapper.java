package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Leaf;

/** Token in, the items of one category of the store out. */
public final class StoreDetailFlatMapper extends Leaf {
    public StoreDetailFlatMapper(StoreDetailRevampPresenter presenter, Integer id, Integer category) {
        super(id, category, 0);
    }

    @Override
    public Object invoke(Object token) {
        return StoreDetailMapper.items(token, (Integer) a, (Integer) b, null);
    }
}
