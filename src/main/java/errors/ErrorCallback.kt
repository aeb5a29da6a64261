/*
 * A Forward subclass that adds no behaviour of its own.
 */
package errors

import app.privomex.handlers.Forward

class ErrorCallback(t: Any?, k: Int) : Forward(t, k)
