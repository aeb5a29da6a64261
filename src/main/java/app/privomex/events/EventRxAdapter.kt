/*
 * Adapter whose Consumer and Function calls all land in the target lambda.
 */
package app.privomex.events

import app.privomex.handlers.Forward

class EventRxAdapter(t: Any?, k: Int) : Forward(t, k)
