/*
 * Inflates activity_my_apps with no parent and looks up its progress bar, list and back view once
 * into fields.
 */
package app.ui.dispatch

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_my_apps. */
class MyAppsBinding private constructor(
    @JvmField val root: View,
    @JvmField val progress: ProgressBar,
    @JvmField val recycler: RecyclerView,
    @JvmField val back: View
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): MyAppsBinding {
            val root = inflater.inflate(R.layout.activity_my_apps, null, false)
            // The lookups must follow the constructor's parameter order, since the values are
            // passed by position.
            return MyAppsBinding(root, root.findViewById(R.id.my_apps_progress), root.findViewById(R.id.my_apps_recycler),
                root.findViewById(R.id.my_apps_back))
        }
    }
}
