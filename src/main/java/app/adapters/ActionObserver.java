/*
 * Reacts to observed value changes for one view, with the reaction fixed by mode. Modes 0 and 1
 * each reveal one ImageView when a true Boolean arrives. Any other mode treats the value as a Uri
 * and opens a share chooser for it.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.torrovo.alrotra.studiotech.R;

public final class ActionObserver implements Observer{
    // Selects the reaction performed by onChanged
    public final int mode;
    public final View view;

    public ActionObserver(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                View view0 = view;
                Boolean x = (Boolean) value;
                // Null or false leaves the icon as it is; nothing here hides it again.
                if (x != null && x) {
                    ((ImageView) view0.findViewById(R.id.clown_comment)).setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                View view1 = view;
                Boolean x2 = (Boolean) value;
                if (x2 != null && x2) {
                    ((ImageView) view1.findViewById(R.id.clown_community)).setVisibility(View.VISIBLE);
                }
                return;
            default:
                View view3 = view;
                Uri x3 = (Uri) value;
                // A null Uri skips sharing; the wildcard type lets the chooser offer any app that
                // accepts a stream.
                if (x3 != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, x3);
                    view3.getContext().startActivity(Intent.createChooser(shareIntent, "Share app via"));
                }
                return;
        }
    }

}
