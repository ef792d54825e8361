// Stand-in for AndroidTagView (co.lujun.androidtagview), written from the project's callers.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** One tag chip: its text on a rounded grey background. */
public class TagView extends TextView {

    /**
     * Colour, size, padding and background are fixed here; AndroidTagView takes them from the
     * container's settings.
     */
    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setSingleLine();
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        setTextSize(13);
        int h = (int) (12 * density), v = (int) (5 * density);
        setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xfff2f2f2);
        bg.setCornerRadius(15 * density);
        setBackground(bg);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
