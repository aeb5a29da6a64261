package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.mvpArch.feature.shared.presenterCallback

interface VendorRatingView : BaseView {
    fun onRatingSubmitted(result: Any?)
}

class VendorRatingPresenter : BasePresenter<VendorRatingView>() {
    @JvmField val repository = VendorRepository()

    fun submitRating(activity: VendorRatingActivity, data: String?) = ifViewAttached(presenterCallback(activity, 16, this, data))
}
