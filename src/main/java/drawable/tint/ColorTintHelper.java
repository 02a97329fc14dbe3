/*
 * Builds a color filter that tints a drawable with the tint color matching its current state, or
 * returns null when the tint or the mode is missing.
 */
package drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class ColorTintHelper {

    public static PorterDuffColorFilter createColorFilter(Drawable drawable,
                                                          ColorStateList tint,
                                                          PorterDuff.Mode tintMode) {

        if (tint == null || tintMode == null) {
            return null;
        }
        // Falls back to transparent when the tint list has no color for the drawable's state set.
        int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);

    }
}
