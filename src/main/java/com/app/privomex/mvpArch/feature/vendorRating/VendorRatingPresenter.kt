/*
 * Declares the rating view's callback and a presenter that passes the rating JSON and the activity
 * to PresenterCallback kind 16.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView

interface VendorRatingView : BaseView {
    fun onRatingSubmitted(result: Any?)
}

class VendorRatingPresenter : BasePresenter<VendorRatingView>() {
    /**
     * Because this goes through ifViewAttached, nothing is sent while no view is attached.
     */
    fun submitRating(activity: VendorRatingActivity, data: String?) = ifViewAttached(PresenterCallback(activity, 16, this, data))
}
