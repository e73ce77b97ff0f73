/*
 * Handles clicks on a topic item whose link is a store URL. Mode 0 animates the topic layout and
 * opens the detail screen; any other mode animates the install area and opens the link itself. The
 * stored view is used for the Context and the lookups; the click argument is not.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.game.GameDetailActivity;

import app.model.TopicItem;

public final class TopicClickListener implements View.OnClickListener{
    // Selects the action performed by onClick
    public final int mode;
    public final View view;
    public final TopicItem item;

    public TopicClickListener(View view, TopicItem item, int mode) {
        this.mode = mode;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                View view0 = this.view;
                TopicItem item0 = item;
                ((RelativeLayout) view0.findViewById(R.id.topic_layout)).startAnimation(AnimationUtils.loadAnimation(view0.getContext(), R.anim.bigger));
                ((RelativeLayout) view0.findViewById(R.id.topic_layout)).startAnimation(AnimationUtils.loadAnimation(view0.getContext(), R.anim.back_to_size));
                Context context = view0.getContext();
                context.startActivity(new Intent(view0.getContext(), GameDetailActivity.class)
                        .putExtra("title", item0.getName()).putExtra("id", item0.getLink().replace("https://play.google.com/store/apps/details?id=", "")).putExtra("icon", item0.getIcon())
                        .putExtra("type", ""));
                return;
            default:
                View view1 = this.view;
                TopicItem item1 = item;
                ((RelativeLayout) view1.findViewById(R.id.topic_install)).startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.bigger));
                ((RelativeLayout) view1.findViewById(R.id.topic_install)).startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.back_to_size));
                // The link is parsed and opened as it is, with no prefix check; a missing handler
                // ends in the toast below.
                Uri web = Uri.parse(item1.getLink());
                Intent gotoweb = new Intent("android.intent.action.VIEW", web);
                try {
                    view1.getContext().startActivity(gotoweb);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(view1.getContext(), "Impossible to open link", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
