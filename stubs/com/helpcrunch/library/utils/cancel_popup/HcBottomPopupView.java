// Stand-in for HelpCrunch's HcBottomPopupView (library not served): a popup whose handler a runs the auto-hide runnable b.
package com.helpcrunch.library.utils.cancel_popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HcBottomPopupView extends FrameLayout {
    public final Handler a = new Handler(Looper.getMainLooper());
    public final Runnable b = () -> setVisibility(GONE);

    public HcBottomPopupView(Context context) {
        this(context, null);
    }

    public HcBottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(long timeoutMs) {
        setVisibility(VISIBLE);
        a.postDelayed(b, timeoutMs);
    }
}
