/* Stand-in for MagicIndicator 1.6.0 commonnavigator.abs.IPagerTitleView (not served): one tab title.
   onLeave/onEnter report how far a scroll has moved off / onto this title (0..1). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
