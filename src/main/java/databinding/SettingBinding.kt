package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import de.hdodenhof.circleimageview.CircleImageView

/** View binding of fragment_setting. */
class SettingBinding(
    @JvmField val root: ScrollView,
    @JvmField val appManagerUnregister: Button,
    @JvmField val darkMode: RelativeLayout,
    @JvmField val darkSwitch: SwitchCompat,
    @JvmField val deleteUser: RelativeLayout,
    @JvmField val dummyInfo: RelativeLayout,
    @JvmField val feedback: Button,
    @JvmField val freeGamePort1: Button,
    @JvmField val freeGamePort2: LinearLayout,
    @JvmField val indexActivity: RelativeLayout,
    @JvmField val lock: ImageView,
    @JvmField val myApps: RelativeLayout,
    @JvmField val noLogin: RelativeLayout,
    @JvmField val onlyForRegister: TextView,
    @JvmField val pdfScanner: Button,
    @JvmField val policy: TextView,
    @JvmField val policyIndexLayout: LinearLayout,
    @JvmField val policyIndexLayoutUnlogin: LinearLayout,
    @JvmField val policyUnlogin: TextView,
    @JvmField val post: RelativeLayout,
    @JvmField val premiumButton: Button,
    @JvmField val premiumImage: ImageView,
    @JvmField val premiumLayout: RelativeLayout,
    @JvmField val rate: RelativeLayout,
    @JvmField val settingGrid: LinearLayout,
    @JvmField val settingLayout: RelativeLayout,
    @JvmField val shareThisApp: RelativeLayout,
    @JvmField val signIn: Button,
    @JvmField val signOut: RelativeLayout,
    @JvmField val sponsorApps: RelativeLayout,
    @JvmField val termsOfConditions: TextView,
    @JvmField val termsOfConditionsUnlogin: TextView,
    @JvmField val userImage: CircleImageView
) {
    /** The My posts row. */
    @JvmField val myPostsButton: View = post
    /** The sign-out row. */
    @JvmField val signOutButton: View = signOut
    /** The premium mark, shown to premium members. */
    @JvmField val optionalView: View = premiumImage
}
