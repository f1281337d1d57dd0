/* Stand-in for MagicIndicator 1.6.0 abs.IPagerNavigator (not served): what MagicIndicator hands the
   page events to. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been added to its MagicIndicator; builds the tabs. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
