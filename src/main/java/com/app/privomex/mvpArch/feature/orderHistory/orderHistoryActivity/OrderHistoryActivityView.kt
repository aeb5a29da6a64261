/*
 * Declares nothing beyond MvpView, so the host presenter has no screen calls to make.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity

import com.hannesdorfmann.mosby3.mvp.MvpView

interface OrderHistoryActivityView : MvpView
