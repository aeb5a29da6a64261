/*
 * Passes every value it receives, as Consumer or Function, to its target.
 */
package app.checkout.actions;

import app.privomex.handlers.Forward;

public final class SourceLambda extends Forward {
    public SourceLambda(Object target, int kind) {
        super(target, kind);
    }
}
