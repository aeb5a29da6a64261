package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.shared.base.BaseView

interface ShoppingCartView : BaseView {
    fun showCarts(carts: List<*>)
}
