package listeners;

import androidx.lifecycle.Observer;

import databinding.SettingBinding;

import com.torrovo.alrotra.ui.setting.SettingFragment;

import runtime.NullChecks;

public final class SettingObserver implements Observer {
    public final SettingFragment settingFragment;

    /**
     * variant is accepted but never stored.
     */
    public SettingObserver(SettingFragment settingFragment, int variant) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onChanged(Object object) {
        SettingFragment fragment = this.settingFragment;
        Boolean it = (Boolean)object;
        int defaultValue = SettingFragment.DEFAULT_VALUE;
        NullChecks.checkParameterNotNull(fragment, "this$0");
        // Only true changes anything: it makes optionalView visible. False or null leaves the
        // current visibility, so once shown the view stays shown.
        if (it != null) {
            if (true == it.booleanValue()) {
                SettingBinding settingBinding = fragment.binding;
                NullChecks.checkNotNull(settingBinding);
                settingBinding.optionalView.setVisibility(0);
            }
        }
    }
}
