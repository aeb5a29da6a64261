/*
 * Runs a social login on subscribe: the request's provider and token go to the login endpoint as
 * username and password, with grant type social. The response and any error pass through emit,
 * which turns a failed Response into an IOException carrying the server's message. The
 * subscription joins the given disposables.
 */
package app.privomex.operations

import app.privomex.handlers.emit
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/** A social login: the provider's token traded for ours at the token endpoint (grant type "social"). */
class OperationSource(val request: SocialLoginRequest?, val kind: Int, val repository: Any?, val disposables: CompositeDisposable?) :
    SingleOnSubscribe<Any?> {
    override fun subscribe(e: SingleEmitter<Any?>) {
        (repository as LoginRepository).loginApiInterface?.login(
            "", request?.provider.orEmpty(), request?.accessToken.orEmpty(), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "social"
        ).applySchedulers()?.subscribe({ emit(e, it) }, { emit(e, it) })?.let { disposables?.add(it) }
    }
}
