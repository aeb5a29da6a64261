/*
 * Robolectric tests for order history, order detail, feedback and vendor rating screens, run
 * against the server and checked through its orders, carts and feedback records and through
 * toasts. host opens a fragment class inside FragmentHostActivity with an orderId pair; tap either
 * clicks a view and idles or only sets its text; rows reads a ListView's adapter items; star lays
 * out the image RecyclerView and clicks one child.
 */
package com.app.foodmandu

import android.app.Activity
import android.content.Intent
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment as Detail
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterFragment as Filters
import com.app.foodmandu.mvpArch.feature.shared.*
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast

class OrderTest : AppTest() {
    /**
     * The cast to Class<Detail> is unchecked at run time because of erasure, so the filter and
     * feedback fragment classes pass through it too.
     */
    private fun host(f: Class<*>, id: String? = null) =
        buildActivity(FragmentHostActivity::class.java, FragmentHostActivity.intent(app, f as Class<Detail>, "orderId" to id)).setup().get().also { idle() }
    private fun Activity.tap(id: Int, text: String? = null) = find<TextView>(id).run { if (text == null) { performClick(); idle() } else setText(text) }
    /**
     * Reads the adapter, not the drawn rows, so items outside the screen count too.
     */
    private fun Activity.rows() = find<ListView>(R.id.lvItems).adapter.let { a -> List(a.count) { a.getItem(it) } }
    /**
     * A RecyclerView that was never laid out has no children, so it is given a 900 by 99 box
     * first.
     */
    private fun Activity.star(i: Int) = find<RecyclerView>(R.id.rvImages).apply { layout(0, 0, 900, 99) }.getChildAt(i).performClick()

    @Test
    fun backAndFilters() = with(buildActivity(OrderHistoryActivityNew::class.java).setup().get()) {
        tap(R.id.btnBack)
        assertTrue(isFinishing)
        host(Filters::class.java)
        // Before signIn the filters screen only toasts "Unauthorized".
        assertEquals("Unauthorized", toast())
        server.addOrder(signIn(), "M", 4.0)
        assertEquals(listOf("Delivered", "M"), host(Filters::class.java).rows())
    }

    @Test
    fun detailReorderAndBack() {
        val email = signIn()
        server.addOrder(email, "M", 4.0)
        val id = server.addOrder(email, "P", 9.0)
        // Gson's parseString is lenient, so the unquoted keys parse; this adds product 101,
        // quantity 2, to the last order's items.
        server.orders.last().getAsJsonArray("items").add(com.google.gson.JsonParser.parseString("{productId:101,quantity:2}"))
        with(host(Detail::class.java, id)) {
            assertEquals("vendorName: P", rows()[1])
            tap(R.id.btnReorder)
            assertEquals(1, server.carts[email]!!.size)
            tap(R.id.btnBack)
            assertTrue(isFinishing)
        }
    }

    @Test
    fun chatAndCancel() {
        with(host(Detail::class.java, "0")) {
            tap(R.id.btnCancelRecurring)
            assertEquals("No such order", toast())
            // The count covers the whole test, and this toast is the latest of two.
            assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount())
        }
        val id = server.addOrder(signIn(), "M", 4.0)
        with(host(Detail::class.java, id)) {
            tap(R.id.btnChat)
            assertEquals(id, supportFragmentManager.fragments.last().requireArguments()["orderId"])
            tap(R.id.btnCancelRecurring)
            assertEquals("Cancelled", server.orders.last()["status"].asString)
            // Cancelling marks the order on the server, sets a result extra and finishes the
            // screen.
            assertEquals("Recurring order cancelled", shadowOf(this).resultIntent.getStringExtra("intent_recurring_order_cancelled"))
            assertTrue(isFinishing)
        }
    }

    @Test
    fun feedback() {
        val id = server.addOrder(signIn(), "M", 4.0)
        with(host(SendFeedbackFragment::class.java, id)) {
            assertTrue(rows().containsAll(server.feedbackQuestions))
            tap(R.id.etRating, "4")
            tap(R.id.btnSend)
            assertEquals(4, server.orders.last()["rating"].asInt)
        }
        // Without an orderId the feedback is still sent, with the image dialog opened and closed
        // on the way.
        with(host(SendFeedbackFragment::class.java)) {
            tap(R.id.etImageUrl, "a.png")
            tap(R.id.btnAddImage)
            star(0)
            org.robolectric.shadows.ShadowDialog.getLatestDialog().run { requireViewById<Button>(R.id.btnClose).performClick(); assertFalse(isShowing) }
            tap(R.id.etComment, "Good")
            tap(R.id.btnSend)
        }
        assertEquals("Good", server.feedback.last()["message"].asString)
    }

    @Test
    fun vendorRating() {
        val id = server.addOrder(signIn(), "M", 4.0)
        with(buildActivity(VendorRatingActivity::class.java, Intent().putExtra("orderId", id)).setup().get()) {
            // Index 3 is the fourth star, which the server records as rating 4.
            star(3)
            tap(R.id.btnSend)
            assertEquals(4, server.orders.last()["rating"].asInt)
            assertTrue(isFinishing)
        }
    }
}
