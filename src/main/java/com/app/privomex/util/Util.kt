package com.app.foodmandu.util

import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs

object Util {
    private val USER_KEYS = listOf(Prefs.KEY_ACCESS_TOKEN)
    private val DEVICE_KEYS = listOf(PrefUtils.KEY_DEVICE_ID, PrefUtils.KEY_DEVICE_MODEL)

    /** Removes the signed-in user's stored data; the device's stored id and model go too unless kept. */
    @JvmStatic
    fun clearPref(keepDeviceInfo: Boolean) {
        USER_KEYS.forEach(Prefs::remove)
        if (!keepDeviceInfo) DEVICE_KEYS.forEach(Prefs::remove)
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = Prefs.getString(Prefs.KEY_ACCESS_TOKEN).isNotEmpty()

    @JvmStatic
    fun isUserLoggedIn() = isLoggedIn()

    @JvmStatic
    fun clearUserData() = clearPref(true)
}
