/*
 * Opens an app's detail screen or its store page when a list item is clicked, with the action
 * picked by an integer mode given to the constructor. Mode 0 launches the detail screen with type
 * "app". Mode 1 animates the install button and opens the Play Store page. Every other mode
 * animates the row and launches the detail screen with type "game". The click argument is unused;
 * the stored view supplies the Context and the views to animate.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.game.GameDetailActivity;

import app.model.TopAppItem;

public final class GameItemClickListener implements View.OnClickListener{
    // Selects the action performed by onClick
    public final int mode;
    public final View view;
    public final TopAppItem item;

    /**
     * mode is not validated: any value other than 0 or 1 takes the default branch.
     */
    public GameItemClickListener(View view, TopAppItem item, int mode) {
        this.mode = mode;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                View view0 = this.view;
                TopAppItem item0 = item;
                Context context = view0.getContext();
                // Mode 0 plays no animation and differs from the default branch only in sending
                // type "app" instead of "game".
                context.startActivity(new Intent(view0.getContext(), GameDetailActivity.class)
                        .putExtra("icon", item0.getIcon()).putExtra("id", item0.getAppId()).putExtra("title", item0.getTitle())
                        .putExtra("type", "app"));
                return;
            case 1:
                View view1 = this.view;
                TopAppItem item1 = item;
                ((Button) view1.findViewById(R.id.result_install)).startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.bigger));
                ((Button) view1.findViewById(R.id.result_install)).startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.back_to_size));
                // An empty app id would produce a store URL with no id, so the string resource
                // wait is shown instead.
                if (item1.getAppId().length() > 0) {
                    Uri web2 = Uri.parse("https://play.google.com/store/apps/details?id=" + item1.getAppId());
                    Intent goweb2 = new Intent("android.intent.action.VIEW", web2);
                    try {
                        // Without a handler for the VIEW intent, startActivity throws
                        // ActivityNotFoundException, which the catch turns into a toast.
                        view1.getContext().startActivity(goweb2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(view1.getContext(), "Impossible to open link", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(view1.getContext(), R.string.wait, Toast.LENGTH_LONG).show();
                }
                return;
            default:
                View view2 = this.view;
                TopAppItem item2 = item;
                ((LinearLayout) view2.findViewById(R.id.game_layout)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(), R.anim.bigger));
                ((LinearLayout) view2.findViewById(R.id.game_layout)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(), R.anim.back_to_size));
                view2.getContext().startActivity(new Intent(view2.getContext(), GameDetailActivity.class)
                        .putExtra("title", item2.getTitle()).putExtra("id", item2.getAppId()).putExtra("icon", item2.getIcon())
                        .putExtra("type", "game"));
                return;
        }
    }
}
