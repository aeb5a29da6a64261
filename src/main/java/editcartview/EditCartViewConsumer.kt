package editcartview

import app.privomex.handlers.Leaf
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView

/** 0: the carts show in the edit dialog; 1: loading them failed. */
class EditCartViewConsumer(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = (a as EditShoppingCartDialogView).run {
        hideCartProgress()
        if (kind == 0) onCartLoaded(v) else showError((v as? Throwable)?.localizedMessage)
    }
}
