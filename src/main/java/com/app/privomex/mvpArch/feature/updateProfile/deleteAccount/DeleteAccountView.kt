/*
 * Holds the two callbacks the delete-account presenter drives: show the form, then report the
 * deletion.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonElement

interface DeleteAccountView : BaseView {
    fun showDeleteForm(form: JsonElement)

    fun onAccountDeleted()
}
