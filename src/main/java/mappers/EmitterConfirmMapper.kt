/*
 * An EmitterLeaf subclass that only passes its arguments through.
 */
package mappers

import app.privomex.handlers.EmitterLeaf

class EmitterConfirmMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)
