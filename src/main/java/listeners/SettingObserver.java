/*
 * Reacts to observed value changes for the settings fragment. Variant 1 receives review info and
 * starts the review, and any other variant receives a Boolean that can reveal the optional view.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.google.android.play.core.review.ReviewInfo;

import databinding.SettingBinding;

import com.torrovo.alrotra.ui.setting.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingObserver implements Observer {
    public final SettingFragment settingFragment;
    public final int variant;

    public SettingObserver(SettingFragment settingFragment, int variant) {
        this.settingFragment = settingFragment;
        this.variant = variant;
    }

    @Override
    public void onChanged(Object object) {
        SettingFragment fragment = this.settingFragment;
        // Variant 1 receives the in-app review's ReviewInfo, kept for launching the review flow.
        if (variant == 1) {
            // The cast throws ClassCastException if the value is not a ReviewInfo; a null passes
            // through.
            fragment.setReviewInfo((ReviewInfo) object);
            fragment.launchReview();
            return;
        }
        // A null value does nothing below, while a value that is not a Boolean throws here.
        Boolean it = (Boolean)object;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            // Only true changes visibility; false leaves the view as it was, so it is never hidden
            // here.
            if (true == it.booleanValue()) {
                SettingBinding settingBinding = fragment.binding;
                Intrinsics.checkNotNull(settingBinding);
                // 0 is View.VISIBLE.
                settingBinding.optionalView.setVisibility(0);
            }
        }
    }
}
