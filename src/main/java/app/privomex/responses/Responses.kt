/*
 * Rx adapter that hands each value, unchanged, to its target lambda.
 */
package app.privomex.responses

import app.privomex.handlers.Forward

class ResponseRxAdapter(t: Any?, k: Int) : Forward(t, k)
