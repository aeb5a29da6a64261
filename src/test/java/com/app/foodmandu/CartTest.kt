/*
 * Robolectric tests walk the cart from the store menu to a placed order, then exercise its side
 * screens and failure paths against the shared server. Helpers find views inside a fragment, click
 * and drain the looper, and read the fragment in the container. A row helper lays out the subtotal
 * RecyclerView before clicking a row. Assertions read the server's carts, favourites, vouchers,
 * orders and request log, and the latest toast. toast() also resets the toast, so each check sees
 * only new toasts.
 */
package com.app.foodmandu

import R.CartFragmentItemHandler as H
import android.view.*
import android.widget.*
import androidx.fragment.app.*
import app.privomex.handlers.CallbackDispatcher as D
import com.app.foodmandu.R.id.*
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.*
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.*
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.*
import com.app.foodmandu.mvpArch.feature.home.*
import com.app.foodmandu.mvpArch.feature.shared.*
import com.app.foodmandu.mvpArch.feature.shoppingCart.*
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals as eq
import org.junit.Assert.assertFalse as no
import org.junit.Assert.assertTrue as ok
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CartTest : AppTest() {
    fun Fragment.v(id: Int) = requireView().find<View>(id)
    fun Fragment.t(id: Int) = v(id) as TextView
    fun Fragment.click(id: Int) = v(id).performClick().also { idle() }
    fun FragmentManager.at() = findFragmentById(container)!!
    /**
     * Measuring and laying out first gives the RecyclerView child rows to click. The function
     * returns the child count taken before the click.
     */
    fun CartFragment.row(i: Int) = (v(rvCartSubTotal) as ViewGroup).run {
        measure(0, 0); layout(0, 0, 99, 99); childCount.also { getChildAt(i).performClick(); idle() } }
    fun toast() = ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
    /**
     * Opens the cart for vendor "1" and returns the CartFragment once the looper has drained.
     */
    fun cart() = buildActivity(FragmentHostActivity::class.java, Routes.cartIntent(app, "1")).setup().get()
        .supportFragmentManager.also { idle() }.at() as CartFragment

    @Test
    fun sheetToOrder() {
        val e = signIn()
        val a = buildActivity(StoreDetailActivity::class.java, android.content.Intent().putExtra("storeId", "1")).setup().get()
        a.find<View>(btnMenu).performClick(); idle()
        val m = a.supportFragmentManager.at()
        // Adds the first two menu items through the item sheet that each click opens.
        for (i in 0..1) { (m.v(lvItems) as ListView).performItemClick(null, i, 0); idle(); m.childFragmentManager.fragments.last().click(btnAddToCart) }
        val f = cart()
        no(f.v(progressBar).isShown)
        val l = f.v(lvCartFoods) as ListView
        eq(2, l.count)
        l.performItemClick(null, 0, 0)
        val s = f.storeEditCartBottomSheet!!.also { idle() }
        s.v(btnFavouriteToggle).performClick()
        // The favourite flag flips at once, before the server call completes.
        ok(f.selectedFood!!.isFavourite && s.isToggled)
        idle()
        eq(setOf(101), server.favourites[e])
        eq("Margherita added to favourites", toast())
        s.click(btnFavouriteToggle)
        eq(setOf<Int>(), server.favourites[e])
        s.t(etQuantity).text = "3"
        s.click(btnUpdateQuantity)
        // A quantity of 3 typed in the sheet reaches the server cart's first entry.
        eq(3, server.carts[e]!![0]["quantity"].asInt)
        f.click(btnRiderTip)
        f.childFragmentManager.fragments.last().run { click(tipOption150); click(btnTipDone) }
        f.row(0)
        // Clicking the first subtotal row opens checkout; the server user's amount is 2700 by
        // then.
        eq(2700, server.users[e]!!["amount"].asInt)
        val c = f.parentFragmentManager.at() as CartCheckoutFragment
        ok(c.t(tvCheckoutData).text.contains("ty\":3.0"))
        eq("10:00 – 22:00", c.deliveryHours)
        c.presenter!!.loadCheckout(1, 1); idle()
        // Reloading checkout for vendor 1 replaces the data, which then ends with item 102.
        ok(c.t(tvCheckoutData).text.endsWith("102}]"))
        c.click(btnVouchers)
        ok(c.t(tvCheckoutData).text.contains("WELCOME50"))
        c.t(etVoucher).text = server.vouchers[e]!![0]["voucherId"].asString
        c.click(btnApplyVoucher)
        eq("Voucher applied", toast())
        c.t(etVoucher).text = "treat100"
        c.click(btnApplyVoucher)
        // A voucher code typed as "treat100" is stored in upper case as TREAT100.
        eq("TREAT100", server.vouchers[e]!![1]["code"].asString)
        c.click(btnPlaceOrder)
        val o = server.orders.last()
        // The placed order holds the user, both items, the 150 tip and a total of 2950.0.
        eq("$e 2 150.0 2950.0", "${o["email"].asString} ${o["items"].asJsonArray.size()} ${o["tip"]} ${o["total"]}")
        // With an Int stored under the token key, the voucher click below sends no request.
        Prefs.preferences!!.edit().putInt(Prefs.KEY_ACCESS_TOKEN, 1).commit()
        val sent = server.requests.size
        c.click(btnVouchers)
        eq(sent, server.requests.size)
    }

    @Test
    fun extrasAndErrors() {
        val e = signIn()
        // Seeds one server cart for vendor 1, so the cart list shows a single entry.
        server.carts[e] = mutableListOf(JsonParser.parseString("{shoppingCartId:1,vendorId:1}").asJsonObject)
        val home = buildActivity(HomeActivity::class.java).setup().get()
        home.find<ListView>(lvItems).performItemClick(null, 1, 0)
        val a = buildActivity(ShoppingCartActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
        val list = a.find<ListView>(lvCarts)
        list.performItemClick(null, 0, 0); idle()
        eq(1, (a.supportFragmentManager.at().v(lvCartRows) as ListView).count)
        val tokens = server.tokens.toMap()
        // Without tokens the cart request is refused; the tokens are put back afterwards.
        server.tokens.clear()
        list.performItemClick(null, 0, 0); idle()
        eq("Unauthorized", toast())
        server.tokens += tokens
        // A long click deletes the cart on the server.
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0); idle()
        ok(server.carts[e]!!.isEmpty())
        val d = buildActivity(CartDeliveryToAddressActivity::class.java).setup().get()
        val save = d.find<View>(btnSaveAddress)
        d.find<TextView>(etAddress).text = "Main St"
        save.performClick(); idle()
        ok("${server.addresses[e]}".contains("Main St"))
        val f = cart()
        val p = f.presenter!!
        f.click(btnRiderTip)
        val tip = f.childFragmentManager.fragments[0]
        tip.click(tipOption150)
        ok(tip.v(tipOption150).isSelected)
        eq("150", "${tip.t(tipAmountInput).text}")
        tip.click(btnTipDone)
        // The row count drops from 2 to 1 between clicks; after the last click, the empty-cart
        // dialog shows.
        eq(2, f.row(1))
        eq(1, f.row(0))
        val g = f.childFragmentManager.fragments.last() as DialogFragment
        eq("Your cart is empty", g.t(tvMessage).text)
        g.click(btnClose)
        no(g.isAdded)
        // With no selected food, the item handler reports "The update failed".
        f.selectedFood = null
        H(f, 0)(null, null); idle()
        eq("The update failed", toast())
        f.showLoading()
        // With the interactor removed, loading the cart sends nothing, so the progress bar set
        // just before stays visible.
        p.shoppingCartInteractor = null
        p.loadCartList(1, null); idle()
        ok(f.v(progressBar).isShown)
        val sent = server.requests.size
        // Kind 17 with an unknown id 999 hides the progress bar.
        D(f, 17)(999); idle()
        no(f.v(progressBar).isShown)
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val online = cm.activeNetworkInfo
        // With no active network, the handler hides the progress bar instead of sending.
        shadowOf(cm).setActiveNetworkInfo(null)
        H(f, 0)(null, null)
        no(f.v(progressBar).isShown)
        shadowOf(cm).setActiveNetworkInfo(online)
        // Signed out, the handlers send no request and start the login screen.
        Prefs.clear()
        H(f, 0)(null, null)
        H(f, 1)(101, "2"); idle()
        eq(sent, server.requests.size)
        no(f.v(progressBar).isShown)
        ok("${shadowOf(f.activity).nextStartedActivity}".contains("Login"))
        save.performClick(); idle()
        eq("Unauthorized", toast())
        Prefs.putString(Prefs.KEY_ACCESS_TOKEN, "x")
        CartItem(1, 1, 101).save()
        D(f, 17)(101); idle()
        eq("Unauthorized", toast())
        // Port 1 refuses connections, which turns the same call into "The request failed".
        ApiClient.baseUrl = "http://localhost:1/"
        D(f, 17)(101); idle()
        eq("The request failed", toast())
        p.loadFoodItems(1); idle()
        ok(toast() != null)
        // The x/ prefix makes every path unknown to the server, so the checkout host toasts the
        // layout endpoint it tried.
        ApiClient.baseUrl = server.url() + "x/"
        buildActivity(FragmentHostActivity::class.java, FragmentHostActivity.intent(app, CartCheckoutFragment::class.java, "vendor_id" to 1)).setup(); idle()
        ok(ShadowToast.showedToast("No such endpoint: x/General/HomePageLayoutV2"))
    }
}
