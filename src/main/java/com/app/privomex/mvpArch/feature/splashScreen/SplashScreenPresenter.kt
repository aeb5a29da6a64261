/*
 * Starts the splash screen's requests. Home data and social login go to ifViewAttached as
 * PresenterCallback actions of kinds 2 and 3. App info goes through request, and its answer
 * reaches showAppInfo. The interactor and the app-info repository are created along with the
 * presenter.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Context
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.mvpArch.feature.repository.getAppInfo
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.model.login.SocialLoginRequest

class SplashScreenPresenter : BasePresenter<SplashScreenView>() {
    @JvmField val interactor = SplashScreenInteractor()
    @JvmField val appInfoRepository = AppInfoRepository()

    fun loadHomeData(context: Context, listener: HomeCategoriesListener) = ifViewAttached(PresenterCallback(this, 2, context, listener))

    /**
     * Provider and token are packed into a SocialLoginRequest, while user travels on unchanged as
     * the callback's second value.
     */
    fun socialLogin(provider: String, token: String, user: Any?) = ifViewAttached(PresenterCallback(this, 3, SocialLoginRequest(provider, token), user))

    fun loadAppInfo() = request({ appInfoRepository.getAppInfo(it, compositeDisposable) }) { showAppInfo(it) }
}
