/*
 * Starts one of six asynchronous store detail requests, chosen by kind, against one of four
 * presenter and view pairs. Each branch casts the stored presenter, view and loosely typed second
 * and third values to the types its kind expects. It then builds a Single from the presenter's
 * createSingle, flat-maps it through a mapper, applies the shared schedulers and subscribes
 * success and error callbacks. The observer joins the presenter's CompositeDisposable when that
 * exists, so clearing those disposables cancels the request. The String and list constructor fits
 * kinds 0, 1, 3 and 5 or more, the Integer constructor fits kinds 2 and 4, and a mismatch fails
 * with ClassCastException in run.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.mvpArch.feature.orderHistory.DispatchingCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentDispatcher;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentFetchMapper;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentResultConsumer;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentUpdater;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentViewAction;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.privomex.action.CartFragmentErrorHandler;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.List;

public final class StoreDetailFetchAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Kept as the base type and cast in run to the presenter class that matches kind.
     */
    public final BasePresenter presenter;
    /**
     * Holds the sort string for kinds 0, 1, 3 and default, or the category Integer for kinds 2 and
     * 4.
     */
    public final Object second;
    /**
     * In kinds 2 and 4 it decides whether loading is shown and is passed to ResultConsumer; in the
     * other kinds it is only handed to StoreDetailMapper.
     */
    public final boolean flag;
    /**
     * Holds the filter list for the sort kinds, or the product id Integer for kinds 2 and 4.
     */
    public final Object third;
    /**
     * Passed unchanged to whichever mapper the chosen kind builds.
     */
    public final Integer id;
    /**
     * Picks the branch in run; 0 to 4 have their own cases and every other value, such as 5, takes
     * the default branch.
     */
    public final int kind;

    /**
     * Used for the sort and filter kinds; the list is stored as third and read back in run as a
     * List.
     */
    public StoreDetailFetchAction(BasePresenter presenter, Integer id, String second, ArrayList third, boolean flag, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.id = id;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    /**
     * Used for kinds 2 and 4, where second and third are read back as category and product id.
     */
    public StoreDetailFetchAction(boolean flag, BasePresenter presenter, Integer id, Integer second, Integer third, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.presenter = presenter;
        this.id = id;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run(MvpView view) {
        switch (kind) {
            case 0: {
                StoreDetailPresenter storeDetailPresenter = (StoreDetailPresenter) presenter;
                String sort = (String) second;
                List filters = (List) third;
                StoreDetailView detailView = (StoreDetailView) view;
                // When the view reports no network, the branch returns without showing loading,
                // issuing a request or calling either callback.
                if (detailView.isNetworkAvailable()) {
                    detailView.showLoading();
                    SingleCreate create = storeDetailPresenter.createSingle();
                    DispatchingCallback mapper = new DispatchingCallback(
                            new StoreDetailMapper(storeDetailPresenter, id, sort, filters, flag, 0), 8);
                    // SingleFlatMap feeds the value from createSingle into the mapper, and the
                    // Single the mapper returns supplies the final result.
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                    // When applySchedulers returns null, nothing is subscribed or tracked.
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new DispatchingCallback(new StoreDetailConsumer(detailView, 0), 9),
                                new DispatchingCallback(new StoreDetailConsumer(detailView, 1), 10));
                        // Subscribing is what starts the request; before this the chain is only
                        // assembled.
                        single.subscribe(observer);
                        CompositeDisposable disposables = storeDetailPresenter.compositeDisposable;
                        if (disposables != null) {
                            // Tracking the observer lets the presenter dispose it together with
                            // its other subscriptions; with a null CompositeDisposable the request
                            // still runs but is not tracked.
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
            case 1: {
                StoreDetailRevampPresenter storeDetailRevampPresenter = (StoreDetailRevampPresenter) presenter;
                String sort = (String) second;
                List filters = (List) third;
                StoreDetailRevampView revampView = (StoreDetailRevampView) view;
                // Login status is read once, before the request, and handed to the success
                // updater, which therefore sees the status as it was when the action ran.
                boolean loggedIn = Util.isLoggedIn();
                if (revampView.isNetworkAvailable()) {
                    revampView.showLoading();
                    SingleCreate create = storeDetailRevampPresenter.createSingle();
                    StoreDetailDispatcher mapper = new StoreDetailDispatcher(
                            new StoreDetailMapper(storeDetailRevampPresenter, id, sort, filters, flag, 1), 3);
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new StoreDetailDispatcher(new StoreDetailRevampUpdater(revampView, loggedIn, 1), 4),
                                new StoreDetailDispatcher(new StoreDetailAction(revampView, 3), 5));
                        single.subscribe(observer);
                        CompositeDisposable disposables = storeDetailRevampPresenter.compositeDisposable;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
            case 2: {
                StoreDetailRevampPresenter storeDetailRevampPresenter2 = (StoreDetailRevampPresenter) presenter;
                Integer category = (Integer) second;
                Integer productId = (Integer) third;
                StoreDetailRevampView revampView = (StoreDetailRevampView) view;
                // This branch has no network check, so the request is issued even offline; only
                // the loading indicator depends on flag.
                if (flag) {
                    revampView.showLoading();
                }
                SingleCreate create = storeDetailRevampPresenter2.createSingle();
                DispatchingCallback mapper = new DispatchingCallback(
                        new StoreDetailFlatMapper(storeDetailRevampPresenter2, id, category), 26);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new DispatchingCallback(new ResultConsumer(0, revampView, productId, flag), 27),
                            new StoreDetailErrorConsumer(new CartFragmentErrorHandler(21), 0));
                    single.subscribe(observer);
                    CompositeDisposable disposables = storeDetailRevampPresenter2.compositeDisposable;
                    if (disposables != null) {
                        disposables.add(observer);
                    }
                }
                return;
            }
            case 3: {
                StoreDetailFragmentPresenter storeDetailFragmentPresenter = (StoreDetailFragmentPresenter) presenter;
                String sort = (String) second;
                List filters = (List) third;
                StoreDetailFragmentView fragmentView = (StoreDetailFragmentView) view;
                if (fragmentView.isNetworkAvailable()) {
                    fragmentView.showLoading();
                    SingleCreate create = storeDetailFragmentPresenter.createSingle();
                    // The fragment variants wrap their mapper and callbacks in FragmentDispatcher
                    // and FragmentCallback instead of DispatchingCallback.
                    FragmentDispatcher mapper = new FragmentDispatcher(
                            new StoreDetailMapper(storeDetailFragmentPresenter, id, sort, filters, flag, 2), 1);
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new FragmentDispatcher(new FragmentCallback(fragmentView, 0), 2),
                                new FragmentDispatcher(new FragmentCallback(fragmentView, 1), 3));
                        single.subscribe(observer);
                        CompositeDisposable disposables = storeDetailFragmentPresenter.compositeDisposable;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
            case 4: {
                StoreDetailRevampFragmentPresenter storeDetailRevampFragmentPresenter = (StoreDetailRevampFragmentPresenter) presenter;
                Integer category = (Integer) second;
                Integer productId = (Integer) third;
                StoreDetailRevampFragmentView revampFragmentView = (StoreDetailRevampFragmentView) view;
                // Same pattern as kind 2, for the fragment presenter and view: no network check,
                // and loading only when flag is true.
                if (flag) {
                    revampFragmentView.showLoading();
                }
                SingleCreate create = storeDetailRevampFragmentPresenter.createSingle();
                FragmentResultConsumer mapper = new FragmentResultConsumer(
                        new FragmentFetchMapper(storeDetailRevampFragmentPresenter, id, category), 6);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new FragmentResultConsumer(new ResultConsumer(1, revampFragmentView, productId, flag), 7),
                            new FragmentResultConsumer(new FragmentViewAction(revampFragmentView, 5), 8));
                    single.subscribe(observer);
                    CompositeDisposable disposables = storeDetailRevampFragmentPresenter.compositeDisposable;
                    if (disposables != null) {
                        disposables.add(observer);
                    }
                }
                return;
            }
            // Reached for kind 5 and for any other kind outside 0 to 4, so an unexpected kind is
            // treated as the revamp fragment sort request.
            default: {
                StoreDetailRevampFragmentPresenter storeDetailRevampFragmentPresenter2 = (StoreDetailRevampFragmentPresenter) presenter;
                String sort = (String) second;
                List filters = (List) third;
                StoreDetailRevampFragmentView revampFragmentView = (StoreDetailRevampFragmentView) view;
                // As in kind 1, the login status is captured before the request and passed to
                // FragmentUpdater.
                boolean loggedIn = Util.isLoggedIn();
                if (revampFragmentView.isNetworkAvailable()) {
                    revampFragmentView.showLoading();
                    SingleCreate create = storeDetailRevampFragmentPresenter2.createSingle();
                    FragmentResultConsumer mapper = new FragmentResultConsumer(
                            new StoreDetailMapper(storeDetailRevampFragmentPresenter2, id, sort, filters, flag, 3), 3);
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new FragmentResultConsumer(new FragmentUpdater(revampFragmentView, loggedIn, 0), 4),
                                new FragmentResultConsumer(new FragmentViewAction(revampFragmentView, 4), 5));
                        single.subscribe(observer);
                        CompositeDisposable disposables = storeDetailRevampFragmentPresenter2.compositeDisposable;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
        }
    }
}
