/*
 * Holds a Forward adapter, a token-to-home-layout mapper and a failure display. PageRequestLambda
 * kind 5 and SourcePresenterLambda both delegate to this mapper, so changing its request changes
 * theirs.
 */
package app.privomex.consumers

import app.privomex.handlers.Forward
import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.feature.shared.repository.getHomePageLayout

class ConsumerRxAdapter(t: Any?, k: Int) : Forward(t, k)

/** Token in, the home-page layout request out. */
class ConsumerRequestLambda(presenter: Any?, kind: Int) : Leaf(presenter, null, kind) {
    /**
     * v as String? lets null through but throws for any other type.
     */
    override fun invoke(v: Any?) = CategoryListRepository().getHomePageLayout(v as String?, (a as BasePresenter<*>).compositeDisposable)
}

/** A failed social login on the splash screen. */
class ConsumerViewLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = showFailure(a, v)
}
