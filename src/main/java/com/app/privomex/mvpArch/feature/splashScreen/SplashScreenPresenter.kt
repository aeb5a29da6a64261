package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Context
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.shared.presenterCallback
import com.app.foodmandu.mvpArch.feature.shared.request
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate

@Suppress("UNCHECKED_CAST")
class SplashScreenPresenter : BasePresenter<SplashScreenView>() {
    @JvmField val interactor = SplashScreenInteractor()
    @JvmField val categoryListRepository = CategoryListRepository()
    @JvmField val appInfoRepository = AppInfoRepository()

    fun loadHomeData(context: Context, listener: HomeCategoriesListener) = ifViewAttached(presenterCallback(this, 2, context, listener))

    fun loadAppInfo() = request({
        SingleCreate(presenterCallback(appInfoRepository, 0, it, compositeDisposable) as SingleOnSubscribe<Any>)
    }) { showAppInfo(it) }
}
