/*
 * Builds the notifications screen. NotificationFragment inflates its layout and embeds two
 * OrderNotificationFragment children, the second flagged OFFERS. It then asks
 * NotificationPresenter for page 1 with 20 items, and the answer arrives in showNotifications,
 * which fills lvItems with text rows. openLink maps a view name to an activity and passes the
 * notification id as the "notificationId" extra. When no screen matches, it shows the title as a
 * toast.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.mvpArch.feature.shared.find
import app.privomex.handlers.PresenterCallback

interface NotificationView : BaseView {
    fun showNotifications(page: Int?, notifications: Any?)
}

class NotificationPresenter : BasePresenter<NotificationView>() {
    /**
     * Runs only while a view is attached, with PresenterCallback doing the work using 19 and the
     * paging arguments; a null page or size is handed on unchanged.
     */
    fun loadPage(page: Int?, pageSize: Int?) = ifViewAttached(PresenterCallback(this, 19, page, pageSize))
}

/** All notifications, with the order and the offers notifications below; a tapped one opens its link. */
class NotificationFragment : BaseMvpFragment<NotificationView, NotificationPresenter>(), NotificationView {
    override fun createPresenter() = NotificationPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a restore the fragment manager already recreates both children, so they are added
        // only when there is no saved state.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(R.id.orderContainer, OrderNotificationFragment())
            .replace(R.id.offersContainer, OrderNotificationFragment().also { it.arguments = Bundle().apply { putBoolean(OrderNotificationFragment.OFFERS, true) } })
            .commit()
        // Runs on every view creation, including after a restore.
        presenter?.loadPage(1, 20)
    }

    override fun showNotifications(page: Int?, notifications: Any?) {
        hideLoading()
        requireView().find<ListView>(R.id.lvItems).showRows(notifications)
    }

    /** Opens the screen [viewName] names; a link to no screen shows the notification's title. */
    fun openLink(context: Context?, link: UserNotificationDTO.Link?, viewName: String, title: String?, id: Int?) {
        // The lookup is exact and case-sensitive: "OrderDetail" opens OrderHistoryActivityNew,
        // while "orderDetail" or any unknown name gives null and falls through to the toast.
        val screen = mapOf("OrderDetail" to OrderHistoryActivityNew::class.java, "VoucherVault" to VoucherVaultActivity::class.java,
            "StoreSearch" to StoreSearchActivity::class.java)[viewName]
        if (screen != null) startActivity(Intent(context, screen).putExtra("notificationId", id))
        else Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
    }
}
