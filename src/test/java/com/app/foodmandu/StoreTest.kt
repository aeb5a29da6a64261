/*
 * Robolectric tests for the classic and revamped store detail screens, their filter sheets,
 * favourites and cart round trip, and the category list. They read ListView rows as text with the
 * " [ic_schedule]" part removed, where a ✓ or ♥ suffix shows cart or favourite state; v throws
 * when a view is missing, tap clicks and idles, and store opens store 1.
 */
package com.app.foodmandu

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.feature.homeCategories.CategoryListActivity
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivity
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder
import com.app.foodmandu.mvpArch.feature.storeDetail.*
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter.Category
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.google.gson.JsonParser
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast

class StoreTest : AppTest() {
  fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
  fun rows(v: View) = v.v<ListView>(R.id.lvItems).run { List(count) { "${getItemAtPosition(it)}".replace(" [ic_schedule]", "") } }
  fun View.tap(id: Int) = v<View>(id).performClick().also { idle() }
  val store = Intent().putExtra("storeId", "1")
  @Test
  fun classicStore() {
    val e = signIn()
    // Product 102 is a favourite before the screen opens, hence the ♥ on its row.
    server.favourites[e] = mutableSetOf(102)
    val c = buildActivity(StoreDetailActivity::class.java, store).setup()
    val a = c.get().apply { idle() }
    val r = a.binding.rootView
    val b = r.v<View>(R.id.container)
    assertEquals(listOf("#101", "#102 ♥", "#103"), rows(r))
    assertEquals("Cart: 0", "${a.binding.tvCart.text}")
    r.tap(R.id.btnFilter)
    // Sorting then applying counts as one active filter and puts #103 first.
    a.filterBottomSheet.requireView().run { tap(R.id.btnSort); tap(R.id.btnApply) }
    assertEquals("1", "${a.binding.filterCount.text}")
    assertEquals("#103", rows(r)[0])
    r.tap(R.id.btnMenu)
    b.v<ListView>(R.id.lvItems).performItemClick(null, 0, 0)
    idle()
    // The view of the first child fragment under the last added fragment, opened by the row click.
    val s = a.supportFragmentManager.fragments.last().childFragmentManager.fragments[0].requireView()
    s.tap(R.id.ivToggle)
    assertEquals("♥", "${s.v<TextView>(R.id.ivToggle).text}")
    s.tap(R.id.btnAddToCart)
    assertEquals(103, server.carts[e]!![0]["productId"].asInt)
    assertEquals("#103 ✓", rows(b)[0])
    // After pause, stop and restart the cart count reads 1, and the main list is back to #101
    // first rather than the sorted order.
    c.pause().stop().restart()
    idle()
    assertEquals("Cart: 1", "${a.binding.tvCart.text}")
    assertEquals("#101", rows(r)[0])
    r.tap(R.id.btnFavourites)
    assertEquals(listOf("#102 ♥", "#103 ♥"), rows(b))
    assertEquals("Margherita", rows(buildActivity(StoreSearchActivity::class.java).setup().get().window.decorView)[0])
    r.tap(R.id.btnItems)
    assertEquals(3, rows(b).size)
    // Calling onApply directly with an empty list is expected to hide the filter count.
    a.filterBottomSheet.onApply!!("REL", listOf<Any>(), null, null)
    idle()
    assertEquals(View.GONE, a.binding.filterCount.visibility)
    // With no active network, applyFilter must leave the progress bar hidden.
    shadowOf(a.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    a.applyFilter()
    assertEquals(View.GONE, r.v<View>(R.id.progressBar).visibility)
  }
  @Test
  fun revampStore() {
    // The server cart holds two of product 102 and one of 103 before the screen opens.
    server.carts[signIn()] = JsonParser.parseString("[{productId:102,name:Pepperoni,quantity:2},{productId:103,name:Cola,quantity:1}]").asJsonArray.map { it.asJsonObject }.toMutableList()
    val a = buildActivity(StoreDetailRevampActivity::class.java, store).setup().get().apply { idle() }
    val r = a.binding.rootView
    assertEquals(3, rows(r).size)
    r.tap(R.id.btnFilter)
    val s = a.filterBottomSheet.requireView()
    val row = s.v<RecyclerView>(R.id.rvCategories).findViewHolderForAdapterPosition(1) as StoreFilterCategoryViewHolder
    row.itemView.performClick()
    assertEquals(1, row.position)
    val brand = s.v<RecyclerView>(R.id.rvBrands).findViewHolderForAdapterPosition(0) as StoreFilterCategoryViewHolder
    brand.itemView.performClick()
    assertEquals(0, brand.position)
    s.tap(R.id.btnApply)
    assertEquals("1", "${a.binding.toolbarFilterCount.text}")
    // One category and one brand together leave only #103, counted as one filter.
    assertEquals(listOf("#103"), rows(r))
    a.filterBottomSheet.onApply!!(null, listOf(3), null, null)
    idle()
    assertEquals(3, rows(r).size)
    r.tap(R.id.btnItems)
    val b = r.v<View>(R.id.container)
    b.v<ListView>(R.id.lvItems).performItemClick(null, 0, 0)
    idle()
    assertEquals("#101 ✓", rows(b)[0])
    r.tap(R.id.btnCart)
    // The cart button starts a screen for a result; the same intent opens
    // RestaurantDetailActivity, finished at once so its result intent and code exist to send back.
    val i = shadowOf(a).nextStartedActivityForResult.intent
    val cart = buildActivity(RestaurantDetailActivity::class.java, i).setup().get().apply { idle(); finish() }
    assertEquals(listOf("#102 Pepperoni ×2", "#103 Cola ×1"), rows(cart.window.decorView))
    assertTrue("${cart.findViewById<TextView>(R.id.tvTitle)!!.text}".endsWith("22:00\",\"isOpen\":true} · {\"vendorId\":1,\"available\":true}"))
    val back = shadowOf(cart).resultIntent
    // Sent back with code 0, the list shows #102 without ✓; sent again with the cart's own code, ✓
    // marks appear on #102 and #103.
    shadowOf(a).receiveResult(i, 0, back)
    idle()
    assertEquals("#102", rows(r)[1])
    r.tap(R.id.btnCart)
    shadowOf(a).receiveResult(i, shadowOf(cart).resultCode, back)
    idle()
    assertEquals(listOf("#101", "#102 ✓", "#103 ✓"), rows(r))
    // Adding a brand gives the sheet a second brand row, whose choice leaves only #203.
    a.brands.add(Category(2, "Momo House"))
    r.tap(R.id.btnFilter)
    a.filterBottomSheet.requireView().run { v<RecyclerView>(R.id.rvBrands).getChildAt(1).performClick(); tap(R.id.btnApply) }
    assertEquals(listOf("#203"), rows(r))
  }
  @Test
  fun categoryDetail() {
    val f = buildActivity(CategoryListActivity::class.java).setup().get().supportFragmentManager.fragments[0] as CategoryDetailFragmentNew
    idle()
    f.filterItems("momo", true)
    f.requireView().tap(R.id.btnClearFilter)
    assertEquals(6, f.adapter.itemCount)
    var changed = 0
    f.adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() { override fun onChanged() { changed++ } })
    // Measuring and laying out gives the RecyclerView children to read and click.
    val rv = f.requireView().v<RecyclerView>(R.id.rvItems).apply { measure(0, 0); layout(0, 0, 100, 1000) }
    assertEquals("Schedule for later", "${(rv.getChildAt(5) as TextView).text}")
    rv.getChildAt(0).performClick()
    idle()
    // One click logs "Pizza" to the server and notifies exactly one change.
    assertEquals("Pizza" to 1, server.clickLogs.last()["action"].asString to changed)
    f.filterItems("Momo House", true)
    f.requireView().v<androidx.recyclerview.widget.RecyclerView>(R.id.rvItems).apply { measure(0, 0); layout(0, 0, 100, 1000) }.getChildAt(0).performClick()
    assertEquals("StoreDetailRevampActivity" to "2", shadowOf(f.activity).nextStartedActivity.run { component!!.className.substringAfterLast('.') to getStringExtra("storeId") })
    // Assigns rather than appends, so the new screen's request reaches a path the server does not
    // know.
    ApiClient.baseUrl = server.url() + "x/"
    buildActivity(CategoryListActivity::class.java).setup()
    idle()
    assertEquals("No such endpoint: x/General/HomePageLayoutV2", toast())
  }
}
