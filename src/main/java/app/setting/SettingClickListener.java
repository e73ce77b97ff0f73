/*
 * Routes clicks on the settings screen's buttons, one listener per button, with the action code
 * fixed when the fragment creates it. Actions open screens (login, my apps, sponsor), pass store
 * or web addresses to the fragment's openMarket, call contactUs, share the app's store link,
 * confirm sign-out through an AlertDialog wired to DialogButtonListener, or list the user's own
 * Community documents in a full-screen dialog fed by the fragment's AppListViewModel. Several
 * codes share an action, and any code not matched falls to the privacy page.
 */
package app.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DismissDialogListener;
import app.adapters.DismissListener;
import app.detail.ResultHandler;
import app.ui.dispatch.UiEventDispatcher;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Query;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.alrotra.ui.my_apps.MyApps;
import com.torrovo.alrotra.ui.setting.SettingFragment;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import java.util.ArrayList;

import databinding.SettingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; final, so one listener always performs the same action.
     */
    public final int action;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment settingFragment, int i) {
        this.action = i;
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.startActivity(new Intent(settingFragment.getContext(), LoginScreen.class));
                // Finishing the hosting activity after starting LoginScreen keeps Back from
                // returning to settings.
                settingFragment.requireActivity().finish();
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // The market: scheme with this package name points the store at the app's own
                // listing; codes 1 and 2 do the same.
                settingFragment.openMarket("market://details?id=" + settingFragment.requireContext().getPackageName());
                return;
            }
            case 2: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.openMarket("market://details?id=" + settingFragment.requireContext().getPackageName());
                return;
            }
            case 3: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Codes 3 and 4 both go to the fragment's contactUs.
                settingFragment.contactUs();
                return;
            }
            case 4: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.contactUs();
                return;
            }
            case 5: {
                // Show the user's own community posts in a full screen dialog
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                SettingBinding binding = settingFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.myPostsButton.startAnimation(AnimationUtils.loadAnimation(settingFragment.getContext(), R.anim.bigger));
                SettingBinding currentBinding = settingFragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.myPostsButton.startAnimation(AnimationUtils.loadAnimation(settingFragment.getContext(), R.anim.back_to_size));
                Dialog dialog;
                // Above API 21 the dialog uses the platform's full-screen Material theme with no
                // action bar; otherwise the default dialog theme.
                if (Build.VERSION.SDK_INT > 21) {
                    dialog = new Dialog(settingFragment.requireContext(), android.R.style.Theme_Material_NoActionBar_Fullscreen);
                } else {
                    dialog = new Dialog(settingFragment.requireContext());
                }
                dialog.setContentView(R.layout.activity_full_app_type);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // Set before show() so the dialog opens and closes with the animationdialog
                // transitions.
                window.getAttributes().windowAnimations = R.style.animationdialog;
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.full_type_recycler);
                ImageView backButton = (ImageView) dialog.findViewById(R.id.back_full_type);
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.type_progress);
                // The back arrow only dismisses this dialog; the fragment stays as it was.
                backButton.setOnClickListener(new DismissDialogListener(dialog, 1));
                AppListViewModel viewModel = settingFragment.viewModel;
                // viewModel is assigned later by the fragment; if that has not happened, the
                // uninitialized-property error names settingViewModel.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                    throw null;
                }
                // The empty list goes to ResultHandler with the view model, which gets the query
                // snapshot on success.
                ArrayList list = new ArrayList<>();
                Query query = viewModel.firestore.collection("Community");
                FirebaseUser currentUser = viewModel.currentUser;
                Intrinsics.checkNotNull(currentUser);
                // Only Community documents whose userid equals the signed-in user's uid are
                // fetched; checkNotNull means a user must be signed in, or the click throws.
                query.whereEqualTo("userid", currentUser.getUid()).get().addOnSuccessListener(new ResultHandler(viewModel, list));
                // Bound to the view lifecycle, so LiveData drops this observer when the fragment's
                // view is destroyed; the observer of an earlier open goes now. The progress bar
                // and list are updated from userApps.
                viewModel.apps.removeObservers(settingFragment.getViewLifecycleOwner());
                viewModel.apps.observe(settingFragment.getViewLifecycleOwner(), new UiEventDispatcher(progressBar, recyclerView));
                dialog.show();
                return;
            }
            case 6: {
                // Ask for confirmation before signing out
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                SettingBinding binding = settingFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.signOutButton.startAnimation(AnimationUtils.loadAnimation(settingFragment.getContext(), R.anim.bigger));
                SettingBinding currentBinding = settingFragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.signOutButton.startAnimation(AnimationUtils.loadAnimation(settingFragment.getContext(), R.anim.back_to_size));
                AlertDialog.Builder builder = new AlertDialog.Builder(settingFragment.requireContext());
                builder.setTitle(R.string.sign_out).setMessage(R.string.sign_out_content)
                        .setPositiveButton(R.string.sign_out, new DialogButtonListener(settingFragment));
                builder.setNegativeButton(R.string.no, DismissListener.DISMISS_SETTING);
                // Built with create() rather than show() so the window animation can be set before
                // the dialog appears.
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.getAttributes().windowAnimations = R.style.animationdialog;
                dialog.show();
                return;
            }
            case 7: {
                Fragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Codes 7 and 9 both open MyApps.
                settingFragment.startActivity(new Intent(settingFragment.getContext(), MyApps.class));
                return;
            }
            case 8: {
                Fragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.startActivity(new Intent(settingFragment.getContext(), Sponsor.class));
                return;
            }
            case 9: {
                Fragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.startActivity(new Intent(settingFragment.getContext(), MyApps.class));
                return;
            }
            case 10: {
                // Share the store link of the app
                Fragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // ACTION_SEND with text/plain reaches any app that accepts plain text;
                // createChooser shows the picker every time instead of a remembered default.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "app hunt");
                intent.putExtra("android.intent.extra.TEXT",
                        "This app feeds you best apps every single day !\nhttps://play.google.com/store/apps/details?id="
                                + settingFragment.requireContext().getPackageName());
                settingFragment.requireContext().startActivity(Intent.createChooser(intent, "choose one"));
                return;
            }
            case 11: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Codes 11 and 12 open the terms page and 13 the privacy page, all through
                // openMarket like the store links.
                settingFragment.openMarket("https://legal.example/terms.html");
                return;
            }
            case 12: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.openMarket("https://legal.example/terms.html");
                return;
            }
            case 13: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.openMarket("https://policy.example/privacy.html");
                return;
            }
            // Catches 14 and any other unmatched code, including negatives, and opens the privacy
            // page.
            default: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.openMarket("https://policy.example/privacy.html");
                return;
            }
        }
    }
}
