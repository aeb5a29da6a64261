package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

public class StoreDetailRevampPresenter extends BasePresenter<StoreDetailRevampView> {
}
