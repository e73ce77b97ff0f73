/*
 * Builds the settings screen: it inflates the layout, finds each child view by ID, bundles them
 * into a SettingBinding and gives every tappable view a SettingClickListener with its own numeric
 * code. The dark-mode switch instead gets a ThemeModeListener that writes through a
 * shared-preferences editor. What is shown depends on the Firebase user read when the fragment is
 * constructed; for a signed-in user it hides the no-login block, loads the profile photo with
 * Glide and observes the view model's loggedIn data. Separately, onAttach asks Play for in-app
 * review info, and launchReview uses reviewInfo once it is set. The other public methods open the
 * store, start the free-game screen, or sign out.
 */
package com.torrovo.alrotra.ui.setting

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import databinding.SettingBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.LoginScreen
import com.torrovo.freetoplaygame.views.FreeGameActivity
import de.hdodenhof.circleimageview.CircleImageView
import listeners.SettingClickListener
import listeners.SettingObserver
import listeners.ThemeModeListener
import app.setting.AppListViewModel

class SettingFragment : Fragment() {
    /**
     * Holds views only between onCreateView and onDestroyView and is null outside that span;
     * JvmField exposes it to Java as a plain field.
     */
    @JvmField var binding : SettingBinding? = null
    lateinit var viewModel: AppListViewModel
    /**
     * Read once when the fragment instance is constructed, so a later sign-in or sign-out is not
     * seen by this instance; null means nobody was signed in then.
     */
    val currentUser = FirebaseAuth.getInstance().currentUser
    var reviewManager: ReviewManager? = null
    /**
     * Both review launches in this class do nothing while this is null.
     */
    var reviewInfo: ReviewInfo? = null

