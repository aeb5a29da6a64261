package app.privomex.observers

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView

/** A cart item changed from the store menu: the row at the position shows it. */
class ObserverResultLambda(view: Any?, position: Int?, kind: Int) : Leaf(view, position, kind) {
    override fun invoke(v: Any?) = (a as StoreMenuView).run { hideLoading(); updateCartItem(b as Int?) }
}

class ObserverErrorLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = showFailure(a, v)
}
