/*
 * Routes each click on the settings screen to one action chosen by kind, acting through the
 * SettingFragment given at construction. Most kinds start an activity, open a store or web address
 * through openMarket, or call openFreeGame, and several pairs of kinds do the same thing. Kinds 10
 * and 12 build confirmation dialogs whose positive buttons go to SettingDialogClickListener. Kind
 * 11 opens a full-screen list of the user's Community posts fed by the fragment's view model, and
 * kind 13 launches another app or opens its store page. Each branch returns at once, and any kind
 * above 17 takes the default branch.
 */
package listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SettingBinding;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Query;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.LoginScreen;
import com.torrovo.alrotra.ui.PremiumActivity;
import com.torrovo.alrotra.ui.my_apps.MyApps;
import com.torrovo.alrotra.ui.setting.SettingFragment;
import com.torrovo.alrotra.ui.sponsor.Sponsor;

import app.adapters.DismissDialogListener;
import app.adapters.DismissListener;
import app.detail.ResultHandler;
import app.setting.AppListViewModel;
import app.callbacks.TaggedCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 17 have their own case, and any other value opens the
     * same address as 17.
     */
    public final int kind;
    public final SettingFragment settingFragment;

    @Override
    public final void  onClick(View view) {
        // Only kind 13 reads this; it stays true unless the package lookup throws.
        boolean installed = true;
        switch (this.kind) {
            case 0: {
                SettingFragment fragment = this.settingFragment;
                // Throws if the listener was built with a null fragment, before anything is
                // started.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), LoginScreen.class);
                fragment.startActivity(intent);
                // Finishing the host activity takes the settings screen off the back stack, so
                // Back from the login screen does not return to it.
                fragment.requireActivity().finish();
                return;
            }
            case 1: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), Sponsor.class);
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), MyApps.class);
                fragment.startActivity(intent);
                return;
            }
            case 3: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An implicit send intent with plain text; the chooser lets the user pick any app
                // that accepts it.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "app hunt");
                // The store link is built from this app's own package name read at click time.
                intent.putExtra("android.intent.extra.TEXT", "This app feeds you best apps every single day !\nhttps://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
                // Started from the context rather than the fragment; requireContext throws if the
                // fragment is detached.
                fragment.requireContext().startActivity(Intent.createChooser(intent, "choose one"));
                return;
            }
            case 4: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 4 and 5 open the same store page for this app.
                fragment.openMarket("market://details?id=" + fragment.requireContext().getPackageName());
                return;
            }
            case 5: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openMarket("market://details?id=" + fragment.requireContext().getPackageName());
                return;
            }
            case 6: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 6 and 7 share this action.
                fragment.openFreeGame();
                return;
            }
            case 7: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openFreeGame();
                return;
            }
            case 8: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 8 and 9 both open PremiumActivity.
                Intent intent = new Intent(fragment.getContext(), PremiumActivity.class);
                fragment.startActivity(intent);
                return;
            }
            case 9: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), PremiumActivity.class);
                fragment.startActivity(intent);
                return;
            }
            case 10: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                // Confirming deletion goes to SettingDialogClickListener with variant 1.
                AlertDialog.Builder configured = builder.setTitle("Deletion").setMessage("Do you really want to delete your account?").setPositiveButton("Delete", new SettingDialogClickListener(fragment, 1));
                String cancelLabel = "Cancel";
                // Cancel gets the shared DismissListener.DISMISS_SETTING instance.
                DialogInterface.OnClickListener onClickListener = DismissListener.DISMISS_SETTING;
                configured.setNegativeButton(cancelLabel, onClickListener);
                // The window animation is set after create and before show, so the opening of the
                // dialog uses it.
                AlertDialog alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.getAttributes().windowAnimations = R.style.animationdialog;
                alertDialog.show();
                return;
            }
            case 11: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingBinding settingBinding = fragment.binding;
                Intrinsics.checkNotNull(settingBinding);
                settingBinding.myPostsButton.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.bigger));
                SettingBinding settingBindingAgain = fragment.binding;
                Intrinsics.checkNotNull(settingBindingAgain);
                settingBindingAgain.myPostsButton.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.back_to_size));
                // Above API 21 the dialog uses a full-screen Material theme without an action bar;
                // at 21 or below it gets the default dialog theme.
                final Dialog fullType = Build.VERSION.SDK_INT > 21 ? new Dialog(fragment.requireContext(), android.R.style.Theme_Material_NoActionBar_Fullscreen) : new Dialog(fragment.requireContext());
                fullType.setContentView(R.layout.activity_full_app_type);
                Window window = fullType.getWindow();
                Intrinsics.checkNotNull(window);
                window.getAttributes().windowAnimations = R.style.animationdialog;
                // These views come from activity_full_app_type; findViewById returns null for an
                // id missing from that layout, and the later calls on it would throw.
                RecyclerView fullTypeRecycler = (RecyclerView) fullType.findViewById(R.id.full_type_recycler);
                ImageView backFullType = (ImageView) fullType.findViewById(R.id.back_full_type);
                ProgressBar typeProgress = (ProgressBar) fullType.findViewById(R.id.type_progress);
                // The back arrow closes this dialog through DismissDialogListener with variant 1.
                backFullType.setOnClickListener(new DismissDialogListener(fullType, 1));
                AppListViewModel data= fragment.viewModel;
                if (data== null) {
                    // A null viewModel is reported as the uninitialized property settingViewModel;
                    // this call throws, so the throw null below is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                    throw null;
                }
                ArrayList arrayList= new ArrayList();
                FirebaseUser firebaseUser= data.currentUser;
                // Throws if no user is signed in, since the query needs the user id.
                Intrinsics.checkNotNull(firebaseUser);
                // The current user's posts in the Community collection
                Query query = data.firestore.collection("Community").whereEqualTo("userid", firebaseUser.getUid());
                // On success the query results go to ResultHandler together with the fresh list.
                query.get().addOnSuccessListener(new ResultHandler(data, arrayList));
                // Only the newest dialog's list is updated; the observer of an earlier open goes.
                data.apps.removeObservers(fragment.getViewLifecycleOwner());
                // The observer is tied to the fragment's view lifecycle, so it stops receiving
                // updates once that view is destroyed.
                data.apps.observe(fragment.getViewLifecycleOwner(), new TaggedCallback(typeProgress, fullTypeRecycler));
                fullType.show();
                return;
            }
            case 12: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingBinding settingBinding = fragment.binding;
                Intrinsics.checkNotNull(settingBinding);
                settingBinding.signOutButton.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.bigger));
                SettingBinding settingBindingAgain = fragment.binding;
                Intrinsics.checkNotNull(settingBindingAgain);
                settingBindingAgain.signOutButton.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.back_to_size));
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                // Confirming uses variant 0 of SettingDialogClickListener; the No button closes
                // through DialogDismissListener.CLOSE_SETTINGS.
                AlertDialog.Builder configured = builder.setTitle(R.string.sign_out).setMessage(R.string.sign_out_content).setPositiveButton(R.string.sign_out, new SettingDialogClickListener(fragment, 0));
                int noLabel = R.string.no;
                DialogInterface.OnClickListener onClickListener = DialogDismissListener.CLOSE_SETTINGS;
                configured.setNegativeButton(noLabel, onClickListener);
                AlertDialog alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.getAttributes().windowAnimations = R.style.animationdialog;
                alertDialog.show();
                return;
            }
            case 13: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PackageManager pm = fragment.requireContext().getPackageManager();
                String pkg = "com.torrovo.studio.pdfScanner";
                Intrinsics.checkNotNullExpressionValue(pm, "requireContext().packageManager");
                // Launch the app if installed, otherwise open its store page
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which clears installed; any other exception clears it as well.
                    pm.getPackageInfo(pkg, 0);
                }
                catch (Exception e) {
                    installed = false;
                }
                if (!installed) {
                    fragment.openMarket("market://details?id=com.torrovo.studio.pdfScanner");
                } else {
                    fragment.startActivity(fragment.requireContext().getPackageManager().getLaunchIntentForPackage("com.torrovo.studio.pdfScanner"));
                }
                return;
            }
            case 14: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 14 opens the same MyApps screen as kind 2.
                Intent intent = new Intent(fragment.getContext(), MyApps.class);
                fragment.startActivity(intent);
                return;
            }
            case 15: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 15 and 16 open the terms address through openMarket, the same method used
                // for store addresses.
                fragment.openMarket("https://terms-site.example/terms.html");
                return;
            }
            case 16: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openMarket("https://terms-site.example/terms.html");
                return;
            }
            case 17: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 17 and every kind not listed open the policy address.
                fragment.openMarket("https://policy-site.example/policy.html");
                return;
            }
            default: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openMarket("https://policy-site.example/policy.html");
                return;
            }
        }
    }

    /**
     * Kind is fixed at construction, and the fragment is held for as long as the listener is.
     */
    public SettingClickListener(SettingFragment settingFragment, int kind) {
        this.kind = kind;
        this.settingFragment = settingFragment;
    }
}
