/*
 * Presenter for the change-password screen. It holds one ChangePasswordRepository, created with
 * it, and declares no methods of its own.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository

class ChangePasswordPresenter : BasePresenter<ChangePasswordView>() {
    @JvmField val repository = ChangePasswordRepository()
}
