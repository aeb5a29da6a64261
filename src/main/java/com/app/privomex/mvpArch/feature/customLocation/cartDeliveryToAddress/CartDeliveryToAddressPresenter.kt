/*
 * Passes the address, this presenter and the listener to a PresenterCallback through
 * ifViewAttached. The listener is what finally receives the saved address.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.UserProfileListener

class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {
    fun addOrUpdateAddress(address: UserAddress, listener: UserProfileListener.UserAddressAddOrUpdateListener?) =
        ifViewAttached(PresenterCallback(address, 18, this, listener))
}
