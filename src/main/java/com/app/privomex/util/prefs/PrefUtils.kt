/*
 * Named keys and typed accessors for the device id, the device model and the location-confirmed
 * flag, all stored as strings through Prefs.
 */
package com.app.foodmandu.util.prefs

object PrefUtils {
    const val KEY_DEVICE_ID = "key_prefs_device_id"
    const val KEY_DEVICE_MODEL = "key_prefs_device_model"

    @JvmStatic
    fun getDeviceId(): String = Prefs.getString(KEY_DEVICE_ID)

    @JvmStatic
    fun setDeviceId(deviceId: String) = Prefs.putString(KEY_DEVICE_ID, deviceId)

    @JvmStatic
    fun getDeviceModel(): String = Prefs.getString(KEY_DEVICE_MODEL)

    @JvmStatic
    fun setDeviceModel(deviceModel: String) = Prefs.putString(KEY_DEVICE_MODEL, deviceModel)

    @JvmStatic
    fun setLocationConfirmed(confirmed: Boolean) = Prefs.putString(KEY_LOCATION_CONFIRMED, confirmed.toString())

    const val KEY_LOCATION_CONFIRMED = "key_prefs_location_confirmed"
}
