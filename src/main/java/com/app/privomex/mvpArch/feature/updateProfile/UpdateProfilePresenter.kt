package com.app.foodmandu.mvpArch.feature.updateProfile

import app.privomex.handlers.CallbackDispatcher
import com.app.foodmandu.util.extensions.send
import com.google.gson.JsonElement
import com.app.foodmandu.feature.shared.base.BasePresenter

class UpdateProfilePresenter : BasePresenter<UpdateProfileView>() {
    @JvmField val interactor = UpdateProfileInteractor()

    fun loadProfile() = send(CallbackDispatcher(this, 13)) { showProfile(it as JsonElement) }
}
