// Stand-in for HelpCrunch's HcBottomPopupView (library not served): a popup whose handler a runs the auto-hide runnable b, and its cancel control c.
package com.helpcrunch.library.utils.cancel_popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class HcBottomPopupView extends FrameLayout {
    public final Handler a = new Handler(Looper.getMainLooper());
    public final android.view.View c;
    public final Runnable b = () -> setVisibility(GONE);

    public HcBottomPopupView(Context context) {
        super(context);
        addView(c = new android.view.View(context));
        c.setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 10));
    }

    public void show(long timeoutMs) {
        setVisibility(VISIBLE);
        a.postDelayed(b, timeoutMs);
    }
}
