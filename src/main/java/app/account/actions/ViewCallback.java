/*
 * Shows the delete-account form's outcome on the view held in a; any kind other than 1, not just
 * 2, is treated as a failure.
 */
package app.account.actions;

import app.privomex.handlers.ForwardKt;
import app.privomex.handlers.Leaf;

import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView;
import com.google.gson.JsonElement;

import kotlin.Unit;

/** 1: the delete-account form (its reasons) shows; 2: loading it failed. */
public final class ViewCallback extends Leaf {
    public ViewCallback(DeleteAccountView view, int kind) {
        super(view, null, kind);
    }

    @Override
    public Object invoke(Object v) {
        DeleteAccountView view = (DeleteAccountView) a;
        if (kind != 1) ForwardKt.showFailure(view, v);
        else {
            view.hideLoading();
            // v must be a JsonElement, and loading hides before the form is drawn.
            view.showDeleteForm((JsonElement) v);
        }
        return Unit.INSTANCE;
    }
}
