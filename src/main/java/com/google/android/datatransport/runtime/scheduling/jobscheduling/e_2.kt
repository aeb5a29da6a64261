package com.google.android.datatransport.runtime.scheduling.jobscheduling

import app.privomex.handlers.Forward

/** The app's own Rx adapter (no such class in the transport library). */
class e_2(t: Any?, k: Int) : Forward(t, k)
