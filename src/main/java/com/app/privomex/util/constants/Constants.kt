/*
 * Keeps device details as strings for later use; every field is empty until readDeviceInfo runs.
 */
package com.app.foodmandu.util.constants

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import com.app.foodmandu.util.prefs.PrefUtils

object Constants {
    @JvmField var deviceId = ""
    @JvmField var deviceModel = ""
    @JvmField var osVersion = ""
    @JvmField var deviceBuildId = ""
    @JvmField var deviceManufacturer = ""
    @JvmField var deviceBrand = ""
    @JvmField var deviceHost = ""
    @JvmField var deviceIncremental = ""
    @JvmField var deviceFingerprint = ""
    @JvmField var deviceRam = ""
    @JvmField var deviceStorage = ""

    /** Reads the device's values once at start; the id and model are also stored. */
    @JvmStatic
    fun readDeviceInfo(context: Context) {
        // A null id or Build value becomes an empty string, so no field is ever null.
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        deviceModel = Build.MODEL ?: ""
        osVersion = Build.VERSION.RELEASE ?: ""
        deviceBuildId = Build.ID ?: ""
        deviceManufacturer = Build.MANUFACTURER ?: ""
        deviceBrand = Build.BRAND ?: ""
        deviceHost = Build.HOST ?: ""
        deviceIncremental = Build.VERSION.INCREMENTAL ?: ""
        deviceFingerprint = Build.FINGERPRINT ?: ""
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        // Total RAM and the data partition's total size, both in bytes as decimal text.
        deviceRam = memory.totalMem.toString()
        deviceStorage = StatFs(Environment.getDataDirectory().path).totalBytes.toString()
        // Only the id and the model are persisted; the other values live in memory only.
        PrefUtils.setDeviceId(deviceId)
        PrefUtils.setDeviceModel(deviceModel)
    }
}
