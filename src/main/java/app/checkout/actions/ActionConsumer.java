/*
 * Forwards each Rx value, whether consumed or mapped, to the target lambda.
 */
package app.checkout.actions;

import app.privomex.handlers.Forward;

public final class ActionConsumer extends Forward {
    public ActionConsumer(Object target, int kind) {
        super(target, kind);
    }
}
