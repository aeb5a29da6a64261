/*
 * Shows a vendor-rating outcome on the view in a: kind 0 hides loading and reports the submission,
 * and every other kind shows the failure.
 */
package app.privomex.requests

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingView

/** 0: the rating was sent; 1: it failed. */
class RequestViewLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 0) (a as VendorRatingView).run { hideLoading(); onRatingSubmitted(v) } else showFailure(a, v)
}
