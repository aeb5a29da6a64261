/*
 * Shows one list of notifications. createPresenter picks the offers or the order presenter from
 * the OFFERS argument, and onViewCreated calls load. The presenter flat-maps createSingle's value
 * through its kind, then posts the list to showNotifications or sends the error through a second
 * dispatcher. The fragment keeps the last list, so a tapped row's position indexes the same item.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.util.extensions.applySchedulers
import dispatch.LambdaDispatcher
import dispatch.ActionDispatcher

interface OrderNotificationView : BaseView {
    fun showNotifications(notifications: List<UserNotificationDTO>)
}

/** The order notifications; LambdaDispatcher's [kind] fetches them. */
open class OrderNotificationPresenter(val kind: Int = 3) : BasePresenter<OrderNotificationView>() {
    @JvmField val interactor = NotificationInteractor()

    /**
     * The cast to List<UserNotificationDTO> is unchecked, so a result of another shape fails
     * inside the success consumer. The subscription is added to compositeDisposable, and nothing
     * loads without an attached view.
     */
    @Suppress("UNCHECKED_CAST")
    fun load() = ifViewAttached(ViewAction<OrderNotificationView> { view ->
        createSingle().flatMap(ActionDispatcher(LambdaDispatcher(this, kind), 2))
            .applySchedulers()?.subscribe({ view.showNotifications(it as List<UserNotificationDTO>) },
                ActionDispatcher(LambdaDispatcher(view, 2), 4))?.let { compositeDisposable?.add(it) }
    })
}

/** A list of notifications inside NotificationFragment: the order ones, or the offers ones when [OFFERS] is set. */
class OrderNotificationFragment : BaseMvpFragment<OrderNotificationView, OrderNotificationPresenter>(), OrderNotificationView {
    /**
     * Must stay in step with the rows shown, because item clicks index into it by position. It is
     * empty until the first result arrives.
     */
    var notifications = emptyList<UserNotificationDTO>()

    /**
     * A missing arguments bundle or an absent flag gives the order presenter.
     */
    override fun createPresenter() =
        if (arguments?.getBoolean(OFFERS) == true) OffersNotificationPresenter() else OrderNotificationPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ListView(inflater.context).also { list ->
            list.id = R.id.lvItems
            // Built once per created view and reused for every row click.
            val open = LambdaDispatcher(this, 1)
            list.setOnItemClickListener { _, _, position, _ -> open(notifications[position]) }
        }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.load()
    }

    override fun showNotifications(notifications: List<UserNotificationDTO>) {
        this.notifications = notifications
        (requireView() as ListView).showRows(notifications)
    }

    companion object {
        const val OFFERS = "offers"
    }
}
