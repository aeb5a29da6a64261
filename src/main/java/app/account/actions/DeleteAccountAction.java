/*
 * Runs one of two account-deletion requests as a presenter view action. Mode 0 ignores the view:
 * it runs a DeleteAccountLoader directly on the shared schedulers and passes success and error to
 * CartFragmentErrorHandler instances. Any other mode shows loading on the DeleteAccountView and
 * flat-maps the presenter's source single into a CallbackDispatcher step. It reports success and
 * failure through ViewCallback modes 1 and 2 and tracks the subscription in the presenter's
 * CompositeDisposable when one exists.
 */
package app.account.actions;

import app.account.loaders.DeleteAccountLoader;

import app.checkout.actions.ActionConsumer;

import app.privomex.action.CartFragmentErrorHandler;

import app.privomex.handlers.CallbackDispatcher;
import app.privomex.handlers.Forward;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class DeleteAccountAction implements MvpBasePresenter.ViewAction<MvpView> {

    /**
     * 0 selects the direct loader path, and every other value selects the view-driven path.
     */
    public final int mode;
    public final DeleteAccountPresenter presenter;

    @Override
    public final void run(MvpView view) {
        // Shared by both branches, and each one subscribes only when applySchedulers returns a
        // non-null single.
        Single single;
        switch (mode) {
            case 0: {
                // Built without presenter state, so this path does not wait on createSingle.
                DeleteAccountLoader deleteAccountLoader = new DeleteAccountLoader(8);
                single = ExtensionsKt.applySchedulers(
                        new SingleCreate<>(deleteAccountLoader));
                if (single != null) {
                    CartFragmentErrorHandler cartFragmentErrorHandler = new CartFragmentErrorHandler(
                            7);
                    Forward onSuccess = new Forward(
                            cartFragmentErrorHandler, 10);
                    CartFragmentErrorHandler cartFragmentErrorHandler3 = new CartFragmentErrorHandler(
                            8);
                    ActionConsumer onError = new ActionConsumer(
                            cartFragmentErrorHandler3, 19);
                    // not tracked by the presenter's disposables
                    single.subscribe(
                            new ConsumerSingleObserver<>(onSuccess, onError));
                    break;
                }
                break;
            }
            default:
                DeleteAccountView deleteAccountView = (DeleteAccountView) view;
                // Shown before the chain is built, so the view is loading while the request runs.
                // The ViewCallback handlers then receive the outcome.
                deleteAccountView.showLoading();
                // The presenter is used through its BasePresenter type, which supplies
                // createSingle and compositeDisposable.
                BasePresenter deleteAccountPresenter2 = this.presenter;
                SingleCreate tokenSingle = deleteAccountPresenter2.createSingle();
                // The CallbackDispatcher step runs only after the source single succeeds. A source
                // error reaches onFailure directly.
                ActionConsumer mapper = new ActionConsumer(
                        new CallbackDispatcher(deleteAccountPresenter2, 15), 16
                );
                single = ExtensionsKt.applySchedulers(
                        new SingleFlatMap<>(tokenSingle, mapper));
                if (single != null) {
                    ViewCallback viewCallback = new ViewCallback(deleteAccountView, 1);
                    ActionConsumer onSuccess = new ActionConsumer(viewCallback, 17);
                    ViewCallback viewCallback2 = new ViewCallback(deleteAccountView, 2);
                    ActionConsumer onFailure = new ActionConsumer(viewCallback2, 18);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
                    single.subscribe(observer);
                    CompositeDisposable compositeDisposable = deleteAccountPresenter2.compositeDisposable;
                    // When compositeDisposable is null the observer still receives results, but
                    // the presenter cannot dispose of it. The break inside the if and the one
                    // after it both end the switch the same way.
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer);
                        break;
                    }
                }
                break;
        }
    }

    public DeleteAccountAction(DeleteAccountPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
