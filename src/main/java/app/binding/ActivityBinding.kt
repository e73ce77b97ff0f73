/*
 * Inflates fragment_home without attaching it and looks up its two lists and its progress bar
 * once, so callers use the fields instead of repeated findViewById calls.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.alrotra.studiotech.R

/** View binding of fragment_home. */
class ActivityBinding private constructor(
    @JvmField val root: View,
    @JvmField val gameRecycler: RecyclerView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val appRecycler: RecyclerView
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ActivityBinding {
            // parent only supplies layout parameters; attachToRoot false leaves adding root to the
            // caller.
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            return ActivityBinding(root, root.findViewById(R.id.game_recycler), root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.app_recycler))
        }
    }
}
