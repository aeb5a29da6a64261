/*
 * Kind picks the job: 5 delegates to ConsumerRequestLambda for the home-page layout request, 6
 * maps a token to the store's items, -1 shows a notification page, and any other kind passes a
 * failure's message to the home listener.
 */
package coil3.request

import app.privomex.handlers.api
import app.privomex.handlers.unwrap
import app.privomex.consumers.ConsumerRequestLambda
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampPresenter

/** The app's own lambda (no such class in coil): 5 home-page and 6 store requests, 4/19 their failures, (page, view) a notification page. */
class PageRequestLambda(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val page: Int?) : (Any?) -> Any? {
    constructor(target: Any?, kind: Int) : this(target, kind, null)
    /**
     * Kind -1 belongs to this constructor, which stores the view as target.
     */
    constructor(page: Int?, view: NotificationView) : this(view, -1, page)

    override fun invoke(v: Any?): Any? = when (kind) {
        5 -> ConsumerRequestLambda(target, kind)(v)
        // storeId is sent only when the view is a StoreActivity whose id parses as an Int;
        // otherwise it is null.
        6 -> unwrap(api().getStoreItems(v as String, ((target as StoreDetailRevampPresenter).view as? StoreActivity<*, *>)?.storeId?.toIntOrNull(), null, null))
        -1 -> (target as NotificationView).run { hideLoading(); showNotifications(page, v) }
        else -> (target as HomeCategoriesHttpService.HomeCategoriesListener).onFailure((v as? Throwable)?.localizedMessage)
    }
}
