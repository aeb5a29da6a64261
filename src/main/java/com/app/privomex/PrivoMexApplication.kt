/*
 * Sets up process-wide state at startup: the static instance, shared preferences, the RxJava error
 * handler, the ActiveAndroid database and analytics. onCreate's order matters because the old
 * database check has to finish before ActiveAndroid opens the same file.
 */
package com.app.foodmandu

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.multidex.MultiDex
import com.activeandroid.ActiveAndroid
import com.activeandroid.Configuration
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.Prefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.helpcrunch.library.repository.storage.database.dao.AppEventHandler
import io.branch.referral.Branch
import io.branch.referral.BranchUtil
import io.reactivex.plugins.RxJavaPlugins
import org.jsoup.nodes.ValueForwarder

class PrivoMexApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so installing here makes secondary dex classes
        // loadable before any startup code uses them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // This is set first so that code run later in startup can reach the application through
        // the companion.
        instance = this
        // An existing preferences object is kept. Otherwise the file is named after the package
        // and opened private.
        if (Prefs.preferences == null) {
            val key = packageName ?: throw NullPointerException("Prefs key may not be null")
            Prefs.preferences = getSharedPreferences(key, MODE_PRIVATE)
        }
        // This is the global RxJava handler for errors that cannot be delivered to a subscriber.
        RxJavaPlugins.setErrorHandler(ValueForwarder(AppEventHandler(28), 1))
        // This must run before ActiveAndroid.initialize so an old privomex.db is deleted before
        // it is opened at version 45.
        checkDbVersion(this)
        Constants.readDeviceInfo(this)
        ActiveAndroid.initialize(Configuration.Builder(this).setDatabaseName("privomex.db").setDatabaseVersion(45).create())
        ActiveAndroid.setLoggingEnabled(true)
        analytics = FirebaseAnalytics.getInstance(this)
        Branch.k(this)
        BranchUtil.a = true
        Branch.v = true
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    companion object {
        /**
         * This stays null until onCreate runs.
         */
        var analytics: FirebaseAnalytics? = null
            internal set

        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PrivoMexApplication
            internal set

        // Old databases (version 1 to 4) are deleted along with the stored access token.
        private fun checkDbVersion(context: Context) {
            try {
                // openOrCreateDatabase creates an empty file when none exists, and its version is
                // 0, so a fresh install skips the deletion.
                val db: SQLiteDatabase = context.openOrCreateDatabase("privomex.db", Context.MODE_PRIVATE, null)
                db.use { database ->
                    if (database.version > 0 && database.version <= 4) {
                        context.deleteDatabase("privomex.db")
                        Util.clearPref(false)
                        Prefs.remove(Prefs.KEY_ACCESS_TOKEN)
                        Prefs.clear()
                    }
                }
            } catch (ex: Exception) {
                Log.e("checkDbVersion", "Database error: " + ex.message)
            }
        }
    }
}
