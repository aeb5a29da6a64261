/*
 * Gives the update-profile presenter its own UpdateProfileRepository, created with the interactor.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class UpdateProfileInteractor {
    @JvmField val repository = UpdateProfileRepository()
}
