/*
 * Loads the delete form and deletes the account for DeleteAccountFragment. deleteAccount wraps the
 * reason in a DeleteAccountRequest and has the repository send it, sharing the presenter's
 * compositeDisposable. On success it runs the clean-up action and then tells the view.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import app.account.actions.DeleteAccountAction
import com.app.foodmandu.feature.shared.repository.deleteAccount
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.feature.shared.base.BasePresenter

class DeleteAccountPresenter : BasePresenter<DeleteAccountView>() {
    @JvmField val interactor = DeleteAccountInteractor()

    /**
     * Runs DeleteAccountAction 1, with the presenter, only while a view is attached.
     */
    fun loadDeleteForm() = ifViewAttached(DeleteAccountAction(this, 1))

    /** Once the account is gone, DeleteAccountAction 0 clears the user's data on the device. */
    fun deleteAccount(reason: String?) = request({ interactor.repository.deleteAccount(it, DeleteAccountRequest(reason), compositeDisposable) }) {
        // Clean-up comes before onAccountDeleted, which opens the login screen and finishes the
        // activity.
        ifViewAttached(DeleteAccountAction(this@DeleteAccountPresenter, 0))
        onAccountDeleted()
    }
}
