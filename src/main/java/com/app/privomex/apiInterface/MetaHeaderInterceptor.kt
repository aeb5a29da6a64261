/*
 * Adds metadata headers to every outgoing OkHttp request: platform, app version, location and
 * device details. For location, a user-selected coordinate wins over the current one, which wins
 * over the literal "0". Device headers are sent only when their value is non-empty. The id and
 * model can fall back to values stored by PrefUtils, and the other device fields have no fallback.
 */
package com.app.foodmandu.apiInterface

import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MetaHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        builder.addHeader("Meta-Platform", "Android")
        builder.addHeader("Meta-AppVersion", "5.0.0")
        // This is an exact string comparison with "0", so "0.0" counts as set. Example: selected
        // "0" and current "27.7" send 27.7, and both "0" send "0".
        if (!LocationPreference.selectedLatitude.equals("0")) {
            builder.addHeader("Meta-LocationLat", LocationPreference.selectedLatitude)
        } else if (!LocationPreference.currentLatitude.equals("0")) {
            builder.addHeader("Meta-LocationLat", LocationPreference.currentLatitude)
        } else {
            builder.addHeader("Meta-LocationLat", "0")
        }
        if (!LocationPreference.selectedLongitude.equals("0")) {
            builder.addHeader("Meta-LocationLng", LocationPreference.selectedLongitude)
        } else if (!LocationPreference.currentLongitude.equals("0")) {
            builder.addHeader("Meta-LocationLng", LocationPreference.currentLongitude)
        } else {
            builder.addHeader("Meta-LocationLng", "0")
        }
        // Unlike Meta-LocationLat/Lng, which are always sent, these headers are omitted while the
        // current coordinate is unknown.
        if (!LocationPreference.currentLatitude.equals("0")) {
            builder.addHeader("Meta-CurrentLat", LocationPreference.currentLatitude)
        }
        if (!LocationPreference.currentLongitude.equals("0")) {
            builder.addHeader("Meta-CurrentLng", LocationPreference.currentLongitude)
        }
        // The in-memory value is preferred. The stored value is used only when it is empty, and if
        // both are empty the header is left out.
        if (Constants.deviceId.length > 0) {
            builder.addHeader("Meta-DeviceId", Constants.deviceId)
        } else {
            val deviceId: String = PrefUtils.getDeviceId()
            if (deviceId.length > 0) {
                builder.addHeader("Meta-DeviceId", deviceId)
            }
        }
        if (Constants.deviceModel.length > 0) {
            builder.addHeader("Meta-DeviceModel", Constants.deviceModel)
        } else {
            val deviceModel: String = PrefUtils.getDeviceModel()
            if (deviceModel.length > 0) {
                builder.addHeader("Meta-DeviceModel", deviceModel)
            }
        }
        // These fields have no stored fallback, so an empty value drops its header.
        if (Constants.osVersion.length > 0) {
            builder.addHeader("Meta-OSVersion", Constants.osVersion)
        }
        if (Constants.deviceBuildId.length > 0) {
            builder.addHeader("Meta-DeviceBuildId", Constants.deviceBuildId)
        }
        if (Constants.deviceManufacturer.length > 0) {
            builder.addHeader("Meta-DeviceManufacture", Constants.deviceManufacturer)
        }
        if (Constants.deviceBrand.length > 0) {
            builder.addHeader("Meta-DeviceBrand", Constants.deviceBrand)
        }
        if (Constants.deviceHost.length > 0) {
            builder.addHeader("Meta-DeviceHost", Constants.deviceHost)
        }
        if (Constants.deviceIncremental.length > 0) {
            builder.addHeader("Meta-DeviceIncremental", Constants.deviceIncremental)
        }
        if (Constants.deviceFingerprint.length > 0) {
            builder.addHeader("Meta-DeviceFingerprint", Constants.deviceFingerprint)
        }
        if (Constants.deviceRam.length > 0) {
            builder.addHeader("Meta-DeviceRam", Constants.deviceRam)
        }
        if (Constants.deviceStorage.length > 0) {
            builder.addHeader("Meta-DeviceStorage", Constants.deviceStorage)
        }
        // The rebuilt request goes on down the chain. addHeader appends, so headers of the same
        // name already on the request stay alongside these.
        return chain.proceed(builder.build())
    }
}
