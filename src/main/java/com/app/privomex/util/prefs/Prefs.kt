/*
 * Thin wrapper over one SharedPreferences. Until preferences is assigned, every write is skipped
 * and every read gives an empty string.
 */
package com.app.foodmandu.util.prefs

import android.content.SharedPreferences

object Prefs {
    const val KEY_ACCESS_TOKEN = "key_prefs_access_token"

    @JvmStatic
    var preferences: SharedPreferences? = null

    @JvmStatic
    fun getString(key: String): String = preferences?.getString(key, null) ?: ""

    @JvmStatic
    fun putString(key: String, value: String?) {
        // apply changes memory at once and writes to disk in the background; a null value removes
        // the key.
        preferences?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }

    @JvmStatic
    fun clear() {
        // Removes every key, device keys included.
        preferences?.edit()?.clear()?.apply()
    }
}
