/*
 * Inflates layoutRes with an inflater taken from the parent's Context, passing viewGroup and
 * attachToRoot straight to LayoutInflater.inflate and returning its result.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {


    public static View inflate2 (final ViewGroup parent, int layoutRes, final ViewGroup viewGroup, boolean attachToRoot, String TAG) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, viewGroup, attachToRoot);
        return view;
    }
}
