package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import app.privomex.handlers.Forward
import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailMapper

class FragmentDispatcher(t: Any?, k: Int) : Forward(t, k)

class FragmentResultConsumer(t: Any?, k: Int) : Forward(t, k)

/** 0: the store fragment's items show; 1: loading them failed. */
class FragmentCallback(view: StoreDetailFragmentView, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 0) (a as StoreDetailFragmentView).run { hideLoading(); onStoreItemsLoaded(v) } else showFailure(a, v)
}

/** The revamp fragment's items arrived; they show as the user was signed in or not when asked. */
class FragmentUpdater(view: StoreDetailRevampFragmentView, val loggedIn: Boolean, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = (a as StoreDetailRevampFragmentView).run { hideLoading(); showItems(v, loggedIn) }
}

/** A revamp fragment request failed. */
class FragmentViewAction(view: StoreDetailRevampFragmentView, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = showFailure(a, v)
}

/** Token in, the items of one category of the store out. */
class FragmentFetchMapper(presenter: StoreDetailRevampFragmentPresenter, id: Int?, category: Int?) : Leaf(id, category, 0) {
    override fun invoke(v: Any?) = StoreDetailMapper.items(v, a as Int?, b as Int?, null)
}
