// Stand-in for HelpCrunch's file-picker MediaAdapter (library not served): a binds an item to its Listener, told when a media item is picked.
package com.helpcrunch.library.ui.screens.file_picker.adapters;

public final class MediaAdapter {
    private MediaAdapter() {
    }

    public static void a(android.view.View item, Listener listener) {
        item.setOnClickListener(new app.ui.clicks.ClickDispatcher(listener, 4));
    }

    public interface Listener {
        void a();
    }
}
