package app.privomex.bindings

typealias BindingRxAdapter = callbacks.DispatchAdapter
