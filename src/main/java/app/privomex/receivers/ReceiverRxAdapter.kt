package app.privomex.receivers

typealias ReceiverRxAdapter = dispatch.ActionDispatcher
