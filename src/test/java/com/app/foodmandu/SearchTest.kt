/*
 * Robolectric tests for store search, the universal search host, notifications and the voucher
 * vault, checking result rows, started activities, request counts on the server and toast text.
 * tap types "momo" into the search field whenever the screen has one, clicks the given view and
 * idles; open builds, sets up and idles an activity, with an optional intent.
 */
package com.app.foodmandu

import android.app.Activity
import android.content.Intent
import android.view.*
import android.widget.*
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.shared.*
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import dispatch.LambdaDispatcher
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.*

class SearchTest : AppTest() {
    fun Activity.rows() = find<ListView>(R.id.lvItems).adapter.let { a -> List(a.count) { a.getItem(it) } }
    fun Activity.tap(id: Int) {
        // The text is set before every click, even back or send; screens without etSearch skip it.
        findViewById<TextView>(R.id.etSearch)?.text = "momo"
        find<View>(id).performClick()
        idle()
    }
    fun <T : Activity> open(c: Class<T>, i: Intent? = null) = buildActivity(c, i).setup().get().also { idle() }

    @Test
    fun searches() {
        signIn()
        val s = open(StoreSearchActivity::class.java)
        assertEquals(6, s.rows().size)
        s.tap(R.id.btnSearch)
        assertEquals(listOf("Momo House", "Chicken Momo", "Veg Momo"), s.rows())
        shadowOf(s.find<ListView>(R.id.lvItems)).performItemClick(0)
        // The first result, Momo House, starts StoreDetailActivity with storeId "2".
        assertEquals("StoreDetailActivity" to "2", shadowOf(s).nextStartedActivity.run { component!!.className.substringAfterLast('.') to getStringExtra("storeId") })
        s.tap(R.id.btnSend)
        assertEquals("0 items in cart", s.find<TextView>(R.id.tvStatus).text)
        // With the interactor gone, send is only expected to show some toast, whatever its text.
        s.presenter!!.shoppingCartInteractor = null
        s.tap(R.id.btnSend)
        assertTrue(getTextOfLatestToast().isNotEmpty())
        val h = open(HostActivity::class.java)
        assertEquals("0 items in cart", h.find<TextView>(R.id.tvStatus).text)
        h.tap(R.id.btnSearch)
        val list = h.fragment.view as ViewGroup
        list.getChildAt(1).performClick()
        idle()
        assertEquals("items\nChicken Momo, Veg Momo", (list.getChildAt(1) as TextView).text)
        // The request count is taken here: a search on the finished s and one on h without an api
        // interface must both send nothing.
        val n = server.requests.size
        s.finish()
        s.tap(R.id.btnSearch)
        h.presenter!!.repository.apiInterface = null
        h.tap(R.id.btnSearch)
        assertEquals(n, server.requests.size)
    }

    @Test
    fun notificationsAndVouchers() {
        val i = FragmentHostActivity.intent(app, NotificationFragment::class.java)
        open(FragmentHostActivity::class.java, i)
        // Toast counts are cumulative: the signed-out open shows three, and the later check
        // expects still three.
        assertEquals(3, shownToastCount())
        signIn()
        val a = open(FragmentHostActivity::class.java, i)
        // The first two child fragments of the hosted fragment, in order.
        val (order, offers) = a.supportFragmentManager.fragments[0].childFragmentManager.fragments
        assertEquals(1, a.rows().size)
        assertEquals(1, (offers.view as ListView).count)
        (order.view as ListView).performItemClick(null, 0, 0)
        // The intent that the click on the first order row started is reused to open the vault.
        val v = open(VoucherVaultActivity::class.java, shadowOf(a).nextStartedActivity)
        assertEquals(listOf("total: 1", "WELCOME50"), v.rows())
        v.tap(R.id.btnBack)
        assertTrue(v.isFinishing)
        val dto = UserNotificationDTO().apply { messageTitle = "Hi" }
        val inner = OrderNotificationFragment()
        order.childFragmentManager.beginTransaction().add(inner, null).commitNow()
        // Dispatching on inner shows no toast; the same dto on order toasts its title.
        LambdaDispatcher(inner, 1)(dto)
        assertEquals(3, shownToastCount())
        LambdaDispatcher(order, 1)(dto)
        assertEquals("Hi", getTextOfLatestToast())
    }

    @Test
    fun failuresAreShown() {
        signIn()
        com.app.foodmandu.apiInterface.ApiClient.baseUrl += "x/"
        // reset clears the recorded toasts after each check, so the next check cannot pass on an
        // earlier toast.
        fun shown(path: String) = assertEquals("No such endpoint: x/$path", getTextOfLatestToast()).also { reset() }
        val s = open(StoreSearchActivity::class.java)
        shown("Vendor/Items")
        s.tap(R.id.btnSearch)
        shown("General/Search")
        open(HostActivity::class.java).tap(R.id.btnSearch)
        shown("General/Search")
        open(VoucherVaultActivity::class.java)
        shown("Voucher/VoucherVault")
    }
}
