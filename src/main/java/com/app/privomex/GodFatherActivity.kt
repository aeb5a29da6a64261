/*
 * Base activity that turns on edge-to-edge drawing at creation and, on every resume, asks for the
 * last known device location if location permission is held.
 */
package com.app.foodmandu

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.util.PermissionUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.helpcrunch.library.repository.storage.database.dao.AppEventHandler
import org.jsoup.nodes.ValueForwarder

open class GodFatherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()
        val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        if (PermissionUtil.hasLocationPermission(this) == true) {
            // The activity-scoped listener overload ties the callback to this activity's
            // lifecycle, so a result arriving after the activity stops is not delivered.
            fusedLocationClient.lastLocation.addOnSuccessListener(this, ValueForwarder(AppEventHandler(29), 2))
        }
    }
}
