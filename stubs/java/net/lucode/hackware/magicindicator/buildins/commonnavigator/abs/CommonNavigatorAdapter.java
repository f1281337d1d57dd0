/* Stand-in for MagicIndicator 1.6.0 commonnavigator.abs.CommonNavigatorAdapter (not served): supplies
   the tab count, one title view per tab and the indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
