// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/** A line under the titles that slides with the pager. MODE_EXACTLY: the line has the set width, centred. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private List<Rect> mBounds;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private Rect bounds(int index) {
        if (mBounds == null || index < 0 || index >= mBounds.size()) {
            return null;
        }
        return mBounds.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect from = bounds(mPosition);
        if (from == null) {
            return;
        }
        Rect to = bounds(mPosition + 1);
        if (to == null) {
            to = from;
        }
        float fromLeft, fromRight, toLeft, toRight;
        // MODE_WRAP_CONTENT falls to the edge case below, so the line spans the whole title; the
        // library fits it to the title's content instead.
        if (mMode == MODE_EXACTLY) {
            fromLeft = from.exactCenterX() - mLineWidth / 2;
            fromRight = fromLeft + mLineWidth;
            toLeft = to.exactCenterX() - mLineWidth / 2;
            toRight = toLeft + mLineWidth;
        } else {
            fromLeft = from.left;
            fromRight = from.right;
            toLeft = to.left;
            toRight = to.right;
        }
        mLine.left = fromLeft + (toLeft - fromLeft) * mOffset;
        mLine.right = fromRight + (toRight - fromRight) * mOffset;
        mLine.bottom = getHeight();
        mLine.top = getHeight() - mLineHeight;
        // The library blends this page's and the next page's colours by the offset; here the
        // colour switches only at whole pages.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(Math.abs(mPosition) % mColors.size()));
        }
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }
}
