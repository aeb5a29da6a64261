package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Leaf;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView;

import kotlin.Unit;

/** One category's products arrived: 0 on the revamp screen, 1 on its fragment; the progress goes if it was shown. */
public final class ResultConsumer extends Leaf {
    public final boolean progress;

    public ResultConsumer(int kind, Object view, Integer productId, boolean progress) {
        super(view, productId, kind);
        this.progress = progress;
    }

    @Override
    public Object invoke(Object v) {
        if (progress) ((BaseView) a).hideLoading();
        if (kind == 0) ((StoreDetailRevampView) a).onProductsLoaded(v, (Integer) b);
        else ((StoreDetailRevampFragmentView) a).onProductsLoaded(v, (Integer) b);
        return Unit.INSTANCE;
    }
}
