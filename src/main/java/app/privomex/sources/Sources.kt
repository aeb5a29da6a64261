package app.privomex.sources

import app.privomex.consumers.ConsumerRequestLambda
import app.privomex.handlers.Forward

class SourceRxAdapter(t: Any?, k: Int) : Forward(t, k)

/** Token in, the home-page layout request out. */
class SourcePresenterLambda(presenter: Any?, kind: Int) : Forward(ConsumerRequestLambda(presenter, kind), kind)
