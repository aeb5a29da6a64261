/*
 * Presenter for the profile screen: it owns an interactor and fetches the profile for its view.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import app.privomex.handlers.CallbackDispatcher
import com.app.foodmandu.mvpArch.feature.shared.request
import com.google.gson.JsonElement
import com.app.foodmandu.feature.shared.base.BasePresenter

class UpdateProfilePresenter : BasePresenter<UpdateProfileView>() {
    @JvmField val interactor = UpdateProfileInteractor()

    /**
     * The answer is cast to JsonElement and handed to showProfile, so an answer of any other type
     * throws here.
     */
    fun loadProfile() = request(CallbackDispatcher(this, 13)) { showProfile(it as JsonElement) }
}
