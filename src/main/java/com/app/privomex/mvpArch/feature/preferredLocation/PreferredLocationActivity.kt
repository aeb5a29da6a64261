/*
 * Lets the user type a latitude and longitude. onCreate reads where the screen came from, requests
 * fine location when it is missing, prefills the fields, and wires two buttons that first store
 * the typed values through LocationPreference.select. Search shows loading and asks the presenter
 * to check the stored coordinates. showLocationStatus prints the status and, unless the screen
 * came from "Splash", loads home data whose callback opens HomeActivity and finishes.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.home.HomeActivity
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.mvpArch.feature.shared.rowsOf
import com.app.foodmandu.mvpArch.feature.shared.text
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.mvpArch.feature.shared.find

/** Picks the delivery location by its coordinates; opened from the splash screen it leads home. */
class PreferredLocationActivity : BaseMvpActivity<PreferredLocationView, PreferredLocationPresenter>(), PreferredLocationView {
    var navigatedFrom: String? = null

    override fun createPresenter() = PreferredLocationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferred_location)
        navigatedFrom = intent.getStringExtra(NAVIGATED_FROM)
        // The screen carries on at once; nothing here waits for the permission answer.
        if (!PermissionUtil.hasLocationPermission(this)) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        find<View>(R.id.btnSearch).setOnClickListener {
            // pickLocation runs first, so the check reads whatever select stored from the fields.
            pickLocation()
            showLoading()
            presenter?.checkLocation(LocationPreference.latitude, LocationPreference.longitude)
        }
        val confirm = ClickDispatcher(this, 27)
        find<View>(R.id.btnSend).setOnClickListener {
            pickLocation()
            confirm.onClick(it)
        }
        // A current latitude of "0" leaves both fields empty.
        LocationPreference.currentLatitude.takeIf { it != "0" }?.let {
            find<EditText>(R.id.etLat).setText(it)
            find<EditText>(R.id.etLng).setText(LocationPreference.currentLongitude)
        }
    }

    /**
     * Text that does not parse as a number, such as an empty field or "12,5", reaches select as
     * null.
     */
    fun pickLocation() = LocationPreference.select(window.decorView.text(R.id.etLat).toDoubleOrNull(),
        window.decorView.text(R.id.etLng).toDoubleOrNull())

    override fun showLocationStatus(status: Any?) {
        find<TextView>(R.id.tvStatus).text = rowsOf(status).joinToString("\n")
        if (navigatedFrom != "Splash") presenter?.loadHomeData(this, CallApiAndNavigateToHomeCallback(this))
    }

    fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    companion object {
        const val NAVIGATED_FROM = "navigatedFrom"
    }
}
