/*
 * Watches a Boolean LiveData for the settings screen and makes the binding's optionalView visible
 * when true arrives; null and false change nothing.
 */
package app.setting;

import androidx.lifecycle.Observer;

import com.torrovo.alrotra.ui.setting.SettingFragment;

import databinding.SettingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer {
    public final SettingFragment fragment;

    /**
     * The int argument is accepted but not stored.
     */
    public LoadingObserver(SettingFragment settingFragment, int i) {
        this.fragment = settingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        SettingFragment settingFragment = this.fragment;
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        if (value != null) {
            value.booleanValue();
            // The view is only shown, never hidden again
            if (value) {
                SettingBinding binding = settingFragment.binding;
                Intrinsics.checkNotNull(binding);
                // checkNotNull throws if the fragment's binding is null when a value arrives; 0 is
                // View.VISIBLE.
                binding.optionalView.setVisibility(0);
            }
        }
    }
}
