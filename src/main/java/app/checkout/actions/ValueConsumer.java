/*
 * Rx adapter whose accept and apply both just call the target lambda.
 */
package app.checkout.actions;

import app.privomex.handlers.Forward;

public final class ValueConsumer extends Forward {
    public ValueConsumer(Object target, int kind) {
        super(target, kind);
    }
}
