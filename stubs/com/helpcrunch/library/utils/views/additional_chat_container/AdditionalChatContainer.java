// Stand-in for HelpCrunch's AdditionalChatContainer (library not served): the panel above the chat input, with its state o and the listener n told when it closes.
package com.helpcrunch.library.utils.views.additional_chat_container;

import android.content.Context;
import android.widget.FrameLayout;

public class AdditionalChatContainer extends FrameLayout {
    public State o = State.NONE;
    public Listener n;

    public AdditionalChatContainer(Context context) {
        super(context);
        android.view.View close = new android.view.View(context);
        close.setOnClickListener(v -> new app.privomex.handlers.CallbackDispatcher(this, 16).invoke(o.ordinal()));
        addView(close);
    }

    public enum State { NONE, REPLY, EDIT }

    public interface Listener {
        void c(int code);
    }
}
