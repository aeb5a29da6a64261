// Stand-in for HelpCrunch's view extension b (library not served; Kotlin, as only a top-level function can be one): hides the view once durationMs has passed.
package com.helpcrunch.library.utils.extensions

import android.view.View

fun View.b(durationMs: Long) {
    postDelayed({ visibility = View.GONE }, durationMs)
}
