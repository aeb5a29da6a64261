package com.app.foodmandu.util.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the request on the io scheduler and delivers on the main thread; null stays null. */
fun <T> Single<T>?.applySchedulers(): Single<T>? =
    this?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>?.toSingleOrNull() = applySchedulers()

/** Pads the view by the system bars, as the window draws edge to edge. */
fun View.applyWindowInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
