/*
 * Hides the store-search loading state. Kind 8 then shows the value as results; any other kind
 * shows the message of a Throwable value, or null for any other value.
 */
package search

import app.privomex.handlers.Leaf
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView

/** 8: the search result shows; 9: the search failed. */
class SearchViewConsumer(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = (a as StoreSearchView).run {
        hideLoading()
        if (kind == 8) showSearchResult(v) else showError((v as? Throwable)?.localizedMessage)
    }
}
