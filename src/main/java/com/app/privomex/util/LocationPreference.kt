package com.app.foodmandu.util

/** Coordinates as text; "0" means unset. */
object LocationPreference {
    @JvmField var selectedLatitude = "0"
    @JvmField var selectedLongitude = "0"
    @JvmField var currentLatitude = "0"
    @JvmField var currentLongitude = "0"
}
