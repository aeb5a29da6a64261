package com.app.foodmandu.util

import android.location.Location

/** Coordinates as text; "0" means unset. */
object LocationPreference {
    @JvmField var selectedLatitude = "0"
    @JvmField var selectedLongitude = "0"
    @JvmField var currentLatitude = "0"
    @JvmField var currentLongitude = "0"

    /** The chosen delivery location; [latitude] and [longitude] are its coordinates as text. */
    @JvmField var selectedLocation: Location? = null
    var location by ::selectedLocation
    var latitude by ::selectedLatitude
    var longitude by ::selectedLongitude

    /** Selects the delivery location; without both coordinates there is none. */
    @JvmStatic
    fun select(lat: Double?, lng: Double?) {
        selectedLocation = if (lat != null && lng != null) Location("selected").also { it.latitude = lat; it.longitude = lng } else null
        selectedLatitude = selectedLocation?.latitude?.toString() ?: "0"
        selectedLongitude = selectedLocation?.longitude?.toString() ?: "0"
    }
}
