package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.feature.shared.base.BasePresenter

class UpdateProfilePresenter : BasePresenter<UpdateProfileView>() {
    @JvmField val interactor = UpdateProfileInteractor()
}
