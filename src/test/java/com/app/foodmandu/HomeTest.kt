/*
 * Robolectric tests follow the app from the splash screen through location choice into the home
 * menu and its screens, then cover checkout dialogs and a deep link. open() builds whichever
 * activity an intent names, by default the next one started, and next() pops the simple name of
 * the next started activity. Server data such as stores, favourites, addresses and app info is set
 * before the screens read it. baseUrl is bent to a dead port or unknown paths to reach the error
 * toasts.
 */
package com.app.foodmandu

import android.content.Intent
import app.privomex.handlers.CallbackDispatcher
import android.widget.*
import com.app.foodmandu.R.id.*
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.R.string.*
import com.app.foodmandu.mvpArch.feature.shared.*
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals as eq
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast

class HomeTest : AppTest() {
    private fun open(i: Intent? = shadowOf(app).nextStartedActivity) =
        buildActivity(Class.forName(i!!.component!!.className) as Class<android.app.Activity>, i).setup().get().also { idle() }
    private fun next() = shadowOf(app).nextStartedActivity?.component?.className?.substringAfterLast('.')

    @Test
    fun splashLocationAndHome() {
        val me = signIn()
        server.favourites[me] = mutableSetOf(102)
        val mine = server.addresses.getOrPut(me) { MutableList(3) { JsonObject().apply { addProperty("addressId", it + 1) } } }
        server.appInfo.addProperty("minAppVersion", "10.0.0")
        val s = Intent(app, com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity::class.java)
        // A minimum app version of 10.0.0 makes the splash screen show the update message.
        eq(app.getString(update_app), "${open(s).find<TextView>(tvStatus).text}")
        val p = shadowOf(app).nextStartedActivity
        fun pick(b: Int, lat: String, from: String = "Splash") = open(Intent(p).putExtra("navigatedFrom", from)).apply {
            find<TextView>(etLat).text = lat; find<TextView>(etLng).text = "85.3"; find<Button>(b).performClick()
            // Polls up to 150 times, 20 ms apart (about 3 s), until the screen finishes.
            repeat(150) { if (!isFinishing) { Thread.sleep(20); idle() } }
        }
        val asked = pick(btnSend, "1")
        // Without permission both picks finish and start nothing, and the first one asks for fine
        // location.
        eq(listOf(true, true, null, "android.permission.ACCESS_FINE_LOCATION"), listOf(asked.isFinishing, pick(btnSend, "1", "Home").isFinishing,
            next(), shadowOf(asked).lastRequestedPermission.requestedPermissions[0]))
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        // Once permission is granted, a search at 27.7 from Home reports two stores and starts
        // HomeActivity.
        eq("serviceAvailable: true\nstoreCount: 2" to "HomeActivity", "${pick(btnSearch, "27.7", "Home").find<TextView>(tvStatus).text}" to next())
        server.stores += JsonObject() // no lat/lng
        pick(btnSend, "27.7")
        // A store with no coordinates makes the same send fail with HTTP 400.
        eq("HTTP 400", toast())
        pick(btnSend, "")
        val h = shadowOf(app).nextStartedActivity
        val rows = shadowOf(open(h).find<ListView>(lvItems))
        // Menu rows 12 and 13 open the category list and the account screen.
        eq(listOf("CategoryListActivity", "AccountActivity"), List(2) { rows.performItemClick(12 + it); next() })
        rows.performItemClick(7)
        val map = open()
        map.find<Button>(btnSearch).performClick(); idle()
        shadowOf(map.find<ListView>(lvItems)).performItemClick(3); idle()
        // Splits "lat,lng": for "27.7,85.3", take(4) gives 27.7 and drop(5) gives 85.3.
        fun way(o: String) = map.run { com.app.foodmandu.util.LocationPreference.run { selectedLatitude = o.take(4); selectedLongitude = o.drop(5) }
            shadowOf(find<ListView>(lvItems)).performItemClick(4); idle(); "${find<TextView>(tvStatus).text}" }
        // The two origins give 4.3 km and 19.1 km to North Market.
        eq(listOf(4.3, 19.1).map { "destination: North Market\ndistanceKm: $it" }, listOf(way("27.7,85.3"), way("27.6,85.2")))
        rows.performItemClick(9)
        open().find<Button>(btnInfo).performClick()
        eq(app.getString(game_info), shadowOf(app).latestAlertDialog.message)
        rows.performItemClick(10)
        val fav = open()
        // The favourites list shows only item 102, the one seeded for this user.
        eq(listOf("#102 ♥ [ic_schedule]"), fav.find<ListView>(lvItems).run { List(count) { "${getItemAtPosition(it)}" } })
        fav.find<Button>(btnBack).performClick()
        rows.performItemClick(6)
        val m = open() as com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressActivity
        val list = m.find<ListView>(lvItems)
        // The first long click deletes an address. The second fails with "No such address" because
        // the seeded list was cleared, which leaves two rows.
        repeat(2) { list.onItemLongClickListener.onItemLongClick(list, null, 0, 0); idle(); mine.clear() }
        eq(2 to "No such address", list.count to toast())
        // Only this repository uses the dead port; baseUrl is restored right after building it.
        m.presenter!!.repository.apiInterface = ApiClient.run { baseUrl = "http://localhost:1/"; api().also { baseUrl = server.url() } }
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0); idle()
        eq(true, toast().startsWith("Failed to connect"))
        shadowOf(list).performItemClick(1)
        // Appending x/ makes later requests hit paths the server does not know.
        ApiClient.baseUrl += "x/"
        shadowOf(open(h).find<ListView>(lvItems)).performItemClick(0); idle()
        // Home row 0 confirms the location: the user gains a push token, an "addresses" click is
        // logged, and order history opens.
        eq(listOf(true, true, "addresses", "Location confirmed", "OrderHistoryActivityNew"), listOf(fav.isFinishing,
            server.users[me]!!.has("pushToken"), server.clickLogs.last()["action"].asString, toast(), next()))
        pick(btnSearch, "1", "Home")
        eq("No such endpoint: x/General/CityStatus", toast())
        CallbackDispatcher(open(s), 7)(null)
        // Kind 7 with a null value toasts a LayoutV2 error and starts the preferred-location
        // screen twice.
        eq(true to List(2) { "PreferredLocationActivity" }, toast().endsWith("LayoutV2") to List(2) { next() })
    }

    @Test
    fun scheduleAndDeepLink() {
        val f = open(FragmentHostActivity.intent(app, com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment::class.java, "vendor_id" to 1))
        for (b in listOf(btnDeliverySchedule, btnDeliveryHours)) {
            f.find<Button>(b).performClick(); idle()
            // The dialog must be showing before btnClose is clicked and dismissed after it.
            shadowOf(app).latestDialog.run { eq(false, hasBeenDismissed()); clickOn(btnClose); idle(); eq(true, hasBeenDismissed()) }
        }
        val dl = buildActivity(com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity::class.java, Intent.parseUri("a://b?screen=orders", 0)).setup().get()
        callbacks.DispatchAdapter(dl, 0).onInitFinished(null, io.branch.referral.BranchError("x", -1))
        // A Branch error still marks Branch as initialized and opens the orders screen named by
        // the link, exactly once.
        eq(listOf(true, "OrderHistoryActivityNew", null), listOf(dl.isBranchInitialized, next(), next()))
        f.find<Button>(btnDeliverySchedule).performClick()
        // Waits about 2 s, so the schedule icon can load into the dialog.
        repeat(99) { Thread.sleep(20); idle() }
        eq(true, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<ImageView>(ivScheduleIcon)!!.drawable != null)
    }
}
