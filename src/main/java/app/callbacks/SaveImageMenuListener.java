/*
 * Handles the ImageSlider popup menu, calling saveImage on the slider when the save_image item is
 * picked.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.ImageSlider;

public final class SaveImageMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ImageSlider slider;
    
    public SaveImageMenuListener(ImageSlider slider) {
        this.slider = slider;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.save_image) { slider.saveImage(); }
        // Returns true for every item, so each click counts as handled even when it was not
        // save_image.
        return true;
    }
}
