/*
 * Callbacks the login presenter drives. Errors are string resource ids or null, and
 * showLoginProgress defaults to BaseView's showLoading.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.feature.shared.base.BaseView

interface LoginView : BaseView {
    fun showLoginProgress() = showLoading()

    fun showEmailError(message: Int?)

    fun showPasswordError(message: Int?)

    fun onLoginSuccess()

    fun onForgotPasswordSent()
}
