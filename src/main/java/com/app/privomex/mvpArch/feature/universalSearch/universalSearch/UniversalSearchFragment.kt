/*
 * Universal search result rows. The host passes its query and answer to showParents, which turns
 * the answer's keys or items into parent rows. Tapping a parent row runs the presenter's search
 * for the stored query and that row's position. UniversalSearchViewLambda hides loading, then
 * shows either the answer for that position or the error message. showResults fills the row's
 * detail with the matching entry, joined by commas.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.shared.rowsOf
import com.app.foodmandu.mvpArch.feature.shared.adapter.universalSearch.ParentAdapterUniversalSearch
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.google.gson.JsonObject
import app.privomex.handlers.PresenterCallback

interface UniversalSearchView : BaseView {
    fun showResults(position: Int?, result: Any?)
}

class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    fun search(query: String?, position: Int?) = ifViewAttached(PresenterCallback(this, 23, query, position))
}

/** A row's results (0) or the error (any other kind), for the row at [position]. */
class UniversalSearchViewLambda(val view: UniversalSearchView, val position: Int?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideLoading()
        return if (kind == 0) view.showResults(position, value) else view.showError((value as Throwable?)?.localizedMessage)
    }
}

/** One row per kind of result of the host's search; a tapped row loads that kind's results into it. */
class UniversalSearchFragment : BaseMvpFragment<UniversalSearchView, UniversalSearchPresenter>(), UniversalSearchView,
    ParentAdapterUniversalSearchViewHolder.Listener {
    /**
     * Empty until showParents runs, so a tap before any host search searches empty text.
     */
    var query = ""
    val adapter = ParentAdapterUniversalSearch(this)

    override fun createPresenter() = UniversalSearchPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    /** The host's result: an object's names, or a list's items, become the rows. */
    fun showParents(query: String, result: Any?) {
        this.query = query
        // A JsonObject gives its key names, an Iterable its items as text, and anything else no
        // rows; for example {"stores":[],"foods":[]} gives the rows stores and foods.
        adapter.show((result as? JsonObject)?.keySet()?.toList() ?: (result as? Iterable<*>)?.map { "$it" }.orEmpty())
    }

    override fun onParentItemClicked(position: Int) {
        presenter?.search(query, position)
    }

    override fun showResults(position: Int?, result: Any?) {
        // Uses the whole answer when it is not a JsonObject or lacks this row's key; a null
        // position does nothing.
        position?.let { adapter.showDetail(it, rowsOf((result as? JsonObject)?.get(adapter.rows[it]) ?: result).joinToString(", ")) }
    }
}
