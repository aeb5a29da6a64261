// Stand-in for HelpCrunch's HcPlaceholderView (library not served): a placeholder whose binding c holds its two views d and h.
package com.helpcrunch.library.utils.views.placeholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class HcPlaceholderView extends LinearLayout {
    public final Binding c;

    public HcPlaceholderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        c = new Binding(new View(context), new View(context));
        addView(c.d, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(c.h, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        post(() -> new app.privomex.handlers.CallbackDispatcher(this, 27).invoke(h / 2));
    }

    public static final class Binding {
        public final View d;
        public final View h;

        Binding(View d, View h) {
            this.d = d;
            this.h = h;
        }
    }
}
