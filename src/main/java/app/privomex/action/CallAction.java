/*
 * Packs two kinds of work behind one integer switch. As a presenter view action, run() either
 * validates form input or starts a presenter-side request and routes its outcome to the attached
 * view. As a SingleOnSubscribe, subscribe() makes one API call through a repository and settles
 * the given emitter through mapper callbacks. The four Object fields are filled by one of three
 * constructors, and each branch casts them back to the types it expects, so the constructor used
 * and the what code must match. Each request started here is wrapped in a ConsumerSingleObserver
 * and added to a CompositeDisposable when one is present, so the owner can end it. The login path
 * in run() builds a second instance with code 21 and hands it to SingleCreate, which joins the two
 * halves.
 */
package app.privomex.action;

import android.content.Context;
import android.location.Location;

import app.privomex.handlers.Forward;
import app.privomex.handlers.ObservableLambda;
import app.privomex.handlers.PresenterCallback;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailInteractor;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.CheckOutRepository;
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.feature.shared.repository.OrderRepository;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;
import com.app.foodmandu.feature.shared.repository.VendorRepository;
import com.app.foodmandu.model.AddAddressDTO;
import com.app.foodmandu.model.CancelOrderRequest;
import com.app.foodmandu.model.Signup;
import com.app.foodmandu.model.UpdateProfile;
import com.app.foodmandu.model.changePassword.ChangePasswordRequest;
import com.app.foodmandu.model.checkout.CheckoutOrderRequest;
import com.app.foodmandu.model.checkout.CheckoutValidate;
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest;
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest;
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest;
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack;
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView;
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter;
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView;
import com.app.foodmandu.mvpArch.feature.login.LoginInteractor;
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter;
import com.app.foodmandu.mvpArch.feature.login.LoginView;
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass;
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository;
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository;
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository;
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository;
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository;
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository;
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository;
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView;
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.app.foodmandu.util.extensions.RequestBodyExtensionKt;
import com.app.foodmandu.util.prefs.Prefs;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import consumers.ConsumerAdapter;
import emitters.EmitterErrorHandler;
import consumers.EmitterForwarder;
import consumers.EmitterHomeMapper;
import consumers.PresenterArgsHolder;
import consumers.ResultConsumer;
import consumers.SingleEmitterMapper;
import consumers.VendorTimingMapper;

import dispatch.ActionDispatcher;

import editcart.EditCartFlatMapper;

import editcartview.EditCartViewConsumer;

import emitters.RepositoryEmitterCallback;

import favourites.ViewConsumer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;


import loginview.LoginViewConsumer;

import presenteractions.AccountUpdateAction;

import repositoryconsumers.RepositoryConsumer;

import responses.EmitterAddressMapper;
import responses.EmitterCartMapper;
import mappers.EmitterConfirmMapper;
import responses.EmitterFeedbackMapper;
import responses.EmitterLoginMapper;
import responses.EmitterSignUpMapper;
import responses.ResponseConsumer;
import responses.ResponseTransformer;

import retrofit2.Response;

import search.SearchViewConsumer;

/**
 * Presenter view actions and repository single sources in one class; {@code what} selects the branch.
 */
public final class CallAction implements MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe {
   /**
    * Branch selector read by both run() and subscribe(). The same number can mean different work
    * in each method. An unmatched value falls to the login branch in run() or to the sign-up
    * branch in subscribe().
    */
   public final int what;
   /**
    * Meaning depends on the constructor. It holds a presenter in the presenter branches and in
    * login, a string input in the validation branches, and the repository in every subscribe()
    * branch.
    */
   public final Object owner;
   /**
    * Request payload or second input. subscribe() branches read their body, id, page or password
    * from here.
    */
   public final Object param;
   /**
    * Third slot. For subscribe() and the login branch it carries the CompositeDisposable that the
    * new observer joins, while the validation branches keep the presenter here.
    */
   public final Object extra;
   /**
    * Declared as Object but holds a string in most branches. That string is the access token in
    * subscribe() branches, the username for login, and the first form field in the validation
    * branches.
    */
   public final Object callback;

   /**
    * Used by the presenter-driven branches (0, 8, 9, 12). The presenter goes to owner, and the
    * three trailing values fill param, extra and callback in that order. Case 0 reads the cancel
    * request, context and text back from those three fields.
    */
   public CallAction(BasePresenter presenter, Object first, Object second, Object third, int what) {
      this.what = what;
      this.owner = presenter;
      this.param = first;
      this.extra = second;
      this.callback = third;
   }

