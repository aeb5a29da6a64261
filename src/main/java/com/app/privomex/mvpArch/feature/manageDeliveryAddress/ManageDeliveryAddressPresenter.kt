package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.shared.callAction
import com.app.foodmandu.mvpArch.feature.shared.presenterCallback
import com.app.foodmandu.mvpArch.feature.shared.request

interface ManageDeliveryAddressView : BaseView {
    fun showAddresses(addresses: List<UserAddress>)

    fun onAddressDeleted(addressId: String)
}

class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    @JvmField val repository = ManageDeliveryAddressRepository()
    @JvmField val addressRepository = DirectionMapRepository()
    @JvmField val categoryListRepository = CategoryListRepository()

    /** The user's own addresses: those an empty address lookup finds that have an id. */
    @Suppress("UNCHECKED_CAST")
    fun loadAddresses() = request({ callAction(addressRepository, it, "", compositeDisposable, 18) }) {
        showAddresses((it as List<UserAddress>).filter { address -> address.addressId != null })
    }

    fun loadHomeData(activity: FragmentActivity, callback: HomeCategoriesListener) =
        ifViewAttached(presenterCallback(this, 27, activity, callback))

    fun deleteAddress(addressId: String) =
        request({ callAction(repository, it, addressId, compositeDisposable, 22) }) { onAddressDeleted(addressId) }
}
