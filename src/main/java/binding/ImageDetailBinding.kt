package binding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_image_detail. */
class ImageDetailBinding(val root: ConstraintLayout, val imageAction: ImageView, val screenshotDetail: ImageView)
