package checkbox

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils
import com.helpcrunch.library.utils.views.HCSmoothCheckBox

/** Even kinds: the inner disc's scale, the floor turning from checked to unchecked colour; odd kinds: the floor's pulse. */
class CheckBoxAnimatorListener(val cb: HCSmoothCheckBox, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val v = animator.animatedValue as Float
        if (kind % 2 == 0) {
            cb.scale = v
            cb.floorColor = ColorUtils.blendARGB(cb.checkedColor, cb.floorUnCheckedColor, v)
        } else cb.floorScale = v
        cb.postInvalidate()
    }
}

/** Once the check animation ends the tick starts drawing. */
class CheckBoxEndRunnable(val cb: HCSmoothCheckBox, val kind: Int) : Runnable {
    override fun run() {
        cb.t = true
        cb.postInvalidate()
    }
}
