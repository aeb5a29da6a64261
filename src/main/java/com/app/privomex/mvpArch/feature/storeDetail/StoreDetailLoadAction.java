/*
 * Runs one of two requests for the store detail view, chosen by kind. Kind 0 flat-maps the
 * presenter's createSingle through CartMapper variant 1 and reports to StoreDetailConsumer
 * variants 6 and 7. Any other kind uses CartMapper variant 0 and consumer variants 2 and 3. Both
 * branches do nothing when the network is unavailable. Otherwise they show loading, apply the
 * shared schedulers, subscribe, and add the observer to the presenter's CompositeDisposable when
 * that is not null.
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

public final class StoreDetailLoadAction implements MvpBasePresenter.ViewAction<StoreDetailView> {
    public final StoreDetailPresenter presenter;
    /**
     * Only 0 is tested; every other value selects the default branch.
     */
    public final int kind;

    public StoreDetailLoadAction(StoreDetailPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run(StoreDetailView view) {
        switch (this.kind) {
            case 0: {
                // When offline, the action returns without showing loading or starting a request.
                if (view.isNetworkAvailable()) {
                    view.showLoading();
                    SingleCreate create = presenter.createSingle();
                    DispatchingCallback mapper = new DispatchingCallback(new CartMapper(presenter, 1), 17);
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                    // A null Single from applySchedulers means nothing is subscribed.
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new DispatchingCallback(new StoreDetailConsumer(view, 6), 18),
                                new DispatchingCallback(new StoreDetailConsumer(view, 7), 19));
                        single.subscribe(observer);
                        CompositeDisposable disposables = presenter.compositeDisposable;
                        if (disposables != null) {
                            // Registering the observer lets the presenter cancel the request with
                            // its other subscriptions.
                            disposables.add(observer);
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                if (view.isNetworkAvailable()) {
                    view.showLoading();
                    SingleCreate create = presenter.createSingle();
                    DispatchingCallback mapper = new DispatchingCallback(new CartMapper(presenter, 0), 11);
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new DispatchingCallback(new StoreDetailConsumer(view, 2), 12),
                                new DispatchingCallback(new StoreDetailConsumer(view, 3), 13));
                        single.subscribe(observer);
                        CompositeDisposable disposables = presenter.compositeDisposable;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
