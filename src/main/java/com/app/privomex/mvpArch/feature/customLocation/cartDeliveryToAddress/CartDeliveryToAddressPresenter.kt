package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.shared.presenterCallback

class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {
    fun addOrUpdateAddress(address: UserAddress, listener: UserProfileListener.UserAddressAddOrUpdateListener?) =
        ifViewAttached(presenterCallback(address, 18, this, listener))
}
