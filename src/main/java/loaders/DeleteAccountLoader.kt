package loaders

import app.privomex.handlers.Forward

class DeleteAccountLoader(t: Any?, k: Int) : Forward(t, k)
