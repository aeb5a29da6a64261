package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import app.privomex.handlers.PresenterCallback

interface PreferredLocationView : BaseView {
    fun showLocationStatus(status: Any?)
}

class PreferredLocationPresenter : BasePresenter<PreferredLocationView>() {
    fun checkLocation(latitude: String?, longitude: String?) = ifViewAttached(PresenterCallback(this, 21, latitude, longitude))

    fun loadHomeData(activity: PreferredLocationActivity, callback: HomeCategoriesListener) =
        ifViewAttached(PresenterCallback(this, 22, activity, callback))
}

/** The location check's result (0) or error (any other kind) for the preferred-location screen. */
class LocationHandler(val view: PreferredLocationView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideLoading()
        return if (kind == 0) view.showLocationStatus(value) else view.showError((value as Throwable?)?.localizedMessage)
    }
}

/** Goes home with the home layout once the location is set; an error stays on the screen. */
class CallApiAndNavigateToHomeCallback(val activity: PreferredLocationActivity) : HomeCategoriesListener {
    override fun onSuccess(data: Any?) = activity.openHome()

    override fun onFailure(message: String?) = activity.showError(message)
}
