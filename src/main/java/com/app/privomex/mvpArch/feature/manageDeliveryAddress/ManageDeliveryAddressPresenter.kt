package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.shared.callAction
import com.app.foodmandu.mvpArch.feature.shared.presenterCallback
import com.app.foodmandu.mvpArch.feature.shared.request

interface ManageDeliveryAddressView : BaseView {
    fun onAddressDeleted(addressId: String)
}

class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    @JvmField val repository = ManageDeliveryAddressRepository()
    @JvmField val categoryListRepository = CategoryListRepository()

    fun loadHomeData(activity: FragmentActivity, callback: HomeCategoriesListener) =
        ifViewAttached(presenterCallback(this, 27, activity, callback))

    fun deleteAddress(addressId: String) =
        request({ callAction(repository, it, addressId, compositeDisposable, 22) }) { onAddressDeleted(addressId) }
}
