/* Stand-in for MagicIndicator 1.6.0 commonnavigator.model.PositionData (not served): where one title
   sits in the navigator (its bounds and its text's horizontal bounds), for the indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
