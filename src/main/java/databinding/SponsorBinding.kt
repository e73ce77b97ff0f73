/*
 * Inflates activity_sponsor and holds the views that the Sponsor screen uses; the private
 * constructor makes inflate the only way to get one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_sponsor. */
class SponsorBinding private constructor(
    @JvmField val root: View,
    @JvmField val progressBar: ProgressBar,
    @JvmField val back: View,
    @JvmField val watchAd: View,
    @JvmField val submit: View
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): SponsorBinding {
            // The layout is inflated with no parent and is not attached; the caller adds root to
            // the screen with setContentView.
            val root = inflater.inflate(R.layout.activity_sponsor, null, false)
            return SponsorBinding(root, root.findViewById(R.id.sponsor_progress_bar), root.findViewById(R.id.sponsor_back),
                root.findViewById(R.id.sponsor_watch_ad), root.findViewById(R.id.sponsor_submit))
        }
    }
}
