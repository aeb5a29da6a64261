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
}
