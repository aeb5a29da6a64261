package com.app.foodmandu.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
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

    @JvmStatic
    fun isNetworkAvailable(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
