/*
 * Subclasses Forward, passing both constructor arguments through unchanged and adding nothing.
 */
package repositoryconsumers

import app.privomex.handlers.Forward

class RepositoryConsumer(t: Any?, k: Int) : Forward(t, k)
