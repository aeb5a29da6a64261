package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Context
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.mvpArch.feature.repository.getAppInfo
import app.privomex.handlers.PresenterCallback

class SplashScreenPresenter : BasePresenter<SplashScreenView>() {
    @JvmField val interactor = SplashScreenInteractor()
    @JvmField val appInfoRepository = AppInfoRepository()

    fun loadHomeData(context: Context, listener: HomeCategoriesListener) = ifViewAttached(PresenterCallback(this, 2, context, listener))

    fun loadAppInfo() = request({ appInfoRepository.getAppInfo(it, compositeDisposable) }) { showAppInfo(it) }
}
