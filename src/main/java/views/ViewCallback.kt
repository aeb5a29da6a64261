/*
 * Kind 0 shows the delivered value as order-history filter options; any other kind hands the view
 * and value to showFailure.
 */
package views

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView

/** 0: the order-history filter options show; 1: loading them failed. */
class ViewCallback(view: OrderHistoryFilterView, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 0) (a as OrderHistoryFilterView).showFilters(v) else showFailure(a, v)
}
