/*
 * A Forward subclass that adds nothing beyond its arguments.
 */
package editcart

import app.privomex.handlers.Forward

class EditCartFlatMapper(t: Any?, k: Int) : Forward(t, k)
