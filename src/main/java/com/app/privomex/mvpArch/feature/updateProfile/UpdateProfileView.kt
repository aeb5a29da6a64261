/*
 * Holds the callbacks the profile presenter drives: one per form error, plus the loading
 * indicator, the loaded profile and the saved result.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonElement

interface UpdateProfileView : BaseView {
    fun showFirstNameError()

    fun showLastNameError()

    fun showPhoneLengthError()

    fun showPhoneFormatError()

    /**
     * Defaults to showLoading, so a view overrides it only when it wants a separate indicator for
     * saving.
     */
    fun showUpdateProgress() = showLoading()

    fun showProfile(profile: JsonElement)

    fun onProfileUpdated()
}
