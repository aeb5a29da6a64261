// Stand-in for HelpCrunch's HcChatsListFragment (library not served): the chats list, whose host activity, when it is a Listener, becomes e and opens chats.
package com.helpcrunch.library.ui.screens.chats_list;

import android.content.Context;
import android.view.*;
import androidx.fragment.app.Fragment;

public class HcChatsListFragment extends Fragment {
    public Listener e;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        e = context instanceof Listener ? (Listener) context : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
        View newChat = new View(requireContext());
        newChat.setOnClickListener(new app.ui.clicks.ClickDispatcher(this, -1));
        return newChat;
    }

    public interface Listener {
        void c3(Object chat, Object agent, boolean p2, boolean p3, boolean p4, boolean newChat, boolean p6, Object p7, Object p8, boolean p9, int p10);
    }
}
