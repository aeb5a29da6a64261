/*
 * Fills the checkout fragment's delivery fields from the home-page JSON, or shows the failure
 * message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.google.gson.Gson
import com.google.gson.JsonObject

/** The checkout's home-page data: the vendor's delivery hours and the first delivery schedule become the checkout's. */
class CartCheckoutHomePageListener(private val fragment: CartCheckoutFragment) : HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onSuccess(data: Any?) {
        // Data that is not a JSON object leaves both fields unchanged.
        val home = data as? JsonObject ?: return
        // Stores are matched on vendorId; with no match, deliveryHours becomes null.
        val store = home.getAsJsonArray("stores")?.map { it.asJsonObject }?.firstOrNull { it["vendorId"]?.asInt == fragment.vendorId }
        // A missing opening or closing time prints as "null" in the text.
        fragment.deliveryHours = store?.let { "${it["openingTime"]?.asString} – ${it["closingTime"]?.asString}" }
        fragment.deliverySchedule = home.getAsJsonArray("deliverySchedules")?.firstOrNull()?.let { Gson().fromJson(it, DeliverySchedule::class.java) }
    }

    override fun onFailure(message: String?) = fragment.showError(message)
}
