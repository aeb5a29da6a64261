package app.privomex.responses

import app.privomex.handlers.Forward

typealias ResponseViewLambda = R.CartFragmentResultHandler

class ResponseRxAdapter(t: Any?, k: Int) : Forward(t, k)