   /**
    * Used by the form validation branches (10, 11). The first string lands in callback, the second
    * in owner and the third in param, with the presenter kept in extra. Cases 10 and 11 read the
    * values back in that same arrangement.
    */
   public CallAction(String first, String second, String third, BasePresenter presenter, int what) {
      this.what = what;
      this.callback = first;
      this.owner = second;
      this.param = third;
      this.extra = presenter;
   }

   /**
    * Used by the request branches of subscribe() and by login. owner is the repository or
    * LoginPresenter, the token string goes to callback and the disposable to extra, matching the
    * casts in those branches.
    */
   public CallAction(Object owner, String token, Object param, CompositeDisposable disposable, int what) {
      this.what = what;
      this.owner = owner;
      this.callback = token;
      this.param = param;
      this.extra = disposable;
   }

   /**
    * Runs against the attached view for codes 0 and 8 through 12, and handles any other code as
    * login. Each branch casts the shared fields to its own types, so pairing a code with the wrong
    * constructor ends in a ClassCastException.
    */
   @Override
   public void run(MvpView view) {
      switch (this.what) {
      // Order cancel. The request source is built from the interactor's order repository with code
      // 7, the cancel request and the presenter's disposable, then scheduled. Success goes to a
      // result handler holding the context, presenter and text; failure goes to a view callback.
      case 0: {
         OrderHistoryDetailPresenter presenter = (OrderHistoryDetailPresenter) this.owner;
         CancelOrderRequest request = (CancelOrderRequest) this.param;
         Context context = (Context) this.extra;
         String text = (String) this.callback;
         OrderHistoryDetailView detailView = (OrderHistoryDetailView) view;
         OrderHistoryDetailInteractor interactor = presenter.interactor;
         CompositeDisposable disposable = presenter.compositeDisposable;
         OrderRepository repository = interactor.orderRepository;
         // The presenter's disposable is passed into the source here and is also used below to
         // hold the outer observer.
         PresenterCallback source = new PresenterCallback(repository, 7, request, disposable);
         // SingleCreate defers the repository work until the observer below subscribes, so nothing
         // is sent while the chain is only being assembled.
         Single single = ExtensionsKt.applySchedulers(new SingleCreate<>(source));
         ConsumerSingleObserver observer;
         // The scheduled result is checked for null. The observer is created and subscribed only
         // when a Single came back; otherwise observer stays null and nothing is tracked.
         if (single != null) {
            ObservableLambda onResult = new ObservableLambda(context, 1, presenter, text);
            ActionConsumer success = new ActionConsumer(onResult, 6);
            ViewCallback onError = new ViewCallback(detailView, 7);
            ActionConsumer failure = new ActionConsumer(onError, 7);
            observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
         } else {
            observer = null;
         }
         // The observer joins the presenter's container after subscribing, so clearing that
         // container ends a cancel request that is still in flight.
         if (observer != null) {
            CompositeDisposable presenterDisposable = presenter.compositeDisposable;
            if (presenterDisposable != null) {
               presenterDisposable.add(observer);
            }
         }
         return;
      }

      // Favourites load. The presenter's base Single is flat-mapped through a holder of the
      // presenter and the three integers, and the outcome goes to the favourites view. Unlike
      // branches 9 and 12, no progress indicator is shown first.
      case 8: {
         BasePresenter presenter = (StoreMenuFavouritePresenter) this.owner;
         Integer firstValue = (Integer) this.param;
         Integer secondValue = (Integer) this.extra;
         Integer thirdValue = (Integer) this.callback;
         StoreMenuFavouriteView favouriteView = (StoreMenuFavouriteView) view;
         // createSingle comes from the presenter. Its result is the upstream of SingleFlatMap, and
         // the mapper turns that value into the next Single.
         SingleCreate create = presenter.createSingle();
         // The trailing code passed to PresenterArgsHolder is 1 here, 3 for search and 7 for cart
         // editing.
         PresenterArgsHolder args = new PresenterArgsHolder(presenter, firstValue, secondValue, thirdValue, 1);
         ConsumerAdapter mapper = new ConsumerAdapter(args, 23);
         Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
         if (single != null) {
            ViewConsumer onSuccess = new ViewConsumer(favouriteView, 4);
            ConsumerAdapter success = new ConsumerAdapter(onSuccess, 24);
            ViewConsumer onError = new ViewConsumer(favouriteView, 5);
            ConsumerAdapter failure = new ConsumerAdapter(onError, 25);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            CompositeDisposable disposable = presenter.compositeDisposable;
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Store search. Progress is shown before the chain is built so the view is marked busy from
      // the start. The chain has the same shape as branch 8, with search-specific mapper and
      // consumers.
      case 9: {
         BasePresenter presenter = (StoreSearchPresenter) this.owner;
         Integer firstValue = (Integer) this.param;
         Integer secondValue = (Integer) this.extra;
         Integer thirdValue = (Integer) this.callback;
         StoreSearchView searchView = (StoreSearchView) view;
         searchView.showSearchProgress();
         SingleCreate create = presenter.createSingle();
         PresenterArgsHolder args = new PresenterArgsHolder(presenter, firstValue, secondValue, thirdValue, 3);
         Forward mapper = new Forward(args, 13);
         Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
         if (single != null) {
            SearchViewConsumer onSuccess = new SearchViewConsumer(searchView, 8);
            Forward success = new Forward(onSuccess, 14);
            SearchViewConsumer onError = new SearchViewConsumer(searchView, 9);
            Forward failure = new Forward(onError, 16);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            CompositeDisposable disposable = presenter.compositeDisposable;
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Profile update validation. Both names must have at least 3 characters, and the phone must
      // have at least 10 characters with none of the listed symbols and no space. Only then is
      // progress shown and the update handed to the presenter.
      case 10: {
         String firstName = (String) this.callback;
         String lastName = (String) this.owner;
         String phone = (String) this.param;
         BasePresenter presenter = (UpdateProfilePresenter) this.extra;
         UpdateProfileView profileView = (UpdateProfileView) view;

         // Character class of punctuation a phone may not contain. find() rejects the phone if any
         // listed character appears anywhere; for example 98-12345678 fails on the hyphen.
         Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
         // valid starts false and can become true only in the phone-format branch, so any phone
         // error blocks the update even when both names pass.
         boolean valid = false;
         boolean namesValid;
         // Names shorter than 3 characters fail. For "Al" the first-name error shows and
         // namesValid is false, which later keeps valid false.
         if (firstName.length() == 0 || firstName.length() < 3) {
            profileView.showFirstNameError();
            namesValid = false;
         } else {
            namesValid = true;
         }

         // This check only clears namesValid and never sets it, so a failed first name cannot be
         // undone here. Every field is still checked, so all errors appear in one pass.
         if (lastName.length() == 0 || lastName.length() < 3) {
            profileView.showLastNameError();
            namesValid = false;
         }

         // Length is checked before format. Example: "9812345678" has 10 characters, no listed
         // symbol and no space, so valid takes the value of namesValid.
         if (phone.length() == 0 || phone.length() < 10) {
            profileView.showPhoneLengthError();
         } else if (!pattern.matcher(phone).find() && !StringsKt.contains(phone, " ", false)) {
            valid = namesValid;
         } else {
            profileView.showPhoneFormatError();
         }

         if (valid) {
            profileView.showUpdateProgress();
            // The full name is both parts joined by one space, sent alongside the separate first
            // and last names. For "Abc" and "Xyz" it is "Abc Xyz".
            UpdateProfile profile = new UpdateProfile(firstName + " " + lastName, phone, firstName, lastName);
            // The request goes through an AccountUpdateAction with code 17 via ifViewAttached, so
            // it runs only while a view is attached to the presenter.
            presenter.ifViewAttached(new AccountUpdateAction(presenter, profile, 17));
         }

         return;
      }

      // Password change validation. The old password must be non-empty, and the new password and
      // its confirmation must each have at least 6 characters. New and confirmation are compared
      // for equality only after all three checks pass.
      case 11: {
         String oldPassword = (String) this.callback;
         String newPassword = (String) this.owner;
         String confirmPassword = (String) this.param;
         BasePresenter presenter = (ChangePasswordPresenter) this.extra;
         ChangePasswordView passwordView = (ChangePasswordView) view;

         // Each field shows or hides its own error on every call, so an error left from an earlier
         // attempt is cleared once that field becomes valid.
         boolean valid = false;
         boolean fieldsValid;
         if (oldPassword.length() == 0) {
            passwordView.showOldPasswordError();
            fieldsValid = false;
         } else {
            passwordView.hideOldPasswordError();
            fieldsValid = true;
         }

         if (newPassword.length() == 0 || newPassword.length() < 6) {
            passwordView.showNewPasswordError();
            fieldsValid = false;
         } else {
            passwordView.hideNewPasswordError();
         }

         // valid is assigned only here, from fieldsValid, so a short confirmation blocks the
         // request whatever the other fields hold.
         if (confirmPassword.length() == 0 || confirmPassword.length() < 6) {
            passwordView.showConfirmPasswordError();
         } else {
            passwordView.hideConfirmPasswordError();
            valid = fieldsValid;
         }

         if (valid) {
            // Example: old "x", new "abcdef" and confirm "abcdeg" pass every length check, so
            // valid is true. The strings differ, so only the mismatch error is shown and no
            // request is sent.
            if (newPassword.equals(confirmPassword)) {
               passwordView.showChangePasswordProgress();
               ChangePasswordRequest request = new ChangePasswordRequest(oldPassword, newPassword, confirmPassword);
               // The request takes the same route as the profile update, an AccountUpdateAction
               // through ifViewAttached, here with code 26.
               presenter.ifViewAttached(new AccountUpdateAction(presenter, request, 26));
            } else {
               passwordView.showPasswordMismatchError();
            }
         }

         return;
      }

      // Cart edit. Progress is shown, then the same flat-map chain as branches 8 and 9 runs with
      // mapper code 7. Results go to view consumers 0 for success and 1 for failure.
      case 12: {
         BasePresenter presenter = (EditShoppingCartDialogPresenter) this.owner;
         Integer firstValue = (Integer) this.param;
         Integer secondValue = (Integer) this.extra;
         Integer thirdValue = (Integer) this.callback;
         EditShoppingCartDialogView cartView = (EditShoppingCartDialogView) view;

         cartView.showCartProgress();
         SingleCreate create = presenter.createSingle();
         PresenterArgsHolder args = new PresenterArgsHolder(presenter, firstValue, secondValue, thirdValue, 7);
         EditCartFlatMapper mapper = new EditCartFlatMapper(args, 15);
         Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create, mapper));
         if (single != null) {
            EditCartViewConsumer onSuccess = new EditCartViewConsumer(cartView, 0);
            EditCartFlatMapper success = new EditCartFlatMapper(onSuccess, 16);
            EditCartViewConsumer onError = new EditCartViewConsumer(cartView, 1);
            EditCartFlatMapper failure = new EditCartFlatMapper(onError, 17);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            CompositeDisposable disposable = presenter.compositeDisposable;
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Any other code is treated as login. It reads the presenter from owner, the username from
      // callback, the password from param and the disposable from extra, the layout the third
      // constructor sets up.
      default: {
         LoginPresenter presenter = (LoginPresenter) this.owner;
         String username = (String) this.callback;
         String password = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         LoginView loginView = (LoginView) view;

         loginView.showLoginProgress();
         // The stored access token is removed before the login request is built, so the old token
         // is gone even if this login later fails.
         Prefs.remove(Prefs.KEY_ACCESS_TOKEN);
         LoginInteractor interactor = presenter.interactor;
         // create stays null when the interactor or its login repository is missing.
         SingleCreate create = null;
         if (interactor != null) {
            LoginRepository repository = interactor.loginRepository;
            if (repository != null) {
               // A nested CallAction with code 21 becomes the SingleCreate source, so subscribe()
               // case 21 makes the login call when the observer below subscribes. The same
               // disposable is handed to the inner call and joined by the outer observer.
               CallAction loginCall = new CallAction(repository, username, password, disposable, 21);
               create = new SingleCreate<>(loginCall);
            }
         }

         Single single = ExtensionsKt.applySchedulers(create);
         if (single != null) {
            LoginViewConsumer onSuccess = new LoginViewConsumer(loginView, 5);
            Forward success = new Forward(onSuccess, 21);
            LoginViewConsumer onError = new LoginViewConsumer(loginView, 0);
            Forward failure = new Forward(onError, 12);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            // Here the container comes from extra rather than from a presenter field, unlike the
            // other presenter branches.
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }
      }
   }

   /**
    * Runs when a Single created around this instance is subscribed. The repository in owner makes
    * one API call with the string in callback and the payload in param, and the chosen consumers
    * settle the emitter on success or failure. Every branch expects the third constructor's
    * layout, and unmatched codes fall to sign-up.
    */
   @Override
   public void subscribe(SingleEmitter emitter) {
      switch (this.what) {

      // Checkout validation. The CheckoutValidate object is turned into a request body and sent,
      // and the success handler gets both the emitter and the repository.
      case 1: {
         BaseRepository repository = (CheckOutRepository) this.owner;
         String token = (String) this.callback;
         CheckoutValidate request = (CheckoutValidate) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         ConsumerSingleObserver observer = null;
         // The API interface is tested first. When it is null, no request body is built and no
         // call is made.
         Single single = ExtensionsKt.applySchedulers(api != null ? api.validateRequest(token, RequestBodyExtensionKt.toRequestBody(request)) : null);
         if (single != null) {
            RepositoryEmitterCallback onResult = new RepositoryEmitterCallback(emitter, repository, 9);
            RepositoryConsumer success = new RepositoryConsumer(onResult, 25);
            EmitterForwarder onError = new EmitterForwarder(emitter, 2);
            RepositoryConsumer failure = new RepositoryConsumer(onError, 26);
            observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
         }

         // The observer is tracked only when both it and the disposable exist. Disposing that
         // container ends the inner subscription.
         if (observer != null && disposable != null) {
            disposable.add(observer);
         }
         return;
      }

      // Account deletion with a DeleteAccountRequest body. The disposable check sits inside the
      // non-null branch instead of relying on a nullable observer variable.
      case 2: {
         BaseRepository repository = (DeleteAccountRepository) this.owner;
         String token = (String) this.callback;
         DeleteAccountRequest request = (DeleteAccountRequest) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.deleteAccount(token, RequestBodyExtensionKt.toRequestBody(request)) : null);
         if (single != null) {
            RepositoryEmitterCallback onResult = new RepositoryEmitterCallback(emitter, repository, 10);
            RepositoryConsumer success = new RepositoryConsumer(onResult, 27);
            EmitterForwarder onError = new EmitterForwarder(emitter, 3);
            RepositoryConsumer failure = new RepositoryConsumer(onError, 28);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // City status lookup. Latitude and longitude are sent as decimal strings from
      // String.valueOf, so the location must be non-null whenever the API interface exists.
      case 3: {
         HomeRepository repository = (HomeRepository) this.owner;
         String token = (String) this.callback;
         Location location = (Location) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null
               ? api.callCityStatus(token, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())) : null);
         if (single != null) {
            EmitterHomeMapper onResult = new EmitterHomeMapper(emitter, repository, 2);
            ResultConsumer success = new ResultConsumer(onResult, 6);
            EmitterForwarder onError = new EmitterForwarder(emitter, 9);
            ResultConsumer failure = new ResultConsumer(onError, 7);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Order detail fetch. The order id string is passed as a call argument as is, with no
      // request body.
      case 4: {
         OrderRepository repository = (OrderRepository) this.owner;
         String token = (String) this.callback;
         String orderId = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         ConsumerSingleObserver observer = null;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.getOrderHistoryDetail(token, orderId) : null);
         if (single != null) {
            SingleEmitterMapper onResult = new SingleEmitterMapper(emitter, repository, 1);
            ResultConsumer success = new ResultConsumer(onResult, 13);
            EmitterForwarder onError = new EmitterForwarder(emitter, 12);
            ResultConsumer failure = new ResultConsumer(onError, 14);
            observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
         }
         if (observer != null && disposable != null) {
            disposable.add(observer);
         }
         return;
      }

      // Reorder. The ReOrderDataClass is turned into the request body. This branch uses
      // SingleEmitterMapper code 2, where the detail fetch uses code 1.
      case 5: {
         OrderRepository repository = (OrderRepository) this.owner;
         String token = (String) this.callback;
         ReOrderDataClass reOrder = (ReOrderDataClass) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.postReorder(token, RequestBodyExtensionKt.toRequestBody(reOrder)) : null);
         if (single != null) {
            SingleEmitterMapper onResult = new SingleEmitterMapper(emitter, repository, 2);
            ResultConsumer success = new ResultConsumer(onResult, 15);
            EmitterForwarder onError = new EmitterForwarder(emitter, 13);
            ResultConsumer failure = new ResultConsumer(onError, 10);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Vendor timing lookup by vendor id. Its result goes to VendorTimingMapper rather than to
      // the generic repository callback.
      case 6: {
         RestaurantRepository repository = (RestaurantRepository) this.owner;
         String token = (String) this.callback;
         String vendorId = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.getVendorTiming(token, vendorId) : null);
         if (single != null) {
            VendorTimingMapper onResult = new VendorTimingMapper(emitter, repository, 3);
            ResultConsumer success = new ResultConsumer(onResult, 23);
            EmitterForwarder onError = new EmitterForwarder(emitter, 18);
            ResultConsumer failure = new ResultConsumer(onError, 24);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Vendor availability check. Unlike codes 1 to 6, the failure path here wraps an
      // EmitterErrorHandler in a ConsumerAdapter.
      case 7: {
         BaseRepository repository = (VendorRepository) this.owner;
         String token = (String) this.callback;
         String vendorId = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.vendorAvailability(token, vendorId) : null);
         if (single != null) {
            RepositoryEmitterCallback onResult = new RepositoryEmitterCallback(emitter, repository, 12);
            ConsumerAdapter success = new ConsumerAdapter(onResult, 15);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 0);
            ConsumerAdapter failure = new ConsumerAdapter(onError, 16);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Adds or updates a user address from an AddAddressDTO body. Both consumers are
      // ActionDispatcher wrappers around the emitter callbacks.
      case 14: {
         BaseRepository repository = (AddAddressRepository) this.owner;
         String token = (String) this.callback;
         AddAddressDTO address = (AddAddressDTO) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         ConsumerSingleObserver observer = null;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.addOrUpdateUserAddress(token, RequestBodyExtensionKt.toRequestBody(address))
               : null);
         if (single != null) {
            StoreDetailCallback onResult = new StoreDetailCallback(emitter, repository, 22);
            ActionDispatcher success = new ActionDispatcher(onResult, 13);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 1);
            ActionDispatcher failure = new ActionDispatcher(onError, 14);
            observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
         }

         if (observer != null && disposable != null) {
            disposable.add(observer);
         }
         return;
      }

      // Order checkout submission. Success goes through ResponseConsumer while failure goes
      // through ActionDispatcher, so the two paths use different wrapper types.
      case 15: {
         CartConfirmRepository repository = (CartConfirmRepository) this.owner;
         String token = (String) this.callback;
         CheckoutOrderRequest request = (CheckoutOrderRequest) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         ConsumerSingleObserver observer = null;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.checkoutOrders(token, RequestBodyExtensionKt.toRequestBody(request)) : null);
         if (single != null) {
            EmitterConfirmMapper onResult = new EmitterConfirmMapper(emitter, repository, 9);
            ResponseConsumer success = new ResponseConsumer(onResult, 6);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 12);
            ActionDispatcher failure = new ActionDispatcher(onError, 17);
            observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
         }

         if (observer != null && disposable != null) {
            disposable.add(observer);
         }
         return;
      }

      // Voucher list page request. The page comes from param; the call fixes the status argument
      // to "ACTIVE" and passes null for the other filter arguments.
      case 16: {
         CartConfirmRepository repository = (CartConfirmRepository) this.owner;
         String token = (String) this.callback;
         Integer page = (Integer) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null
               ? api.getVoucherVaultList(token, page, null, null, "ACTIVE", null, null) : null);
         if (single != null) {
            EmitterConfirmMapper onResult = new EmitterConfirmMapper(emitter, repository, 0);
            ActionDispatcher success = new ActionDispatcher(onResult, 18);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 3);
            ActionDispatcher failure = new ActionDispatcher(onError, 19);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Password change call with a ChangePasswordRequest body, the same type that run() case 11
      // builds after validation.
      case 17: {
         BaseRepository repository = (ChangePasswordRepository) this.owner;
         String token = (String) this.callback;
         ChangePasswordRequest request = (ChangePasswordRequest) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.changePassword(token, RequestBodyExtensionKt.toRequestBody(request)) : null);
         if (single != null) {
            StoreDetailCallback onResult = new StoreDetailCallback(emitter, repository, 24);
            ResponseConsumer success = new ResponseConsumer(onResult, 7);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 13);
            ResponseConsumer failure = new ResponseConsumer(onError, 8);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Address lookup. The query string from param is passed as a call argument as is.
      case 18: {
         DirectionMapRepository repository = (DirectionMapRepository) this.owner;
         String token = (String) this.callback;
         String query = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.getAddress(token, query) : null);
         if (single != null) {
            EmitterAddressMapper onResult = new EmitterAddressMapper(emitter, repository, 1);
            ResponseConsumer success = new ResponseConsumer(onResult, 11);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 15);
            ResponseConsumer failure = new ResponseConsumer(onError, 12);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Forgot-password call with a ForgotPasswordRequest body. Both success and failure are
      // wrapped in ResponseConsumer.
      case 19: {
         BaseRepository repository = (ForgotPasswordDialogRepository) this.owner;
         String token = (String) this.callback;
         ForgotPasswordRequest request = (ForgotPasswordRequest) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.forgotPassword(token, RequestBodyExtensionKt.toRequestBody(request)) : null);
         if (single != null) {
            StoreDetailCallback onResult = new StoreDetailCallback(emitter, repository, 26);
            ResponseConsumer success = new ResponseConsumer(onResult, 15);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 17);
            ResponseConsumer failure = new ResponseConsumer(onError, 16);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }

      // Push token registration from a RegisterToken body. The observer is declared outside the if
      // so it can be tracked after the null check.
      case 20: {
         BaseRepository repository = (HomePageLayoutRepository) this.owner;
         String token = (String) this.callback;
         RegisterToken registerToken = (RegisterToken) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         ConsumerSingleObserver observer = null;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.registerPushToken(token, RequestBodyExtensionKt.toRequestBody(registerToken))
               : null);
         if (single != null) {
            StoreDetailCallback onResult = new StoreDetailCallback(emitter, repository, 27);
            ResponseConsumer success = new ResponseConsumer(onResult, 19);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 20);
            ResponseConsumer failure = new ResponseConsumer(onError, 20);
            observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
         }

         if (observer != null && disposable != null) {
            disposable.add(observer);
         }
         return;
      }

      // Login call. Unlike the other branches, callback carries the username rather than a token,
      // and the repository's loginApiInterface is used instead of apiInterface.
      case 21: {
         LoginRepository repository = (LoginRepository) this.owner;
         String username = (String) this.callback;
         String password = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.loginApiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null
               ? api.login("", username, password, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password") : null);
         if (single != null) {
            EmitterLoginMapper onResult = new EmitterLoginMapper(emitter, repository, 1);
            ResponseConsumer success = new ResponseConsumer(onResult, 23);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 22);
            ResponseConsumer failure = new ResponseConsumer(onError, 24);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }
         return;
      }

      // Address deletion. The Single returned by deleteAddress is subscribed directly without
      // applySchedulers, and only when both the interface and that Single are non-null.
      case 22: {
         BaseRepository repository = (ManageDeliveryAddressRepository) this.owner;
         String token = (String) this.callback;
         String addressId = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         if (api != null) {
            Single<Response<String>> single = api.deleteAddress(token, addressId);
            if (single != null) {
               StoreDetailCallback onResult = new StoreDetailCallback(emitter, repository, 28);
               ResponseConsumer success = new ResponseConsumer(onResult, 26);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 24);
               Forward failure = new Forward(onError, 9);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
               single.subscribe(observer);
               if (disposable != null) {
                  disposable.add(observer);
               }
            }
         }
         return;
      }

      // Order feedback submission from a SendOrderFeedbackRequest body. Both paths are wrapped in
      // ResponseTransformer.
      case 23: {
         SendFeedbackRepository repository = (SendFeedbackRepository) this.owner;
         String token = (String) this.callback;
         SendOrderFeedbackRequest request = (SendOrderFeedbackRequest) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.doOrderFeedbackTest(token, RequestBodyExtensionKt.toRequestBody(request))
               : null);
         if (single != null) {
            EmitterFeedbackMapper onResult = new EmitterFeedbackMapper(emitter, repository, 0);
            ResponseTransformer success = new ResponseTransformer(onResult, 6);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 28);
            ResponseTransformer failure = new ResponseTransformer(onError, 7);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }

