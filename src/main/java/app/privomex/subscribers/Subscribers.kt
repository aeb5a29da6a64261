/*
 * Routes a store-search outcome to the view in a: kind 0 hides loading and shows the page, and any
 * other kind shows the failure.
 */
package app.privomex.subscribers

import app.privomex.handlers.Forward
import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView

class SubscriberRxAdapter(t: Any?, k: Int) : Forward(t, k)

/** 0: the store search page shows; 1: it failed. */
class SubscriberViewLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 0) (a as StoreSearchView).run { hideLoading(); showSearchResult(v) } else showFailure(a, v)
}
