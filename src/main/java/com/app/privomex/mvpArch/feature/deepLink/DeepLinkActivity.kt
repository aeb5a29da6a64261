/*
 * On every start, opens a Branch session for the incoming link. In handleDeepLink it picks the
 * screen named by the link's parameters, starts it and then closes itself.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import android.content.Intent
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.shared.FragmentHostActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import io.branch.referral.Branch
import org.json.JSONObject
import callbacks.DispatchAdapter

/** Opens the screen a deep link names ("screen" in the link's params); any other link starts the app. */
class DeepLinkActivity : GodFatherActivity() {
    var isBranchInitialized = false
    /**
     * handleDeepLink only reads this; null parameters lead to the splash screen.
     */
    var branchParams: JSONObject? = null

    override fun onStart() {
        super.onStart()
        // The link in the launching intent's data is passed to the session, and the callback is a
        // DispatchAdapter built around this activity.
        Branch.sessionBuilder(this).withCallback(DispatchAdapter(this, 0))
            .withData(intent.data).init()
    }

    fun handleDeepLink() {
        // optString gives "" for a missing key, so a link without "screen" falls to the else
        // branch. For example, {"screen":"search"} opens StoreSearchActivity.
        startActivity(when (branchParams?.optString("screen")) {
            "orders" -> Intent(this, OrderHistoryActivityNew::class.java)
            "notifications" -> FragmentHostActivity.intent(this, NotificationFragment::class.java)
            "vouchers" -> Intent(this, VoucherVaultActivity::class.java)
            "search" -> Intent(this, StoreSearchActivity::class.java)
            else -> Intent(this, SplashScreenActivity::class.java)
        })
        // Finishing takes this activity off the back stack, so back from the opened screen skips
        // it.
        finish()
    }
}
