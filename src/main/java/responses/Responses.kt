/*
 * Declares handler types that extend Forward or EmitterLeaf and pass their arguments through
 * unchanged. Only the login mapper adds behaviour: it saves the body of a Retrofit response before
 * the inherited invoke runs.
 */
package responses

import app.privomex.handlers.saveToken
import app.privomex.handlers.EmitterLeaf
import app.privomex.handlers.Forward
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.SingleEmitter

class ResponseConsumer(t: Any?, k: Int) : Forward(t, k)

class ResponseTransformer(t: Any?, k: Int) : Forward(t, k)

class EmitterAddressMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

class EmitterFeedbackMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

class EmitterSignUpMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

/** The login answer: its access token is kept before it is emitted. */
class EmitterLoginMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k) {
    override fun invoke(v: Any?): Any? {
        (v as? retrofit2.Response<*>)?.body()?.let(::saveToken)
        return super.invoke(v)
    }
}

/**
 * The extra Unit? parameter lets the public constructors delegate with this(e, repo, k, null), so
 * none of them resolves back to a public overload.
 */
class EmitterCartMapper private constructor(e: Any?, repo: Any?, k: Int, unused: Unit?) : EmitterLeaf(e, repo, k) {
    constructor(e: SingleEmitter<*>, repo: ShoppingCartRepository, k: Int) : this(e, repo, k, null)
    constructor(repo: ShoppingCartRepository, e: SingleEmitter<*>, k: Int) : this(e, repo, k, null)
    constructor(e: SingleEmitter<*>, k: Int) : this(e, null, k, null)
}
