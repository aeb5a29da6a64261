// Stand-in for HelpCrunch's file-picker MediaAdapter (library not served): only its Listener, told when a media item is picked.
package com.helpcrunch.library.ui.screens.file_picker.adapters;

public final class MediaAdapter {
    private MediaAdapter() {
    }

    public interface Listener {
        void a();
    }
}
