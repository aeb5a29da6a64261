/*
 * Gives MVP activities one presenter lifecycle and the shared BaseView behaviour. onCreate builds
 * the presenter after the superclass runs and attaches this activity as its view. onDestroy
 * detaches and destroys the presenter before the superclass tears down. Loading uses a progressBar
 * found by id, and showFragment and refreshOnResume both work on R.id.container.
 */
package com.app.foodmandu.feature.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.foodmandu.GodFatherActivity
import android.view.View
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** Mosby's own MvpActivity is built on the old support library, so the presenter is wired here. */
abstract class BaseMvpActivity<V : MvpView?, P : MvpPresenter<V>?> : GodFatherActivity(), BaseView {
    @JvmField var presenter: P? = null

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        // The cast is unchecked at runtime, so a subclass must itself implement V.
        presenter?.attachView(this as (V & Any))
    }

    override fun onDestroy() {
        presenter?.detachView()
        // Destroy comes after detach; BasePresenter.destroy clears its disposables, so pending
        // requests stop.
        presenter?.destroy()
        super.onDestroy()
    }

    fun showFragment(fragment: Fragment) {
        // commit is asynchronous, so the fragment is not in place until the transaction runs;
        // prepareOnResume flushes it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    override fun showLoading() {
        findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun isNetworkAvailable() = Util.isNetworkAvailable(this)

    override fun isViewActive() = !isFinishing && !isDestroyed

    override fun showError(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** On resume the shown fragment is put in place, then its data brought up to date. */
    open fun prepareOnResume() { supportFragmentManager.executePendingTransactions() }

    /**
     * Only a BaseMvpFragment in the container is refreshed; an empty container or any other
     * fragment type does nothing.
     */
    open fun refreshOnResume() { (supportFragmentManager.findFragmentById(R.id.container) as? BaseMvpFragment<*, *>)?.refresh() }

    companion object {
        /**
         * These flags are shared by every activity in the process and outlive any one screen.
         */
        @JvmField var loginRequested = false
        @JvmField var isFilterApplied = false
    }
}
