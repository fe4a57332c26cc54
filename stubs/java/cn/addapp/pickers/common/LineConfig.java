/* Stand-in for android-pickers' LineConfig (cn.addapp.pickers.common), not served by any registry
 * (JCenter only): written from the app's calls. Colour and alpha (0-255) of the lines between items. */
package cn.addapp.pickers.common;

import android.graphics.Color;

public class LineConfig {
    private int color = Color.GRAY;
    private int alpha = 255;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** The colour with the alpha applied. */
    public int getColorWithAlpha() {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
