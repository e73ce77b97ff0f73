/*
 * Inflates activity_developer_page with no parent and looks up its progress bar, list and back
 * view once into fields.
 */
package app.developer

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_developer_page. */
class DeveloperPageBinding private constructor(
    @JvmField val root: View,
    @JvmField val progress: ProgressBar,
    @JvmField val recycler: RecyclerView,
    @JvmField val back: View
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DeveloperPageBinding {
            val root = inflater.inflate(R.layout.activity_developer_page, null, false)
            // Arguments follow constructor order, and a view of another type than its parameter
            // fails with a ClassCastException here.
            return DeveloperPageBinding(root, root.findViewById(R.id.developer_progress), root.findViewById(R.id.developer_recycler),
                root.findViewById(R.id.developer_back))
        }
    }
}
