/*
 * Reacts to LiveData updates on the premium screen, and the type given at construction tells what
 * the value is. Type 0 receives the user's PremiumStatus. A subscriber sees the manage button
 * while the list, the buy button and the loading cover are hidden. An error shows a toast and
 * closes the activity. An unsubscribed user gets a new adapter and a type 1 observer on the view
 * model's package items. Type 1 receives that package list, hides the loading cover and hands the
 * list to the adapter created in the unsubscribed branch.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.torrovo.alrotra.ui.PremiumBinding;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.PremiumActivity;

import app.adapters.PremiumAdapter;

import java.util.List;

import premium.PremiumStatus;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumStateObserver implements Observer {
    /**
     * 0 means the value is a PremiumStatus, and any other value means it is a List of package
     * items. A mismatch fails the cast in onChanged with ClassCastException.
     */
    public final int type;
    public final PremiumActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                PremiumStatus status = (PremiumStatus) obj;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (status != null) {
                    // A null status is skipped above, so the switch cannot throw on it. Any status
                    // other than the three handled here falls to default and changes nothing.
                    switch (status) {
                        case subscribed:
                            PremiumActivity activity = this.activity;

                            Toast.makeText(activity, "You had already a premium user", Toast.LENGTH_LONG).show();
                            PremiumBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) binding.manageButton).setVisibility(View.VISIBLE);
                            PremiumBinding binding_2 = activity.binding;
                            if (binding_2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((RecyclerView) binding_2.packageList).setVisibility(View.GONE);
                            // The buy button and the loading cover are both hidden through
                            // binding_3, so of these four views only the manage button stays
                            // visible for a subscriber.
                            PremiumBinding binding_3 = activity.binding;
                            if (binding_3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) binding_3.buyButton).setVisibility(View.GONE);
                            ((LinearLayoutCompat) binding_3.loadingLayout).setVisibility(View.GONE);
                            break;
                        case error:
                            PremiumActivity activity_2 = this.activity;

                            // The message comes from a string resource rather than a literal, and
                            // finish() right after it closes this screen while the toast stays on
                            // display.
                            Toast.makeText(activity_2, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                            activity_2.finish();
                            break;
                        case unsubscribed:
                            PremiumActivity activity_3 = this.activity;

                            // The adapter has to exist before the type 1 observer below gets a
                            // value, because that branch throws if adapter is unset. Taps on a
                            // package go through PackageSelectHandler.
                            activity_3.adapter = new PremiumAdapter(new PackageSelectHandler(activity_3));

                            // Observing with the activity as lifecycle owner stops updates once
                            // the activity is destroyed. Each unsubscribed status that arrives
                            // adds one more observer on packageItems.
                            activity_3.getViewModel().packageItems.observe(activity_3, new PremiumStateObserver(activity_3, 1));
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default: {
                PremiumActivity activity_4 = this.activity;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(activity_4, "this$0");
                // A null list is ignored, and the loading cover keeps its current visibility.
                if (list != null) {
                    // Once a list arrives the cover is hidden. PremiumClickListener ignores
                    // purchase taps while the cover is visible, so from here it accepts them
                    // again.
                    PremiumBinding binding_4 = activity_4.binding;
                    if (binding_4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayoutCompat) binding_4.loadingLayout).setVisibility(View.GONE);
                    ListAdapter adapter = activity_4.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // submitList hands the list to ListAdapter, which diffs it against the
                    // previous list on a background thread before updating rows.
                    adapter.submitList(list);
                    PremiumBinding binding_5 = activity_4.binding;
                    if (binding_5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding_5.packageList;
                    PremiumAdapter adapter_2 = activity_4.adapter;
                    if (adapter_2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // setAdapter runs on every list update, not only the first, each time with the
                    // same adapter instance.
                    recyclerView.setAdapter(adapter_2);
                }
                break;
            }
        }
    }

    public PremiumStateObserver(PremiumActivity activity, int i) {
        this.type = i;
        this.activity = activity;

    }

}
