package compat

import android.app.Activity

object TransitionCompat {
    /** API 34's way to fade an activity out as it closes. */
    fun overrideCloseTransition(activity: Activity) =
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, android.R.anim.fade_out)
}
