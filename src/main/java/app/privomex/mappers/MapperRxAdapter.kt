/*
 * Forwards values to the target lambda; as a Function, its result must be a SingleSource.
 */
package app.privomex.mappers

import app.privomex.handlers.Forward

class MapperRxAdapter(t: Any?, k: Int) : Forward(t, k)
