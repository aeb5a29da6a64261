/*
 * Home is a list of the app's screens. Each row pairs a string resource with the Intent that opens
 * it. Tapping a row logs the tap by the resource's name and then starts that Intent. On creation
 * the presenter also registers the device's push token. Both presenter calls pass empty lambdas to
 * request, so neither success nor failure reaches the view, and the view type is plain BaseView.
 */
package com.app.foodmandu.mvpArch.feature.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.homeCategories.CategoryListActivity
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.mvpArch.feature.account.AccountActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressActivity
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.shared.FragmentHostActivity
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import dispatch.request
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.repository.registerPushToken
import com.app.foodmandu.feature.shared.repository.logClickAction

/** Home's background calls: the push token is registered, each tap logged; their results are not shown. */
class HomePresenter : BasePresenter<BaseView>() {
    /**
     * Used only for click logging; the layout repository below handles the token.
     */
    @JvmField val homeRepository = HomeRepository()
    @JvmField val homePageLayoutRepository = HomePageLayoutRepository()

    /**
     * The token is the device id from PrefUtils, wrapped in RegisterToken. The success and failure
     * lambdas are both empty.
     */
    fun registerPushToken() = request({ homePageLayoutRepository.registerPushToken(it, RegisterToken(PrefUtils.getDeviceId()), compositeDisposable) }, {}, {})

    /**
     * The action name is wrapped in LogAction. Unlike registerPushToken, no compositeDisposable is
     * passed.
     */
    fun logClick(action: String) = request({ homeRepository.logClickAction(it, LogAction(action)) }, {}, {})
}

/** Home: the app's screens, one row each. */
class HomeActivity : BaseMvpActivity<BaseView, HomePresenter>() {
    override fun createPresenter() = HomePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_list)
        // The shared screen_list layout has a back button, which is hidden here.
        find<View>(R.id.btnBack).visibility = View.GONE
        // List order is row order. Each row's label and Intent are read by the same position, so
        // they stay paired. The Intents are built once in onCreate and reused on every tap.
        val screens = listOf(
            R.string.my_orders to Intent(this, OrderHistoryActivityNew::class.java),
            R.string.cart to Intent(this, ShoppingCartActivity::class.java),
            R.string.search to Intent(this, StoreSearchActivity::class.java),
            R.string.search_everything to Intent(this, HostActivity::class.java),
            R.string.notifications to FragmentHostActivity.intent(this, NotificationFragment::class.java),
            R.string.vouchers to Intent(this, VoucherVaultActivity::class.java),
            R.string.addresses to Intent(this, ManageDeliveryAddressActivity::class.java),
            R.string.find_address to Intent(this, DirectionMapActivity::class.java),
            R.string.change_location to Intent(this, PreferredLocationActivity::class.java),
            R.string.offers to Intent(this, OffersOnDeviceShakeActivity::class.java),
            R.string.favourites to FragmentHostActivity.intent(this, FavoritesFragment::class.java),
            R.string.send_feedback to FragmentHostActivity.intent(this, SendFeedbackFragment::class.java),
            R.string.categories to Intent(this, CategoryListActivity::class.java),
            R.string.account to Intent(this, AccountActivity::class.java))
        find<ListView>(R.id.lvItems).apply {
            // Labels are mapped in list order, so row n shows the text of screens[n].first.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, screens.map { getString(it.first) })
            // The log uses the resource entry name, not the translated label, so R.string.cart
            // logs "cart" in any language.
            setOnItemClickListener { _, _, position, _ ->
                presenter?.logClick(resources.getResourceEntryName(screens[position].first))
                // Starts whatever the log call's outcome, since its callbacks are empty.
                startActivity(screens[position].second)
            }
        }
        // Runs on every onCreate, including recreation after a configuration change, so the token
        // can be registered more than once.
        presenter?.registerPushToken()
    }
}
