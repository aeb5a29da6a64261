/*
 * Base class for the Robolectric tests. Before each test it restores blank prefs, "0" location
 * strings, freshly read device info and no social provider. RxJava IO work runs on the calling
 * thread, so requests complete inside idle() or blockingGet. Subclasses share the server through
 * the companion's lateinit field.
 */
package com.app.foodmandu

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** Starts the server stand-in once per test class, points the app at it and resets the app's shared state. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: PrivoMexApplication get() = RuntimeEnvironment.getApplication() as PrivoMexApplication

    @Before
    fun resetState() {
        ApiClient.baseUrl = server.url()
        // Prefs must point at the app's preferences file before clear(), so the clear empties the
        // file the app reads.
        Prefs.preferences = app.getSharedPreferences(app.packageName, 0)
        Prefs.clear()
        LocationPreference.selectedLatitude = "0"
        LocationPreference.selectedLongitude = "0"
        LocationPreference.currentLatitude = "0"
        LocationPreference.currentLongitude = "0"
        Constants.readDeviceInfo(app)
        signin.SocialSignIn.provider = null
        // Trampoline makes IO subscriptions run synchronously, so a request has finished when the
        // click returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /** Signs a new user in on the server and in the app; returns the user's e-mail. */
    fun signIn(email: String = "user${System.nanoTime()}@example.com"): String {
        // The token that addUser returns is stored as the app's access token, so the user is
        // signed in without the login screen.
        Prefs.putString(Prefs.KEY_ACCESS_TOKEN, server.addUser(email, "secret1"))
        return email
    }

    /**
     * Runs every task posted to the main looper, delivering results that were observed on the main
     * thread.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        // Assigned in @BeforeClass, before any test or @Before method reads it.
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
