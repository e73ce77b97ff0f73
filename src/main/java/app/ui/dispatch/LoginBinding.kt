/*
 * Inflates activity_login_screen with no parent and keeps its root, skip button and Google sign-in
 * card as fields.
 */
package app.ui.dispatch

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_login_screen. */
class LoginBinding private constructor(
    @JvmField val root: RelativeLayout,
    @JvmField val skipButton: TextView,
    @JvmField val googleSignInCard: CardView
) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): LoginBinding {
            // The layout's root element must be a RelativeLayout, or this cast throws.
            val root = inflater.inflate(R.layout.activity_login_screen, null, false) as RelativeLayout
            return LoginBinding(root, root.findViewById(R.id.skip_button), root.findViewById(R.id.google_sign_in_card))
        }
    }
}
