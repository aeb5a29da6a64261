package app.privomex.action;

import app.privomex.handlers.ForwardKt;
import app.privomex.handlers.Leaf;

/** A failed cancel-order request on the order-detail screen. */
public final class ViewCallback extends Leaf {
   public ViewCallback(Object view, int kind) {
      super(view, null, kind);
   }

   @Override
   public Object invoke(Object v) {
      ForwardKt.showFailure(a, v);
      return null;
   }
}
