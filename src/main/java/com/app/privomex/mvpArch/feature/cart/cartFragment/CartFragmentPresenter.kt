package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Context
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor

class CartFragmentPresenter : BasePresenter<CartFragmentView>() {
    @JvmField var shoppingCartInteractor: ShoppingCartInteractor? = ShoppingCartInteractor()



}
