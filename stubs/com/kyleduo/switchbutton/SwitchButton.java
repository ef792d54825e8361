// Stand-in for SwitchButton (com.kyleduo.switchbutton), written from the project's callers.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch: a rounded track (coloured when on) with a round thumb at the on or off end; a tap toggles. */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        mTrack.set(0, 0, w, h);
        // The colours are fixed, unlike the library's SwitchButton, which reads kswTintColor and
        // similar layout attributes.
        mPaint.setColor(isChecked() ? 0xfffe2f4c : 0xffdddddd);
        canvas.drawRoundRect(mTrack, r, r, mPaint);
        mPaint.setColor(0xffffffff);
        float inset = h / 14;
        canvas.drawCircle(isChecked() ? w - r : r, r, r - inset, mPaint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The thumb jumps with no slide, whereas the library animates it.
        invalidate();
    }
}
