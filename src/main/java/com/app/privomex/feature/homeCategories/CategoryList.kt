/*
 * Hosts the home category list: the activity only sets its layout and shows
 * CategoryDetailFragmentNew, while the presenter offers two requests. loadHomeLayout runs a
 * PresenterCallback with the activity and listener only while a view is attached. logRow builds a
 * click log for a row through a fresh HomeRepository, labelled by rowText.
 */
package com.app.foodmandu.feature.homeCategories

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.feature.shared.repository.logClickAction
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.rowText
import dispatch.request

interface CategoryListView : BaseView

class CategoryListPresenter : BasePresenter<CategoryListView>() {
    @JvmField val interactor = CategoryListInteractor()
    fun loadHomeLayout(activity: FragmentActivity, listener: Any) = ifViewAttached(PresenterCallback(this, 0, activity, listener))
    fun logRow(row: Any?, done: (Any?) -> Any?) = request({ HomeRepository().logClickAction(it, LogAction(rowText(row))) }, done, {})
}

/** Home categories: hosts the category list. */
class CategoryListActivity : BaseMvpActivity<CategoryListView, CategoryListPresenter>(), CategoryListView {
    override fun createPresenter() = CategoryListPresenter()

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_category_list)
        // On recreation the fragment manager restores the shown fragment, so the fragment is added
        // only on a first start. setContentView must come first so that R.id.container exists.
        if (state == null) showFragment(CategoryDetailFragmentNew())
    }
}
