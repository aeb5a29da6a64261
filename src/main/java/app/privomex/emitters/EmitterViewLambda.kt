package app.privomex.emitters

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView

/** 3: the universal search answer shows on the host; 4: it failed. */
class EmitterViewLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 3) (a as HostActivityView).run { hideLoading(); showSearchResult(v) } else showFailure(a, v)
}
