package app.privomex.handlers

class ResultMapper(t: Any?, k: Int) : Forward(t, k)
