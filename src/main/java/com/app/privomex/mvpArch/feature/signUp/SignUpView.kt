package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.BaseView

interface SignUpView : BaseView {
    fun onSignUpSuccess()
}
