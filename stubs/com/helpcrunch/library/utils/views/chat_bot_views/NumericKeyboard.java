// Stand-in for HelpCrunch's chat-bot NumericKeyboard (library not served): ten digit keys and a delete key, and the listener q the keys report to; a click listener set on it goes to every key.
package com.helpcrunch.library.utils.views.chat_bot_views;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NumericKeyboard extends GridLayout {
    public Listener q;

    public NumericKeyboard(Context context) {
        super(context);
        setColumnCount(3);
        for (int digit = 1; digit <= 10; digit++) {
            TextView key = new TextView(context);
            key.setText(String.valueOf(digit % 10));
            addView(key);
        }
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_input_delete);
        addView(delete);
        setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 18));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setOnClickListener(listener);
    }

    public interface Listener {
        void b(String text);

        void a();
    }
}
