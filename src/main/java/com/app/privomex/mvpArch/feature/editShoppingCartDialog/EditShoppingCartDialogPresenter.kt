package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.base.BasePresenter

class EditShoppingCartDialogPresenter : BasePresenter<EditShoppingCartDialogView>() {
}
