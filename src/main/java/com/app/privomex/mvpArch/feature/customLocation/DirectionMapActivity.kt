/*
 * Sends the searched text to the presenter and lists the matching addresses. A tapped row asks for
 * directions from the stored location to that address. The presenter answers through showAddresses
 * and showDirections. The last list shown is kept so that a row's position can be mapped back to
 * its UserAddress.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.shared.rowsOf
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.shared.text
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.mvpArch.feature.shared.find

/** Finds an address by its text and shows the way from the selected location to a tapped one. */
class DirectionMapActivity : BaseMvpActivity<DirectionMapView, DirectionMapPresenter>(), DirectionMapView {
    /**
     * Must match the rows in lvItems, because item clicks index into it by position.
     */
    var addresses = emptyList<UserAddress>()

    override fun createPresenter() = DirectionMapPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_direction_map)
        find<View>(R.id.btnSearch).setOnClickListener { presenter?.searchAddress(window.decorView.text(R.id.etSearch)) }
        // The origin is "latitude,longitude" from LocationPreference, so 27.7 and 85.3 give
        // "27.7,85.3". The destination is the tapped address's title.
        find<ListView>(R.id.lvItems).setOnItemClickListener { _, _, position, _ ->
            presenter?.loadDirections("${LocationPreference.selectedLatitude},${LocationPreference.selectedLongitude}",
                addresses[position].addressTitle)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun showAddresses(addresses: Any?) {
        // Anything that is not a List, including null, becomes an empty list. Elements are not
        // type-checked here, so a wrong element type fails only when a row is read.
        this.addresses = (addresses as? List<UserAddress>).orEmpty()
        find<ListView>(R.id.lvItems).showRows(this.addresses)
    }

    override fun showDirections(directions: Any?) {
        // Each row that rowsOf yields goes on its own line of the status text.
        find<TextView>(R.id.tvStatus).text = rowsOf(directions).joinToString("\n")
    }
}
