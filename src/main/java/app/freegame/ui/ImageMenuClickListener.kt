/*
 * Handles the image viewer's popup menu. For the save item it starts an ImageSaver with the
 * activity and with itself as the SaveListener.
 */
package app.freegame.ui

import alrotra.ImageSaver
import alrotra.SaveListener
import android.view.MenuItem
import android.widget.PopupMenu
import com.torrovo.alrotra.studiotech.R
import com.torrovo.freetoplaygame.views.ImageDetailActivity

/** The image viewer's menu: "Save image" downloads the image and saves it to the gallery. */
class ImageMenuClickListener(private val activity: ImageDetailActivity, private val url: String) :
    PopupMenu.OnMenuItemClickListener, SaveListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_image) {
            ImageSaver(activity, this).save(url)
        }
        // true marks every item as handled, whether or not it is the save item.
        return true
    }
}
