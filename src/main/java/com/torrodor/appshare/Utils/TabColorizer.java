/*
 * Supplies the indicator color for a tab position; SlidingTabStrip calls it when drawing.
 */
package com.torrodor.appshare.Utils;

public interface TabColorizer {

    int getIndicatorColor(int position);

}
