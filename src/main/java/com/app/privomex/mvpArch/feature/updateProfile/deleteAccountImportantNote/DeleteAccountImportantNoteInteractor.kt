/*
 * Holds a DeleteAccountRepository for the important-note presenter, made once per interactor.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository

class DeleteAccountImportantNoteInteractor {
    @JvmField val repository = DeleteAccountRepository()
}
