/*
 * Ties a presenter to the fragment's view rather than to the fragment. The presenter is created
 * and attached in onViewCreated, then detached and destroyed in onDestroyView, so each recreated
 * view gets a fresh presenter. Subclasses that override onViewCreated must call super before they
 * touch presenter.
 */
package com.app.foodmandu.feature.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The fragment counterpart of BaseMvpActivity: the view is attached while the fragment's view lives. */
abstract class BaseMvpFragment<V : MvpView?, P : MvpPresenter<V>?> : Fragment(), BaseView {
    @JvmField var presenter: P? = null

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter()
        presenter?.attachView(this as (V & Any))
    }

    override fun onDestroyView() {
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroyView()
    }

    override fun showLoading() {
        // Both loading methods do nothing when the view is gone or has no progressBar.
        view?.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun isNetworkAvailable() = Util.isNetworkAvailable(requireContext())

    /**
     * A fragment that is still added but whose view is destroyed counts as inactive.
     */
    override fun isViewActive() = isAdded && view != null

    override fun showError(message: String?) {
        // requireContext throws IllegalStateException once the fragment is detached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Brings the shown data up to date on resume. */
    open fun refresh() {}

    fun hideKeyboard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
