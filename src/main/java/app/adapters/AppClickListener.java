/*
 * Handles a click on an app summary item by opening either the in-app detail screen or the Play
 * Store page, fixed by the constructor used. The view handed to onClick is ignored. The stored
 * view supplies the Context and, for the details path, the card to animate.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.game.GameDetailActivity;

import app.model.AppSummaryItem;

/**
 * The order of the constructor's arguments selects the mode: (View, AppSummaryItem) opens details, and
 * (AppSummaryItem, View) opens the store page.
 */
public final class AppClickListener implements View.OnClickListener{
    // Selects the action performed by onClick; set by the constructor used
    public final int mode;
    public final View view;
    public final AppSummaryItem item;

    public AppClickListener(View view, AppSummaryItem item) {
        mode = 0;
        this.view = view;
        this.item = item;
    }

    public AppClickListener(AppSummaryItem item, View view) {
        mode = 1;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick( View view) {
        switch (mode) {
            case 0:
                View view0 = this.view;
                AppSummaryItem item0 = item;
                ((CardView) view0.findViewById(R.id.type_layout)).startAnimation(AnimationUtils.loadAnimation(view0.getContext(), R.anim.bigger));
                ((CardView) view0.findViewById(R.id.type_layout)).startAnimation(AnimationUtils.loadAnimation(view0.getContext(), R.anim.back_to_size));
                Context context = view0.getContext();
                // Tags the launch with type "game", the same extras as ActionClickListener mode 1.
                context.startActivity(new Intent(view0.getContext(), GameDetailActivity.class)
                        .putExtra("title", item0.getTitle()).putExtra("id", item0.getAppId()).putExtra("icon", item0.getIcon())
                        .putExtra("type", "game"));
                return;
            default:
                AppSummaryItem item1 = item;
                View view1 = this.view;
                Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + item1.getAppId());
                Intent gotoweb = new Intent("android.intent.action.VIEW", web);
                // If no installed app can handle the VIEW intent, the caught
                // ActivityNotFoundException becomes a toast instead of an uncaught crash.
                try {
                    view1.getContext().startActivity(gotoweb);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(view1.getContext(), "Impossible to open link", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
