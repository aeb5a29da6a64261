/*
 * Makes a request that needs only the token and feeds its outcome into the emitter.
 */
package mappers

import app.privomex.handlers.emit
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/** A token-only request: 2 the order-history filter options, 3 the signed-in user's profile. */
class TokenSubscriber(val repo: BaseRepository, val kind: Int, val token: String, val d: CompositeDisposable?) : SingleOnSubscribe<Any> {
    override fun subscribe(e: SingleEmitter<Any>) {
        // Throws if the repository has no apiInterface.
        val api = repo.apiInterface!!
        // Any kind other than 2 fetches the profile.
        val call = if (kind == 2) api.getOrderHistoryFilters(token) else api.getProfile(token)
        // Success and error both go through emit; when d is null, the subscription is not kept.
        d?.add(call.subscribe({ emit(e, it) }, { emit(e, it) }))
    }
}
