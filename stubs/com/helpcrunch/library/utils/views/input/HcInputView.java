// Stand-in for HelpCrunch's HcInputView (library not served): the chat input box around its text field p.
package com.helpcrunch.library.utils.views.input;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class HcInputView extends FrameLayout {
    public final EditText p;

    public HcInputView(Context context) {
        super(context);
        p = new EditText(context);
        addView(p);
        setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 23));
    }
}
