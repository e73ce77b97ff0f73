/*
 * Inflates activity_game_detail and resolves each of its views once into a field for the detail
 * screen. The lookups are positional: each findViewById fills the constructor parameter at the
 * same position, and its view type is inferred from that parameter.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView

/** View binding of activity_game_detail. */
class GameDetailBinding private constructor(
    @JvmField val root: View,
    @JvmField val titleText: TextView,
    @JvmField val iconImage: CircleImageView,
    @JvmField val developerText: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val logoImage: ImageView,
    @JvmField val summaryText: TextView,
    @JvmField val rateText: TextView,
    @JvmField val installText: TextView,
    @JvmField val descriptionText: ReadMoreTextView,
    @JvmField val actionButton: View,
    @JvmField val shareButton: View,
    @JvmField val commentButton: View,
    @JvmField val backButton: View
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): GameDetailBinding {
            // With a null parent, LayoutInflater does not apply the root element's layout_
            // attributes.
            val root = inflater.inflate(R.layout.activity_game_detail, null, false)
            // A view whose real type differs from its parameter fails with a ClassCastException
            // here, for example a plain ImageView found for iconImage.
            return GameDetailBinding(root, root.findViewById(R.id.game_detail_title), root.findViewById(R.id.game_detail_icon),
                root.findViewById(R.id.game_detail_developer), root.findViewById(R.id.game_detail_progress),
                root.findViewById(R.id.game_detail_logo), root.findViewById(R.id.game_detail_summary),
                root.findViewById(R.id.game_detail_rate), root.findViewById(R.id.game_detail_install),
                root.findViewById(R.id.game_detail_description), root.findViewById(R.id.game_detail_action),
                root.findViewById(R.id.game_detail_share), root.findViewById(R.id.game_detail_comment),
                root.findViewById(R.id.game_detail_back))
        }
    }
}
