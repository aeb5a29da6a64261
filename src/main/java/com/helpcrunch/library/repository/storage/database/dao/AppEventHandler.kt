package com.helpcrunch.library.repository.storage.database.dao

import android.location.Location
import android.util.Log
import com.app.foodmandu.util.LocationPreference

/** Kinds 24 and 28: an undeliverable Rx error, logged and never rethrown. Kind 29: the device's last location. */
class AppEventHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            24, 28 -> Log.w("RxJava", "Undeliverable error", value as? Throwable)
            29 -> if (value is Location) {
                LocationPreference.currentLatitude = value.latitude.toString()
                LocationPreference.currentLongitude = value.longitude.toString()
            }
        }
    }
}
