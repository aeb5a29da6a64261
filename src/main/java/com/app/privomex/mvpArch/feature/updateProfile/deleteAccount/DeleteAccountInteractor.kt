/*
 * Holds a DeleteAccountRepository for the delete-account presenter, one per interactor.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository

class DeleteAccountInteractor {
    @JvmField val repository = DeleteAccountRepository()
}
