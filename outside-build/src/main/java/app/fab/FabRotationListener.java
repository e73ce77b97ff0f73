/*
 * Pre-draw hook that stores the y view's rotation in r and calls v only when that rotation has
 * changed.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {

    public final d_2 fab;

    public FabRotationListener(d_2 fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        d_2 fab = this.fab;
        float rotation = fab.y.getRotation();
        // Equal values skip v; true is returned either way, so drawing goes ahead.
        if (fab.r == rotation) {
            return true;
        }
        fab.r = rotation;
        fab.v();
        return true;
    }
}
