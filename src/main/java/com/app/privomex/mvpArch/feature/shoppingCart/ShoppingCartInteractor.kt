package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class ShoppingCartInteractor {
    @JvmField val repository = ShoppingCartRepository()
}
