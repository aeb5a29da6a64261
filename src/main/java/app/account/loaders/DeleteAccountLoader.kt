package app.account.loaders

import com.app.foodmandu.util.Util
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** After an account is gone: the signed-in user's data on the device goes too. */
class DeleteAccountLoader(val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(e: SingleEmitter<Any>) {
        Util.clearPref(true)
        e.onSuccess(Unit)
    }
}
