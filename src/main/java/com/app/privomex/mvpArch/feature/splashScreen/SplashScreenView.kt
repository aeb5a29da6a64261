/*
 * Screen callbacks for the app-info answer and for a completed social login.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.shared.base.BaseView

interface SplashScreenView : BaseView {
    fun showAppInfo(info: Any?)

    fun onSocialLoginSuccess(user: Any?)
}
