/*
 * Lists the user's addresses and keeps the shown list so row positions map back to UserAddress
 * objects. A tap stores that address's coordinates and reloads home data with this activity as the
 * listener. Success shows a toast and closes the screen, and failure shows the error. After a
 * successful delete, the address is dropped from the local list without fetching again.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.util.LocationPreference

/** The user's delivery addresses: a tapped one becomes the delivery location (home data reloads), a long-pressed one is deleted. */
class ManageDeliveryAddressActivity : BaseMvpActivity<ManageDeliveryAddressView, ManageDeliveryAddressPresenter>(),
    ManageDeliveryAddressView, HomeCategoriesListener {
    /**
     * Replaced on every showAddresses call and must match the ListView's rows.
     */
    var addresses = listOf<UserAddress>()

    override fun createPresenter() = ManageDeliveryAddressPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_list)
        find<View>(R.id.btnBack).setOnClickListener { finish() }
        find<ListView>(R.id.lvItems).apply {
            // The coordinates are text; a value that is not a number, or is null, reaches select
            // as null.
            setOnItemClickListener { _, _, position, _ ->
                LocationPreference.select(addresses[position].locationLat?.toDoubleOrNull(), addresses[position].locationLng?.toDoubleOrNull())
                // This activity is passed twice: as the FragmentActivity and as the listener that
                // receives onSuccess or onFailure.
                presenter?.loadHomeData(this@ManageDeliveryAddressActivity, this@ManageDeliveryAddressActivity)
            }
            // The id is sent as text, so 15 becomes "15". The press counts as handled only when
            // the delete call yields a non-null value; with no presenter it returns false.
            setOnItemLongClickListener { _, _, position, _ -> presenter?.deleteAddress("${addresses[position].addressId}") != null }
        }
        presenter?.loadAddresses()
    }

    override fun onSuccess(data: Any?) {
        Toast.makeText(this, R.string.location_confirmed, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onFailure(message: String?) = showError(message)

    override fun showAddresses(addresses: List<UserAddress>) {
        this.addresses = addresses
        find<ListView>(R.id.lvItems).showRows(addresses)
    }

    /**
     * Removes the entry whose id text equals the deleted one, such as "15", and shows the rest
     * again.
     */
    override fun onAddressDeleted(addressId: String) = showAddresses(addresses.filter { "${it.addressId}" != addressId })
}
