// Stand-in for HelpCrunch's KbLocalePickerDialog (library not served): a dialog fragment listing the device's locales.
package com.helpcrunch.library.utils.locale_picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import java.util.Locale;

public class KbLocalePickerDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Locale[] locales = Locale.getAvailableLocales();
        String[] names = new String[locales.length];
        for (int i = 0; i < locales.length; i++) names[i] = locales[i].getDisplayName();
        android.view.View close = new android.view.View(requireContext());
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 12));
        return new AlertDialog.Builder(requireContext()).setCustomTitle(close).setItems(names, null).create();
    }
}
