package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.app.foodmandu.mvpArch.feature.shared.find

/** The user's delivery addresses, as the home data lists them; a tapped one is deleted. */
class ManageDeliveryAddressActivity : BaseMvpActivity<ManageDeliveryAddressView, ManageDeliveryAddressPresenter>(),
    ManageDeliveryAddressView, HomeCategoriesListener {
    var addresses = listOf<UserAddress>()

    override fun createPresenter() = ManageDeliveryAddressPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_list)
        find<View>(R.id.btnBack).setOnClickListener { finish() }
        find<ListView>(R.id.lvItems).setOnItemClickListener { _, _, position, _ ->
            presenter?.deleteAddress("${addresses[position].addressId}")
        }
        presenter?.loadHomeData(this, this)
    }

    override fun onSuccess(data: Any?) = showAddresses(
        Gson().fromJson((data as? JsonObject)?.get("addresses"), Array<UserAddress>::class.java)?.toList().orEmpty())

    override fun onFailure(message: String?) = showError(message)

    override fun onAddressDeleted(addressId: String) = showAddresses(addresses.filter { "${it.addressId}" != addressId })

    private fun showAddresses(list: List<UserAddress>) {
        addresses = list
        find<ListView>(R.id.lvItems).showRows(list.map { "${it.addressTitle}: ${it.address1}" })
    }
}
