package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BasePresenter

class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {
}
