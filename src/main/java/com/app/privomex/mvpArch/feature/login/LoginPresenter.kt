/*
 * The login presenter. Email and social logins are handed, with this presenter, to a
 * PresenterCallback through ifViewAttached. The forgot-password call goes through the shared
 * request helper and calls onForgotPasswordSent on the view when it succeeds.
 */
package com.app.foodmandu.mvpArch.feature.login

import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository
import com.app.foodmandu.mvpArch.feature.repository.forgotPassword
import com.app.foodmandu.mvpArch.feature.shared.request

class LoginPresenter : BasePresenter<LoginView>() {
    @JvmField var interactor: LoginInteractor? = LoginInteractor()
    val forgotPasswordRepository = ForgotPasswordDialogRepository()

    fun login(email: String?, password: String) = ifViewAttached(PresenterCallback(email, 26, password, this))

    /**
     * Provider and token are wrapped in a SocialLoginRequest, and user is passed on untouched.
     */
    fun socialLogin(provider: String, token: String, user: Any?) = ifViewAttached(PresenterCallback(this, 25, SocialLoginRequest(provider, token), user))

    /**
     * ForgotPasswordDialog trims the email before it arrives here.
     */
    fun forgotPassword(email: String) =
        request({ forgotPasswordRepository.forgotPassword(it, ForgotPasswordRequest(email), compositeDisposable) }) { onForgotPasswordSent() }
}
