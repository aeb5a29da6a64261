package com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The host screen's presenter: the list fragment does the work, so it asks nothing of its view. */
class OrderHistoryActivityPresenter : BasePresenter<OrderHistoryActivityView>()
