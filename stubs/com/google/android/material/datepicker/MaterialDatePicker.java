// Stand-in for Material's MaterialDatePicker (its header toggle members are private in the served class, which this replaces): confirm button q0, input-mode toggle o0 (its click is ClickDispatcher 28), input mode L, and the calendar or text picker shown for the mode.
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;

public class MaterialDatePicker<S> {
    public static final int INPUT_MODE_CALENDAR = 0;
    public static final int INPUT_MODE_TEXT = 1;
    public final Button q0;
    public final CheckableImageButton o0;
    public final View calendar;
    public final View textInput;
    public int L;
    private final DateSelector<S> dateSelector;

    public MaterialDatePicker(Context context, DateSelector<S> dateSelector, int inputMode) {
        this.dateSelector = dateSelector;
        q0 = new Button(context);
        o0 = new CheckableImageButton(context);
        calendar = new View(context);
        textInput = new View(context);
        L = inputMode;
        q0.setEnabled(dateSelector.isSelectionComplete());
        o0.setChecked(inputMode == INPUT_MODE_TEXT);
        m4(o0);
        l4();
        o0.setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 28));
    }

    public DateSelector<S> i4() {
        return dateSelector;
    }

    public void m4(CheckableImageButton toggle) {
        toggle.setContentDescription(toggle.getContext().getString(toggle.isChecked()
                ? R.string.mtrl_picker_toggle_to_calendar_input_mode : R.string.mtrl_picker_toggle_to_text_input_mode));
    }

    public void l4() {
        calendar.setVisibility(L == INPUT_MODE_TEXT ? View.GONE : View.VISIBLE);
        textInput.setVisibility(L == INPUT_MODE_TEXT ? View.VISIBLE : View.GONE);
    }
}
