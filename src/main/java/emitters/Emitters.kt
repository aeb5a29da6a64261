/*
 * Two EmitterLeaf subclasses that only pass their constructor arguments through.
 */
package emitters

import app.privomex.handlers.EmitterLeaf
import io.reactivex.SingleEmitter

class EmitterErrorHandler(e: SingleEmitter<*>, k: Int) : EmitterLeaf(e, k)

class RepositoryEmitterCallback(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)
