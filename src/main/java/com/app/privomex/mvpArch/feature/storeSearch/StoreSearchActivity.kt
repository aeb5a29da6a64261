/*
 * Store search screen. On creation it asks the presenter to browse page 1 with no category or
 * vendor. The search button searches the typed text from page 1. Each result replaces the list,
 * and tapping a row opens the store detail screen with the row's vendorId as storeId. showCart
 * only writes the cart's row count into the status text.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.rowsOf as storeRowsOf
import com.google.gson.JsonObject
import com.app.foodmandu.mvpArch.feature.shared.text
import com.app.foodmandu.mvpArch.feature.shared.find

/** Searches stores by text; the cart button shows the cart beside the results. */
class StoreSearchActivity : BaseMvpActivity<StoreSearchView, StoreSearchPresenter>(), StoreSearchView {
    override fun createPresenter() = StoreSearchPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search)
        find<View>(R.id.btnSearch).setOnClickListener { presenter?.search(window.decorView.text(R.id.etSearch), 1) }
        find<View>(R.id.btnSend).setOnClickListener(ClickDispatcher(this, 11))
        presenter?.browse(null, null, 1)
    }

    override fun showSearchProgress() = showLoading()

    override fun showSearchResult(result: Any?) {
        hideLoading()
        // A FoodItemsDto gives its items, and any other answer is used as it is; the same rows
        // value drives both the display and the tap lookup.
        val rows = (result as? FoodItemsDto)?.items ?: result
        find<ListView>(R.id.lvItems).apply {
            showRows(rows)
            // Only JsonObject rows that have a vendorId open a store; taps on other rows do
            // nothing.
            setOnItemClickListener { _, _, position, _ -> (storeRowsOf(rows)[position] as? JsonObject)?.get("vendorId")?.let {
                startActivity(Intent(context, StoreDetailActivity::class.java).putExtra("storeId", it.asString)) } }
        }
    }

    override fun showCart(cart: Any?) {
        // A cart that is not a List counts as 0.
        find<TextView>(R.id.tvStatus).text = getString(R.string.cart_rows, (cart as? List<*>)?.size ?: 0)
    }
}
