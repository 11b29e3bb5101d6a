/*
 * Picks indicator colors by cycling through an array; with two colors, positions 0, 2 and 4 get
 * the first.
 */
package com.torrodor.appshare.Utils;

class DefaultTabColorizer implements TabColorizer {

    private int[] colors;

    @Override
    public final int getIndicatorColor(int position) {
        return colors[position % colors.length];
    }

    void setColors(int... colors) {
        this.colors = colors;
    }

}
