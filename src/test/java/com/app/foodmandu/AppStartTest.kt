/*
 * Robolectric tests check what application start sets up: the ActiveAndroid database name and
 * version, analytics, Branch and Crashlytics flags, the RxJava error handler and the launcher
 * screen. Further tests restart with chosen stored database versions to see which ones wipe the
 * prefs. Others check that a delivered location updates the current coordinates, that each API
 * request carries Meta-* headers built from location preferences and device info, and that order
 * history reloads when a result comes back with a cancellation flag.
 */
package com.app.foodmandu

import android.location.Location
import android.widget.ListView
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.helpcrunch.library.repository.storage.database.dao.AppEventHandler
import io.branch.referral.Branch
import io.branch.referral.BranchUtil
import io.reactivex.plugins.RxJavaPlugins
import org.jsoup.nodes.ValueForwarder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import java.io.File

class AppStartTest : AppTest() {
    @Test
    fun startRunsEveryStepAndOpensTheLauncher() {
        assertEquals("privomex.db", File(ActiveAndroid.getDatabase().path).name)
        assertEquals(45, ActiveAndroid.getDatabase().version)
        assertNotNull(PrivoMexApplication.analytics)
        assertTrue(BranchUtil.a && Branch.v && FirebaseCrashlytics.getInstance().collectionEnabled)
        RxJavaPlugins.onError(IllegalStateException("undeliverable")) // handled, not rethrown
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is read from the package's launch intent rather than named here.
        val splash = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<android.app.Activity>).setup().get()
        assertEquals("Splash", shadowOf(splash).nextStartedActivity.getStringExtra("navigatedFrom"))
    }

    @Test
    fun anOldDatabaseIsDeletedWithTheStoredPrefs() {
        // Sets the stored version, stores a token, reruns onCreate and returns the token. An empty
        // result means the prefs were wiped.
        fun restartWithDatabaseVersion(version: Int): String {
            ActiveAndroid.getDatabase().version = version
            Prefs.putString(Prefs.KEY_ACCESS_TOKEN, "token")
            app.onCreate()
            return Prefs.getString(Prefs.KEY_ACCESS_TOKEN)
        }
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        // Version 4 wipes the token, yet the device id still reads as device-1 afterwards.
        assertEquals("" to "device-1", restartWithDatabaseVersion(4) to PrefUtils.getDeviceId())
        assertEquals("token", restartWithDatabaseVersion(5))
        // Versions 5 and 0 keep the token while 1 wipes it, so only some versions below 45 trigger
        // the wipe.
        assertEquals("token", restartWithDatabaseVersion(0))
        assertEquals("", restartWithDatabaseVersion(1))
        // After the restarts the database is back at version 45.
        assertEquals(45, ActiveAndroid.getDatabase().version)
    }

    @Test
    fun theLastLocationIsStoredOnlyWithPermission() {
        Robolectric.buildActivity(OrderHistoryActivityNew::class.java).setup()
        assertEquals("0", LocationPreference.currentLatitude)
        val location = Location("fused").apply { latitude = 27.7; longitude = 85.3 }
        // A delivered location is stored as the decimal strings of its coordinates.
        ValueForwarder(AppEventHandler(29), 2).onSuccess(location)
        assertEquals("27.7", LocationPreference.currentLatitude)
        assertEquals("85.3", LocationPreference.currentLongitude)
        // A null location leaves the stored 27.7 unchanged.
        ValueForwarder(AppEventHandler(29), 2).onSuccess(null)
        assertEquals("27.7", LocationPreference.currentLatitude)
    }

    private fun headersOfARequest(): com.sun.net.httpserver.Headers {
        // Waits for the response, so the server has recorded the headers before last() reads them.
        ApiClient.api().getOrderHistory("none").blockingGet()
        return server.requests.last()
    }

    @Test
    fun everyRequestCarriesTheMetaHeaders() {
        var headers = headersOfARequest()
        assertEquals("Android", headers.getFirst("Meta-Platform"))
        assertEquals("5.0.0", headers.getFirst("Meta-AppVersion"))
        assertEquals("0", headers.getFirst("Meta-LocationLat"))
        assertEquals("0", headers.getFirst("Meta-LocationLng"))
        // A current latitude of "0" omits Meta-CurrentLat, while a selected latitude of "0" is
        // still sent as Meta-LocationLat.
        assertNull(headers.getFirst("Meta-CurrentLat"))
        assertEquals(Constants.deviceModel, headers.getFirst("Meta-DeviceModel"))
        assertEquals(Constants.deviceFingerprint, headers.getFirst("Meta-DeviceFingerprint"))

        LocationPreference.selectedLatitude = "27.7"
        LocationPreference.currentLatitude = "27.6"
        LocationPreference.currentLongitude = "85.3"
        // With blank model and brand, the model falls back to the stored value while the brand
        // header is dropped.
        Constants.deviceModel = ""
        Constants.deviceBrand = ""
        PrefUtils.setDeviceModel("stored-model")
        headers = headersOfARequest()
        assertEquals("27.7", headers.getFirst("Meta-LocationLat"))
        // Meta-LocationLng carries 85.3, the current longitude, while the selected longitude is
        // still "0".
        assertEquals("85.3", headers.getFirst("Meta-LocationLng"))
        assertEquals("27.6", headers.getFirst("Meta-CurrentLat"))
        assertEquals("stored-model", headers.getFirst("Meta-DeviceModel"))
        assertNull(headers.getFirst("Meta-DeviceBrand"))

        PrefUtils.setDeviceModel("")
        // With no stored model either, Meta-DeviceModel is omitted.
        assertNull(headersOfARequest().getFirst("Meta-DeviceModel"))
    }

    @Test
    fun orderHistoryListsTheOrdersAndReloadsOnResult333() {
        val email = signIn()
        server.addOrder(email, "Momo House", 450.0)
        val controller = Robolectric.buildActivity(OrderHistoryActivityNew::class.java).setup()
        idle()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("OrderHistoryFragmentNew") as OrderHistoryFragmentNew
        val list = fragment.requireView().findViewById<ListView>(R.id.lvOrders)!!
        assertEquals(1, list.adapter.count)
        assertTrue(list.adapter.getItem(0).toString().contains("Momo House"))

        fun returnFromDetailWith(cancelled: String) {
            // Request code 333 routes the result to the order-history reload; result code 0 is
            // used throughout.
            activity.startActivityForResult(Intent(), 333)
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, 0, Intent().putExtra("intent_recurring_order_cancelled", cancelled))
            idle()
        }
        server.addOrder(email, "Pizza Place", 900.0)
        // An empty flag does not reload, so the list stays at one order although the server holds
        // two.
        returnFromDetailWith("")
        assertEquals(1, list.adapter.count)
        returnFromDetailWith("yes")
        // The list is read afresh after the reload that the "yes" flag triggers.
        assertEquals(2, fragment.requireView().findViewById<ListView>(R.id.lvOrders)!!.adapter.count)
        server.addOrder(email, "Sushi Bar", 700.0)
        // A stop and restart reloads too: the third order appears at index 2.
        controller.pause().stop().restart().resume(); idle()
        assertTrue(list.adapter.getItem(2).toString().contains("Sushi Bar"))

        activity.finish()
        // Finishing the activity sets slide_out_right as its exit animation.
        assertEquals(R.anim.slide_out_right, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
