package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import de.hdodenhof.circleimageview.CircleImageView

/** View binding of board_item_view. */
class LeaderboardItemBinding(
    val root: LinearLayoutCompat,
    val boardItemAvatar: CircleImageView,
    val boardItemCount: TextView,
    val boardItemName: TextView,
    val boardTopBadge: ImageView
)
