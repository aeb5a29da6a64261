/*
 * Holds shared request-chain handlers. ObservableLambda's kind makes it either a result sink that
 * passes v on, or a mapper that reads v as the access token and returns a request. homeLoaded is
 * the home-page sink, which ActionLambda and ResultPairLambda also use.
 */
package app.privomex.handlers

import android.content.Context
import android.location.Location
import android.widget.Toast
import app.privomex.listeners.LogOutLambda
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.feature.shared.repository.callCityStatus
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import com.app.foodmandu.mvpArch.feature.repository.getVoucherVaultList
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** A home-page layout answer handed to the screen's listener. */
fun homeLoaded(listener: Any?, v: Any?) = (listener as HomeCategoriesHttpService.HomeCategoriesListener).onSuccess(v)

typealias ResultHandlerLambda = CallbackDispatcher
typealias RequestHandlerLambda = ObservableLambda
typealias DisposableSingleSource = PresenterCallback

class RxHandlerAdapter(t: Any?, k: Int) : Forward(t, k)

/** Kind 8: the chat user the manager keeps; other kinds forward errors to the target. */
class SourceHandlerLambda(t: Any?, k: Int) : Forward(t, k), SingleOnSubscribe<Any?> {
    /**
     * subscribe ignores kind and needs target to be a HelpCrunchDbManager, while the inherited
     * invoke needs target to be a lambda.
     */
    override fun subscribe(e: SingleEmitter<Any?>) = e.onSuccess((target as HelpCrunchDbManager).getChatUser())
}

/** (target, kind, a, b): request mappers (token in, request out) and home-page, cancel and log-out results. */
class ObservableLambda(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) :
    (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        // A non-String v, such as a result kind receives, gives an empty token that those kinds
        // never read.
        val token = v as? String ?: ""
        val d = (target as? BasePresenter<*>)?.compositeDisposable
        return when (kind) {
            0, 3 -> homeLoaded(b, v)
            1 -> {
                Toast.makeText(target as Context, b as String?, Toast.LENGTH_SHORT).show()
                (a as OrderHistoryDetailPresenter).view?.onRecurringOrderCancelled(b)
            }
            // Roles swap: b becomes the callback and target becomes its b. A non-null target
            // therefore clears user data and then runs b, while a null target sends the log-out
            // log request.
            4 -> LogOutLambda(b, target)(v)
            // Kind 5 sends b as the page and kind 13 sends none; a is the query in both.
            5, 13 -> unwrap(api().search(token, a as String?, if (kind == 5) b as Int? else null))
            7 -> CallbackDispatcher(target, 18).invoke(v)
            8 -> CartConfirmRepository().getVoucherVaultList(token, a, d)
            9 -> unwrap(api().getDirections(token, a as String?, b as String?))
            11 -> HomeRepository().callCityStatus(token, Location("").apply {
                // Unparsable or missing values become 0.0: a = "27.7" with b = null gives 27.7 and
                // 0.0.
                latitude = (a as String?)?.toDoubleOrNull() ?: 0.0
                longitude = (b as String?)?.toDoubleOrNull() ?: 0.0
            }, d)
            else -> unwrap(api().getNotifications(token))
        }
    }
}
