package app.freegame.ui

import alrotra.ImageSaver
import alrotra.SaveListener
import android.view.MenuItem
import android.widget.PopupMenu
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.torrovo.alrotra.studiotech.R
import com.torrovo.freetoplaygame.views.ImageDetailActivity
import java.io.File

/** The image viewer's menu: "Save image" downloads the image and saves it to the gallery. */
class ImageMenuClickListener(private val activity: ImageDetailActivity, private val url: String) :
    PopupMenu.OnMenuItemClickListener, SaveListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_image) {
            @Suppress("UNCHECKED_CAST")
            Glide.with(activity).asFile().load(url)
                .listener(ImageSaver(activity, this) as RequestListener<File>).submit()
        }
        return true
    }
}
