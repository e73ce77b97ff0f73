/*
 * Handles a choice from the image slider's popup menu: the save_image item calls saveImage on the
 * slider, and any other item does nothing.
 */
package app.ads3;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.ImageSlider;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSliderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ImageSlider imageSlider;

    public ImageSliderMenuListener(ImageSlider imageSlider) {
        this.imageSlider = imageSlider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ImageSlider imageSlider = this.imageSlider;
        Intrinsics.checkNotNullParameter(imageSlider, "this$0");
        if(item.getItemId() == R.id.save_image) {
            imageSlider.saveImage();
        }

        // Returning true marks every click as consumed, including items that had no effect.
        return true;
    }
}
