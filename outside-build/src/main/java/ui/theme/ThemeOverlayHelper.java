/*
 * Builds a context for a themed view. It reads materialThemeOverlay from the view's attributes and
 * default style, and if that names an overlay not already applied, it wraps the context in a
 * ThemeOverlayContext. It then re-applies the view's own theme on top, so that theme wins over the
 * overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.firebase.ui.auth.R;

import contexts.ThemeOverlayContext;

public class ThemeOverlayHelper {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {com.torrovo.alrotra.studiotech.R.attr.materialThemeOverlay};

    // Wraps the context in the materialThemeOverlay theme unless that overlay is already applied.
    public static Context wrap(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        // The overlay array has one entry, so index 0 is materialThemeOverlay, with 0 meaning
        // unset.
        int themeOverlayId = a.getResourceId(0, 0);

        a.recycle();

        boolean themeOverlayPresent =
                context instanceof ThemeOverlayContext &&
                        ((ThemeOverlayContext) context).overlayResId == themeOverlayId;

        // A context already carrying this same overlay id is returned unchanged, so nested views
        // don't stack it twice.
        if (themeOverlayId == 0 || themeOverlayPresent) {
            return context;
        }

        Context wrappedContext = new ThemeOverlayContext(context, themeOverlayId);
        a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeId = a.getResourceId(0, 0);
        int fallbackThemeId = a.getResourceId(1, 0);
        a.recycle();

        // android:theme is preferred; the library's theme attribute is used only when
        // android:theme is unset.
        if (themeId == 0) {
            themeId = fallbackThemeId;
        }
        if (themeId != 0) {
            // Passing force true lets the view's theme override values the overlay set.
            wrappedContext.getTheme().applyStyle(themeId, true);
        }
        return wrappedContext;
    }
}
