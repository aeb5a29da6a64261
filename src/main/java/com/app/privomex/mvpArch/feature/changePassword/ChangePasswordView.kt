/*
 * Callbacks the change-password presenter drives: show or clear an error on each password field,
 * report a mismatch and signal success. Progress defaults to BaseView's showLoading.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.BaseView

interface ChangePasswordView : BaseView {
    fun showOldPasswordError()

    fun hideOldPasswordError()

    fun showNewPasswordError()

    fun hideNewPasswordError()

    fun showConfirmPasswordError()

    fun hideConfirmPasswordError()

    fun showPasswordMismatchError()

    fun showChangePasswordProgress() = showLoading()

    fun onPasswordChanged()
}
