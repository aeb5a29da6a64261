/*
 * Issues one request for the store detail view, keyed by a string that is passed to
 * StoreDetailCallback as the flat-map step after the presenter's createSingle. Success and failure
 * reach StoreDetailConsumer variants 4 and 5. Unlike the load and fetch actions, it never calls
 * showLoading, so the request runs without a loading indicator. Nothing happens when the view
 * reports no network.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.mvpArch.feature.orderHistory.DispatchingCallback;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class StoreDetailRefreshAction implements MvpBasePresenter.ViewAction<StoreDetailView> {
    public final StoreDetailPresenter presenter;
    public final String key;

    public StoreDetailRefreshAction(StoreDetailPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public final void run(StoreDetailView view) {
        if (view.isNetworkAvailable()) {
            SingleCreate create = presenter.createSingle();
            DispatchingCallback mapper = new DispatchingCallback(new StoreDetailCallback(presenter, key, 1), 14);
            Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
            // When applySchedulers returns null, the request is neither subscribed nor tracked.
            if (single != null) {
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                        new DispatchingCallback(new StoreDetailConsumer(view, 4), 15),
                        new DispatchingCallback(new StoreDetailConsumer(view, 5), 16));
                single.subscribe(observer);
                CompositeDisposable disposables = presenter.compositeDisposable;
                if (disposables != null) {
                    // Added so that clearing the presenter's disposables also cancels this
                    // request.
                    disposables.add(observer);
                }
            }
        }
    }
}
