/*
 * Lists home-layout rows in a filterable adapter. setList asks the presenter for the home layout.
 * CategoryDetailLayoutListener passes the data to showLayout, or on failure hides loading and
 * shows the error. The typed filter is kept in query and applied again when rows arrive, so a
 * filter set during loading still holds. A row click is logged and, when the row is JSON with a
 * vendorId, opens that store.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

import app.ui.clicks.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.homeCategories.CategoryListView
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.rowsOf
import com.google.gson.JsonObject

/** The home page's categories, filtered by the typed text; "All" clears the filter. */
class CategoryDetailFragmentNew : BaseMvpFragment<CategoryListView, CategoryListPresenter>(), CategoryListView {
    @JvmField val adapter = CategoryDetailAdapterNew()
    private var query = ""

    override fun createPresenter() = CategoryListPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.fragment_category_detail, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        view.findViewById<RecyclerView>(R.id.rvItems)!!.adapter = adapter
        // Rows that are not JSON objects, or that lack a vendorId, are only logged.
        adapter.onRowClick = { row, done ->
            presenter?.logRow(row, done)
            (row as? JsonObject)?.get("vendorId")?.let {
                // vendorId is passed as text under "storeId".
                startActivity(Intent(context, StoreDetailRevampActivity::class.java).putExtra("storeId", it.asString)) }
        }
        view.findViewById<View>(R.id.btnClearFilter)!!.setOnClickListener(ClickDispatcher(this, 24))
        // Any editor action applies the typed text and marks the filter as on; returning true
        // consumes the action.
        view.findViewById<EditText>(R.id.etFilter)!!.setOnEditorActionListener { v, _, _ -> filterItems("${v.text}", true); true }
        setList()
    }

    fun setList() {
        // showLayout, or the listener's failure path, hides the loading indicator.
        showLoading()
        presenter?.loadHomeLayout(requireActivity(), CategoryDetailLayoutListener(this))
    }

    /** Shows the rows containing [query]; [filtered] tells whether a filter is applied, which "All" then clears. */
    fun filterItems(query: String, filtered: Boolean) {
        this.query = query
        // The clear button shows only while a filter is applied; clearing also empties the input.
        view?.findViewById<View>(R.id.btnClearFilter)?.visibility = if (filtered) View.VISIBLE else View.GONE
        if (!filtered) view?.findViewById<EditText>(R.id.etFilter)?.setText("")
        adapter.filter(query)
    }

    fun showLayout(layout: Any?) {
        hideLoading()
        // rowsOf turns the layout into rows, and the kept query then filters them.
        adapter.rows = rowsOf(layout)
        adapter.filter(query)
    }
}
/** The home-layout listener that CategoryDetailFragmentNew.setList hands to its presenter. */
class CategoryDetailLayoutListener(private val fragment: CategoryDetailFragmentNew) : HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onSuccess(data: Any?) = fragment.showLayout(data)

    /**
     * Hides loading first, so the indicator does not stay up behind the error.
     */
    override fun onFailure(message: String?) {
        fragment.hideLoading()
        fragment.showError(message)
    }
}
