// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the titles; it follows the pager's scroll. */
public interface IPagerIndicator {
    /** Bounds of each page's title, indexed by page; null where a page has no title. */
    void onPositionDataProvide(List<Rect> titleBounds);

    /**
     * The library's indicator gets PositionData, not Rects.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
