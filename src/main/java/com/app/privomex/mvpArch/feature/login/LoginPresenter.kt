package com.app.foodmandu.mvpArch.feature.login

import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository

class LoginPresenter : BasePresenter<LoginView>() {
    @JvmField var interactor: LoginInteractor? = LoginInteractor()
    val forgotPasswordRepository = ForgotPasswordDialogRepository()

    fun login(email: String?, password: String) = ifViewAttached(PresenterCallback(email, 26, password, this))
}
