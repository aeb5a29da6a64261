/*
 * Loads the delete form for the note screen: loading starts first, then the answer reaches the
 * view on the main thread.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import app.privomex.handlers.CallbackDispatcher
import com.google.gson.JsonElement
import dispatch.request
import com.app.foodmandu.feature.shared.base.BasePresenter

class DeleteAccountImportantNotePresenter : BasePresenter<DeleteAccountImportantNoteView>() {
    @JvmField val interactor = DeleteAccountImportantNoteInteractor()

    /** The form's note; a failure shows through CallbackDispatcher 20. */
    fun loadDeleteForm() = ifViewAttached(ViewAction<DeleteAccountImportantNoteView> { view ->
        view.showLoading()
        // CallbackDispatcher 19 builds the request from the token; request subscribes on io and
        // keeps the subscription in compositeDisposable.
        request(CallbackDispatcher(this, 19), { view.showDeleteForm(it as JsonElement) }, CallbackDispatcher(view, 20))
    })
}
