package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.Signup
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository
import com.app.foodmandu.mvpArch.feature.repository.signUp
import com.app.foodmandu.mvpArch.feature.shared.request

class SignUpPresenter : BasePresenter<SignUpView>() {
    val repository = SignUpRepository()

    fun signUp(form: Signup) = request({ repository.signUp(it, form, compositeDisposable) }) { onSignUpSuccess() }
}
