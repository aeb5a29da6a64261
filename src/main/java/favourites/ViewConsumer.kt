/*
 * Routes the favourites result: kind 4 shows the items, and any other kind reports a failure.
 */
package favourites

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView

/** 4: the favourite items show; 5: loading them failed. */
class ViewConsumer(view: Any?, kind: Int) : Leaf(view, null, kind) {
    /**
     * On failure the raw value goes to showFailure along with the view.
     */
    override fun invoke(v: Any?) = if (kind == 4) (a as StoreMenuFavouriteView).showFavouriteItems(v) else showFailure(a, v)
}