    companion object {
        /**
         * Passed to SettingObserver when observing loggedIn; onAttach builds its observer with 1
         * instead.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same AppListViewModel instance survives configuration
        // changes.
        viewModel = ViewModelProvider(this)[AppListViewModel::class.java]
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // Looks up a required child view, failing with the resource name of the missing ID
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws at once if the layout lacks that ID, so a renamed or removed view
        // fails here rather than later in a handler.
        val appManagerUnregister: Button = requireChild(R.id.app_manager_unregister)
        val darkMode: RelativeLayout = requireChild(R.id.dark_mode)
        val darkSwitch: SwitchCompat = requireChild(R.id.dark_switch)
        val deleteUser: RelativeLayout = requireChild(R.id.delete_user)
        val dummyInfo: RelativeLayout = requireChild(R.id.dummy_info)
        val feedback: Button = requireChild(R.id.feedback)
        val freeGamePort1: Button = requireChild(R.id.free_game_port1)
        val freeGamePort2: LinearLayout = requireChild(R.id.free_game_port2)
        val indexActivity: RelativeLayout = requireChild(R.id.index_activity)
        val lock: ImageView = requireChild(R.id.lock)
        val myApps: RelativeLayout = requireChild(R.id.my_apps)
        val noLogin: RelativeLayout = requireChild(R.id.no_login)
        val onlyForRegister: TextView = requireChild(R.id.only_for_register)
        val pdfScanner: Button = requireChild(R.id.pdf_scanner)
        val policy: TextView = requireChild(R.id.policy)
        val policyIndexLayout: LinearLayout = requireChild(R.id.policy_index_layout)
        val policyIndexLayoutUnlogin: LinearLayout = requireChild(R.id.policy_index_layout_unlogin)
        val policyUnlogin: TextView = requireChild(R.id.policy_unlogin)
        val post: RelativeLayout = requireChild(R.id.post)
        val premiumButton: Button = requireChild(R.id.premium_button)
        val premiumImage: ImageView = requireChild(R.id.premium_image)
        val premiumLayout: RelativeLayout = requireChild(R.id.premium_layout)
        val rate: RelativeLayout = requireChild(R.id.rate)
        val settingGrid: LinearLayout = requireChild(R.id.setting_grid)
        val settingLayout: RelativeLayout = requireChild(R.id.setting_layout)
        val shareThisApp: RelativeLayout = requireChild(R.id.share_this_app)
        val signIn: Button = requireChild(R.id.sign_in)
        val signOut: RelativeLayout = requireChild(R.id.sign_out)
        val sponsorApps: RelativeLayout = requireChild(R.id.sponsor_apps)
        val termsOfConditions: TextView = requireChild(R.id.terms_of_conditions)
        val termsOfConditionsUnlogin: TextView = requireChild(R.id.terms_of_conditions_unlogin)
        val userImage: CircleImageView = requireChild(R.id.user_image)

        // The root must be a ScrollView or the cast throws; the arguments are positional, so their
        // order must follow the SettingBinding constructor. This local shadows the field, which is
        // assigned next.
        val binding = SettingBinding(
            view as ScrollView, appManagerUnregister, darkMode, darkSwitch, deleteUser, dummyInfo,
            feedback, freeGamePort1, freeGamePort2, indexActivity, lock, myApps, noLogin,
            onlyForRegister, pdfScanner, policy, policyIndexLayout, policyIndexLayoutUnlogin,
            policyUnlogin, post, premiumButton, premiumImage, premiumLayout, rate, settingGrid,
            settingLayout, shareThisApp, signIn, signOut, sponsorApps, termsOfConditions,
            termsOfConditionsUnlogin, userImage
        )
        this.binding = binding

        // One editor for the private "Mode" preferences file is created per view and handed to the
        // switch's listener.
        val editor = requireContext().getSharedPreferences("Mode", Context.MODE_PRIVATE).edit()

        try {
            // Runs only when reviewInfo is already set; any exception from the launch is discarded
            // so view setup continues.
            reviewInfo?.let { reviewManager!!.launchReviewFlow(requireActivity(), it) }
        } catch (e: Exception) {
        }

        // Signed-in branch: the login prompt is hidden and the policy links are shown; with no
        // user, the layout's default visibility stays.
        if(currentUser != null) {
            binding.noLogin.visibility = View.GONE
            binding.policyIndexLayout.visibility = View.VISIBLE
            observeViewModel()
            Glide.with(requireContext()).load(currentUser!!.photoUrl).into(binding.userImage)
        }

        // Across this method every code from 0 to 18 is used exactly once, so a new entry should
        // take an unused number such as 19.
        binding.rate.setOnClickListener(SettingClickListener(this, 4))
        binding.myApps.setOnClickListener(SettingClickListener(this,2))
        binding.shareThisApp.setOnClickListener(SettingClickListener(this,3))
        binding.sponsorApps.setOnClickListener(SettingClickListener(this,1))
        binding.post.setOnClickListener(SettingClickListener(this,11))
        binding.deleteUser.setOnClickListener(SettingClickListener(this,10))
        binding.premiumLayout.setOnClickListener(SettingClickListener(this,8))
        binding.signOut.setOnClickListener(SettingClickListener(this,12))

        // Keeps only the night bits of uiMode: a normal-type night configuration has uiMode 0x21,
        // and 0x21 masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES.
        val currentNightMode = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        if (currentNightMode == UI_MODE_NIGHT_YES) {
            // Set before the ThemeModeListener is attached below, so this programmatic check does
            // not fire that listener or write to the editor.
            binding.darkSwitch.isChecked = true
        }

        binding.feedback.setOnClickListener(SettingClickListener(this,5))
        binding.pdfScanner.setOnClickListener(SettingClickListener(this,13))
        binding.premiumButton.setOnClickListener(SettingClickListener(this,9))
        binding.darkSwitch.setOnCheckedChangeListener(ThemeModeListener(editor))
        binding.appManagerUnregister.setOnClickListener(SettingClickListener(this,14))
        binding.termsOfConditions.setOnClickListener(SettingClickListener(this,15))
        binding.policy.setOnClickListener(SettingClickListener(this,17))
        binding.policyUnlogin.setOnClickListener(SettingClickListener(this,18))
        binding.signIn.setOnClickListener(SettingClickListener(this,0))
        binding.termsOfConditionsUnlogin.setOnClickListener(SettingClickListener(this,16))
        binding.freeGamePort1.setOnClickListener(SettingClickListener(this,7))
        binding.freeGamePort2.setOnClickListener(SettingClickListener(this,6))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which can outlive its view, does not keep the
        // destroyed hierarchy alive.
        this.binding = null
    }

    /**
     * Called from onCreateView and from each onResume, in both cases only when currentUser is
     * non-null.
     */
    fun observeViewModel() {
        // Observation is tied to the view lifecycle, so it stops after onDestroyView. An earlier
        // observer goes first, so each resume leaves one.
        viewModel.loggedIn.removeObservers(viewLifecycleOwner)
        viewModel.loggedIn.observe(viewLifecycleOwner, SettingObserver(this, DEFAULT_VALUE))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to the given context if applicationContext is null.
        reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
        // The request is asynchronous: a successful result goes to a SettingObserver built with 1,
        // and a failure is only logged.
        reviewManager!!.requestReviewFlow()
            .addOnSuccessListener { SettingObserver(this, 1).onChanged(it) }
            .addOnFailureListener { Log.i("SettingFragment", "In-app review is not available: $it") }
    }

    override fun onResume() {
        super.onResume()
        if(currentUser != null) {
            observeViewModel()
        }
    }

    /** Shows the in-app review with the ReviewInfo that came back, if any. */
    fun launchReview() {
        // Returns while no review info is present; the activity is also checked, so a call after
        // detaching does nothing.
        val info = reviewInfo ?: return
        activity?.let { reviewManager?.launchReviewFlow(it, info) }
    }

    /** Feedback goes through the app's store page. */
    fun contactUs() {
        openMarket("market://details?id=" + requireContext().packageName)
    }

    fun openFreeGame() {
        // The isPremium extra is always true here, whatever the user's state.
        startActivity(Intent(context, FreeGameActivity::class.java).putExtra("isPremium", true))
    }

    fun openMarket(url : String) {
        // If no installed app handles the URI, ActivityNotFoundException is caught and a long
        // toast is shown instead of crashing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Impossible to find an application for the market", Toast.LENGTH_LONG).show()
        }
    }

    fun signOut(){
        FirebaseAuth.getInstance().signOut()
        requireContext().startActivity(Intent(context, LoginScreen::class.java))
        // Finishing the host activity after starting LoginScreen means Back does not return to
        // this signed-out settings screen.
        requireActivity().finish()
    }
}
