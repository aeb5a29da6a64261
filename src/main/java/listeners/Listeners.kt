package listeners

import android.app.Dialog
import android.view.View

/** 1: the close button of the full-screen image dialog. */
class DialogClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
