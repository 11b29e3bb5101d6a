/*
 * Draws the tab bar as a row of tab views, with a colored indicator under the selected tab and a
 * border along the bottom edge. TabPageChangeListener passes it the current page and the scroll
 * fraction through setSelectedPosition. onDraw then slides the indicator toward the next tab and
 * blends its color as the fraction grows. Colors come from the custom TabColorizer when one is
 * set, otherwise from a default colorizer that cycles through a color array.
 */
package com.torrodor.appshare.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;		//bottom border for the complete tab bar
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;	//indicator bellow individual tabs (colored line)
    private final Paint selectedIndicatorPaint;

    private final DefaultTabColorizer defaultColorizer;
    private final int bottomBorderColor;
    private int selectedPosition;
    private float positionOffset;
    private TabColorizer customColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The border takes the theme's foreground RGB with a low fixed alpha.
        bottomBorderColor = withAlpha(outValue.data, (byte)0x26);

        
        defaultColorizer = new DefaultTabColorizer();
        defaultColorizer.setColors(new int[]{0xff33b5e5});

        // Zero thickness makes the bottom-border rectangle in onDraw empty, so no border shows.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        // 3 dp converted to pixels; at density 2.0 this is 6 px.
        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    void setTabColorizer(TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs
     * are indicated with the same color.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Clearing the custom colorizer makes onDraw fall back to the default colorizer, which now
        // holds these colors.
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    /**
     * Each call invalidates the view, so onDraw runs again with the new indicator position.
     */
    void setSelectedPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final TabColorizer tabColorizer = (customColorizer != null)
                ? customColorizer
                : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index here; TabPageChangeListener checks the
            // range before setting it.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();

            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The indicator moves and blends only during a swipe toward an existing next tab; on
            // the last tab it stays under that tab.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is weighted by positionOffset, so the color shifts toward the next
                    // tab's color as the swipe goes on.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of both edges. At offset 0.25, with the current tab at
                // 0..100 and the next at 100..220, left is 25 and right is 130.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes each RGB channel with weight ratio on color1 and 1 - ratio on color2, and drops alpha.
     * With ratio 0.5, red channels of 200 and 100 give 150.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }


}
