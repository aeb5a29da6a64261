/*
 * A Forward under another name: values go to the target lambda.
 */
package callbacks

import app.privomex.handlers.Forward

class ViewCallback(t: Any?, k: Int) : Forward(t, k)
