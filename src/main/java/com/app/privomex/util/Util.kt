/*
 * Shared helpers for session data, connectivity, the keyboard, info dialogs and confirming a
 * location. Session state lives in Prefs, where the access token marks a signed-in user. Clearing
 * removes the token and can keep the stored device id and model.
 */
package com.app.foodmandu.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs

object Util {
    /**
     * Only the access token counts as user data here.
     */
    private val USER_KEYS = listOf(Prefs.KEY_ACCESS_TOKEN)
    private val DEVICE_KEYS = listOf(PrefUtils.KEY_DEVICE_ID, PrefUtils.KEY_DEVICE_MODEL)

    /** Removes the signed-in user's stored data; the device's stored id and model go too unless kept. */
    @JvmStatic
    fun clearPref(keepDeviceInfo: Boolean) {
        USER_KEYS.forEach(Prefs::remove)
        // Device keys go only when asked, so clearUserData keeps the device's stored id and model.
        if (!keepDeviceInfo) DEVICE_KEYS.forEach(Prefs::remove)
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = Prefs.getString(Prefs.KEY_ACCESS_TOKEN).isNotEmpty()

    @JvmStatic
    fun clearUserData() = clearPref(true)

    @JvmStatic
    fun isNetworkAvailable(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Without a focused view there is no window token, so nothing is hidden.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows [info] under [title]; [callback] gets [extra] when the page is closed. */
    @JvmStatic
    fun showInfoPage(activity: Activity, info: String?, title: String, callback: ((Any?) -> Any?)?, cancelable: Boolean, extra: Any?) {
        // The OK button has no listener of its own, so closing by OK, by back or outside when
        // cancelable, or any other dismissal reaches the dismiss listener.
        AlertDialog.Builder(activity).setTitle(title).setMessage(info).setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null).setOnDismissListener { callback?.invoke(extra) }.show()
    }

    /** Keeps the selected location as the user's confirmed one. */
    @JvmStatic
    fun onLocationConfirmed(activity: Activity) {
        // Copies the selection as stored text; with nothing selected both copies are "0".
        Prefs.putString(KEY_CONFIRMED_LAT, LocationPreference.selectedLatitude)
        Prefs.putString(KEY_CONFIRMED_LNG, LocationPreference.selectedLongitude)
        Toast.makeText(activity, R.string.location_confirmed, Toast.LENGTH_SHORT).show()
    }

    const val KEY_CONFIRMED_LAT = "key_prefs_confirmed_lat"
    const val KEY_CONFIRMED_LNG = "key_prefs_confirmed_lng"
}
