package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.base.BasePresenter

class CartCheckoutPresenter : BasePresenter<CartCheckoutView>() {






}
