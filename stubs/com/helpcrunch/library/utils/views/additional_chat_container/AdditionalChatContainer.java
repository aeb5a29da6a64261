// Stand-in for HelpCrunch's AdditionalChatContainer (library not served): the panel above the chat input, with its state o and the listener n told when it closes.
package com.helpcrunch.library.utils.views.additional_chat_container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdditionalChatContainer extends FrameLayout {
    public State o = State.NONE;
    public Listener n;

    public AdditionalChatContainer(Context context) {
        this(context, null);
    }

    public AdditionalChatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum State { NONE, REPLY, EDIT }

    public interface Listener {
        void c(int code);
    }
}