      // Customer feedback submission. It has the same shape as case 23, with a CustomerFeedBack
      // body and mapper code 2.
      case 24: {
         SendFeedbackRepository repository = (SendFeedbackRepository) this.owner;
         String token = (String) this.callback;
         CustomerFeedBack feedback = (CustomerFeedBack) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.doCustomerFeedback(token, RequestBodyExtensionKt.toRequestBody(feedback))
               : null);
         if (single != null) {
            EmitterFeedbackMapper onResult = new EmitterFeedbackMapper(emitter, repository, 2);
            ResponseTransformer success = new ResponseTransformer(onResult, 10);
            EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 27);
            ResponseTransformer failure = new ResponseTransformer(onError, 5);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }

      // Order feedback fetch by order id. Like case 22, it subscribes without applySchedulers and
      // only when the interface and the returned Single are both non-null.
      case 25: {
         SendFeedbackRepository repository = (SendFeedbackRepository) this.owner;
         String token = (String) this.callback;
         String orderId = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         if (api != null) {
            Single<Response<FeedbackResponseNew>> orderFeedbackTest = api.getOrderFeedbackTest(token, orderId);
            if (orderFeedbackTest != null) {
               EmitterFeedbackMapper onResult = new EmitterFeedbackMapper(emitter, repository, 1);
               ResponseTransformer success = new ResponseTransformer(onResult, 8);
               EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 29);
               ResponseTransformer failure = new ResponseTransformer(onError, 9);
               ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
               orderFeedbackTest.subscribe(observer);
               if (disposable != null) {
                  disposable.add(observer);
               }
            }
         }

         return;
      }

      // Favourite or unfavourite call with a FavouriteItem body. Here the failure consumer is an
      // EmitterCartMapper built from the emitter alone.
      case 26: {
         ShoppingCartRepository repository = (ShoppingCartRepository) this.owner;
         String token = (String) this.callback;
         FavouriteItem item = (FavouriteItem) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null
               ? api.makeFoodFavouriteUnFavourite(token, RequestBodyExtensionKt.toRequestBody(item)) : null);
         if (single != null) {
            EmitterCartMapper onResult = new EmitterCartMapper(emitter, repository, 7);
            ResponseTransformer success = new ResponseTransformer(onResult, 20);
            EmitterCartMapper onError = new EmitterCartMapper(emitter, 8);
            ResponseTransformer failure = new ResponseTransformer(onError, 21);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }

      // Cart deletion by the id string in param. The success mapper receives the repository before
      // the emitter, the reverse of case 26.
      case 27: {
         ShoppingCartRepository repository = (ShoppingCartRepository) this.owner;
         String token = (String) this.callback;
         String cartId = (String) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.deleteCarts(token, cartId) : null);
         if (single != null) {
            EmitterCartMapper onResult = new EmitterCartMapper(repository, emitter, 9);
            ResponseTransformer success = new ResponseTransformer(onResult, 22);
            EmitterCartMapper onError = new EmitterCartMapper(emitter, 10);
            ResponseTransformer failure = new ResponseTransformer(onError, 23);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }

      // Cart item change from a FoodCart body. The success and failure mappers follow the argument
      // order of case 27, with codes 1 and 2.
      case 28: {
         ShoppingCartRepository repository = (ShoppingCartRepository) this.owner;
         String token = (String) this.callback;
         FoodCart cart = (FoodCart) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.changeCartItem(token, RequestBodyExtensionKt.toRequestBody(cart)) : null);
         if (single != null) {
            EmitterCartMapper onResult = new EmitterCartMapper(repository, emitter, 1);
            ResponseTransformer success = new ResponseTransformer(onResult, 13);
            EmitterCartMapper onError = new EmitterCartMapper(emitter, 2);
            ResponseTransformer failure = new ResponseTransformer(onError, 14);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }

      // Sign-up is the fallback for every unmatched code. Any code without its own branch
      // therefore sends a sign-up request and casts param to Signup.
      default: {
         BaseRepository repository = (SignUpRepository) this.owner;
         String token = (String) this.callback;
         Signup signup = (Signup) this.param;
         CompositeDisposable disposable = (CompositeDisposable) this.extra;
         PrivomexApiInterface api = repository.apiInterface;
         Single single = ExtensionsKt.applySchedulers(api != null ? api.signUp(token, RequestBodyExtensionKt.toRequestBody(signup)) : null);
         if (single != null) {
            EmitterSignUpMapper onResult = new EmitterSignUpMapper(emitter, repository, 2);
            ResponseTransformer success = new ResponseTransformer(onResult, 25);
            EmitterCartMapper onError = new EmitterCartMapper(emitter, 12);
            ResponseTransformer failure = new ResponseTransformer(onError, 26);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, failure);
            single.subscribe(observer);
            if (disposable != null) {
               disposable.add(observer);
            }
         }

         return;
      }
      }
   }
}
