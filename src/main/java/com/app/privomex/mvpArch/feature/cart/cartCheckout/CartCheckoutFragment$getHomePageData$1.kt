package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.google.gson.Gson
import com.google.gson.JsonObject

/** The checkout's home-page data answer: the delivery schedule it carries becomes the checkout's. */
class `CartCheckoutFragment$getHomePageData$1`(private val fragment: CartCheckoutFragment) {
    fun onSuccess(data: Any?) {
        fragment.deliverySchedule = (data as? JsonObject)?.get("deliverySchedule")?.let { Gson().fromJson(it, DeliverySchedule::class.java) }
    }

    fun onFailure(message: String?) = fragment.showError(message)
}
