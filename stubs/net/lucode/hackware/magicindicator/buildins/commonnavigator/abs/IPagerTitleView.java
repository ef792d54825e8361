// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of the navigator; told how far the pager is on its way to or from it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    /**
     * The library's onLeave and onEnter also take a leftToRight flag.
     */
    void onDeselected(int index, int totalCount);

    /** percent 0 = this page fully shown, 1 = the next page fully shown. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** percent 0 = the previous page fully shown, 1 = this page fully shown. */
    void onEnter(int index, int totalCount, float enterPercent);
}
