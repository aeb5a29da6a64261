package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpView

/** What every screen does the same way: one progress view, errors as a toast, its network and life state. */
interface BaseView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showError(message: String?)

    fun isNetworkAvailable(): Boolean

    fun isViewActive(): Boolean

    fun showProgressDialog() = showLoading()
}
