/*
 * Sends a profile update or a password change with the stored token and reports back to the
 * matching view on the main thread.
 */
package presenteractions

import app.privomex.handlers.api
import app.privomex.handlers.showFailure
import app.privomex.handlers.unwrap
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository
import com.app.foodmandu.mvpArch.feature.repository.changePassword
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.extensions.toRequestBody
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Single

/** 17 sends the profile update, 26 the password change, each with the stored token. */
class AccountUpdateAction(val presenter: Any?, val payload: Any?, val kind: Int) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        // The cast throws if presenter is not a BasePresenter; its compositeDisposable keeps the
        // subscription.
        val d = (presenter as BasePresenter<*>).compositeDisposable
        // Any kind other than 17 takes the password path; the profile payload goes out as a Gson
        // JSON body.
        presenter.createSingle().flatMap<Any> { token ->
            if (kind == 17) unwrap(api().updateProfile(token, payload.toRequestBody()))
            else Single.wrap(ChangePasswordRepository().changePassword(token, payload, d))
        }.applySchedulers()?.subscribe({
            (view as BaseView).hideLoading()
            // The view must be an UpdateProfileView for kind 17 and a ChangePasswordView
            // otherwise, or the cast throws.
            if (kind == 17) (view as UpdateProfileView).onProfileUpdated() else (view as ChangePasswordView).onPasswordChanged()
        }, { showFailure(view, it) })?.let { d?.add(it) }
    }
}
