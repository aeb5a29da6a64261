package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BasePresenter

class DeleteAccountImportantNotePresenter : BasePresenter<DeleteAccountImportantNoteView>() {
    @JvmField val interactor = DeleteAccountImportantNoteInteractor()
}
