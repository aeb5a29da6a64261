// Stand-in for HelpCrunch's HcPlaceholderView (library not served): a placeholder whose binding c holds its two views d and h.
package com.helpcrunch.library.utils.views.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HcPlaceholderView extends LinearLayout {
    public final Binding c;

    public HcPlaceholderView(Context context) {
        this(context, null);
    }

    public HcPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        c = new Binding(new View(context), new View(context));
        addView(c.d, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(c.h, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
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
