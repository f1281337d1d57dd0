/* Stand-in for MagicIndicator 1.6.0 commonnavigator.abs.IPagerIndicator (not served): the view drawn
   under the titles; it follows the pager through these calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where the titles are, after each layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
