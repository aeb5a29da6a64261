package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.base.BasePresenter

class DeleteAccountPresenter : BasePresenter<DeleteAccountView>() {
    @JvmField val interactor = DeleteAccountInteractor()
}
