package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository

class SignUpPresenter : BasePresenter<SignUpView>() {
    val repository = SignUpRepository()
}
