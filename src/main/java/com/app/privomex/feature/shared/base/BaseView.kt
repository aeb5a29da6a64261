package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showError(message: String?)

    fun hideProgress() = hideLoading()
}
