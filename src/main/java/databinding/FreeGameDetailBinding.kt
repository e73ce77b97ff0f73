package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of activity_free_game_detail. */
class FreeGameDetailBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val date: TextView,
    @JvmField val desLayout: LinearLayout,
    @JvmField val developer: TextView,
    @JvmField val finish: RelativeLayout,
    @JvmField val genre: TextView,
    @JvmField val info: LinearLayout,
    @JvmField val link: TextView,
    @JvmField val longDes: TextView,
    @JvmField val platform: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val publisher: TextView,
    @JvmField val requireGraphics: TextView,
    @JvmField val requireMemory: TextView,
    @JvmField val requireOs: TextView,
    @JvmField val requireProcessor: TextView,
    @JvmField val requireStorage: TextView,
    @JvmField val requirement: LinearLayout,
    @JvmField val share: RelativeLayout,
    @JvmField val shortDes: TextView,
    @JvmField val thumbnail: ImageView,
    @JvmField val title: TextView,
    @JvmField val topbar: RelativeLayout,
    @JvmField val screenshotList: RecyclerView
)
