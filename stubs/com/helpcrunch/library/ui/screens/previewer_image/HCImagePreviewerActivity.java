// Stand-in for HelpCrunch's HCImagePreviewerActivity (library not served): shows the image its intent's data names.
package com.helpcrunch.library.ui.screens.previewer_image;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class HCImagePreviewerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageURI(getIntent().getData());
        image.setOnClickListener(v -> new app.privomex.handlers.CallbackDispatcher(this, 3).invoke(v));
        setContentView(image);
    }
}
