package app.privomex.action;

import app.privomex.handlers.ForwardKt;
import app.privomex.handlers.Leaf;
import kotlin.Unit;

/** The end of a request no screen waits for: a failure is logged, an answer needs nothing. */
public final class CartFragmentErrorHandler extends Leaf {
    public CartFragmentErrorHandler(int kind) {
        super(null, null, kind);
    }

    @Override
    public Object invoke(Object v) {
        return v instanceof Throwable ? ForwardKt.logError(v) : Unit.INSTANCE;
    }
}
