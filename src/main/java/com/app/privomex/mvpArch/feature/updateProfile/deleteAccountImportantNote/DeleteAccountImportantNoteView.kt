/*
 * Declares the one callback the note screen needs: the loaded form, as raw JSON.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonElement

interface DeleteAccountImportantNoteView : BaseView {
    fun showDeleteForm(form: JsonElement)
}
