/*
 * Handles the positive button of the settings fragment's confirmation dialogs by calling signOut
 * on the fragment it was built with.
 */
package listeners;

import android.content.DialogInterface;

import com.torrovo.alrotra.ui.setting.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SettingFragment settingFragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Variant 0 comes from the sign-out dialog and 1 from the account deletion dialog; both
        // branches call signOut.
        switch (this.variant) {
            case 0: 
            {
                SettingFragment fragment = this.settingFragment;
                // Throws if the listener was built with a null fragment, before signOut is called.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.signOut();
                break;
            }
            // Any variant other than 0 lands here, including the deletion dialog's 1.
            default: {
                SettingFragment fragment = this.settingFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.signOut();
                break;
            }
        }
    }

    public SettingDialogClickListener(SettingFragment settingFragment, int variant) {
        this.variant = variant;
        this.settingFragment = settingFragment;
    }
}
