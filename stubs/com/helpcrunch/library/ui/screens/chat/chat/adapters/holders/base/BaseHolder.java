// Stand-in for HelpCrunch's BaseHolder (library not served): a chat row holder that keeps its click listener c.
package com.helpcrunch.library.ui.screens.chat.chat.adapters.holders.base;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public final Listener c;

    public BaseHolder(View itemView, Listener c) {
        super(itemView);
        this.c = c;
        itemView.setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 0));
    }

    public interface Listener {
        void c();
    }
}
