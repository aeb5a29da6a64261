/*
 * Kind picks the job, with a and b as the captured values: 5 opens the chat list over the
 * activity's content, passing the order id and v as the user; 7 ends a splash social login; 8
 * emits v into a; 20 maps a token to a cart-item change; every other kind gives v to the home
 * listener in b.
 */
package app.privomex.actions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.privomex.handlers.Leaf
import app.privomex.handlers.emit
import app.privomex.handlers.homeLoaded
import app.privomex.handlers.saveToken
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.repository.changeCartItem
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.helpcrunch.library.ui.screens.chats_list.HcChatsListFragment

/** 5 opens the support chat for an order, 7 a splash social login, 8 the home layout answer, 20 a cart-item request, 28 a home-page answer. */
class ActionLambda(a: Any?, b: Any?, kind: Int) : Leaf(a, b, kind) {
    override fun invoke(v: Any?): Any? = when (kind) {
        5 -> (b as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content,
            HcChatsListFragment().apply { arguments = Bundle().apply { putString("orderId", (a as OrderHistory).orderId); putString("user", v?.toString()) } }
        ).addToBackStack(null).commit()
        // The token is stored before the view hears of success; a v that is not a LoginResponse
        // stores nothing.
        7 -> { saveToken(v); (a as SplashScreenView).onSocialLoginSuccess(b as SocialLogin?) }
        8 -> emit(a, v)
        20 -> ShoppingCartRepository().changeCartItem(v as String?, b, (a as BasePresenter<*>).compositeDisposable)
        else -> homeLoaded(b, v)
    }
}
