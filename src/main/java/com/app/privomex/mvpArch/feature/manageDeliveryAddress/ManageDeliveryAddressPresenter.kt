/*
 * Declares the address screen's contract and its presenter. Addresses come from an address lookup
 * with an empty query, deletions go to a separate repository, and home data goes through a
 * PresenterCallback. Loading and deleting use the shared request helper, whose second lambda runs
 * with the view as receiver.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.mvpArch.feature.repository.getAddress
import com.app.foodmandu.mvpArch.feature.repository.deleteAddress
import app.privomex.handlers.PresenterCallback

interface ManageDeliveryAddressView : BaseView {
    fun showAddresses(addresses: List<UserAddress>)

    fun onAddressDeleted(addressId: String)
}

class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    @JvmField val repository = ManageDeliveryAddressRepository()
    @JvmField val addressRepository = DirectionMapRepository()

    /** The user's own addresses: those an empty address lookup finds that have an id. */
    @Suppress("UNCHECKED_CAST")
    fun loadAddresses() = request({ addressRepository.getAddress(it, "", compositeDisposable) }) {
        // The result must be a List; anything else, including null, throws here. Entries without
        // an id are dropped, so every shown address has a non-null id.
        showAddresses((it as List<UserAddress>).filter { address -> address.addressId != null })
    }

    fun loadHomeData(activity: FragmentActivity, callback: HomeCategoriesListener) =
        ifViewAttached(PresenterCallback(this, 27, activity, callback))

    /**
     * On success, the view gets the same id string so it can remove the address locally.
     */
    fun deleteAddress(addressId: String) =
        request({ repository.deleteAddress(it, addressId, compositeDisposable) }) { onAddressDeleted(addressId) }
}
