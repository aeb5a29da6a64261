package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shared.dispatcher

class EditShoppingCartDialogPresenter : BasePresenter<EditShoppingCartDialogView>() {
    fun loadCart(vendorId: Int?, productId: Int?, cartId: Int?) = ifViewAttached(dispatcher("app.privomex.action.CallAction", this, vendorId, productId, cartId, 12))
}
