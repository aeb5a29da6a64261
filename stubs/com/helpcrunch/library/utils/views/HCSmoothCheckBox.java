// Stand-in for HelpCrunch's HCSmoothCheckBox (library not served): a round checkbox keeping its checked state s, tick flag t, tick progress i, animation length m and the scales and floor colour its animators set.
package com.helpcrunch.library.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Checkable;

public class HCSmoothCheckBox extends View implements Checkable {
    public final int checkedColor = 0xFF009688;
    public final int unCheckedColor = Color.WHITE;
    public final int floorUnCheckedColor = 0xFFDFDFDF;
    public boolean s;
    public boolean t = true;
    public float i;
    public int m = 300;
    public float scale = 1f;
    public float floorScale = 1f;
    public int floorColor = floorUnCheckedColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HCSmoothCheckBox(Context context) {
        super(context);
        paint.setStrokeWidth(4f);
        setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 15));
    }

    @Override
    public void setChecked(boolean checked) {
        s = checked;
        t = true;
        i = checked ? 1f : 0f;
        scale = checked ? 0f : 1f;
        floorScale = 1f;
        floorColor = checked ? checkedColor : floorUnCheckedColor;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return s;
    }

    @Override
    public void toggle() {
        setChecked(!s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(floorColor);
        canvas.drawCircle(r, r, r * floorScale, paint);
        paint.setColor(unCheckedColor);
        canvas.drawCircle(r, r, (r - 4f) * scale, paint);
        if (s && t) {
            i = Math.min(1f, i + 0.25f);
            canvas.drawLine(r * 0.5f, r, r * (0.5f + 0.9f * i), r * (1f - 0.5f * i), paint);
            if (i < 1f) postInvalidate();
        }
    }
}
