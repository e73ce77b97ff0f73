/*
 * Click handler for app summary cards whose action is picked by an integer kind. Kinds 0, 1 and 2
 * play a grow-and-shrink animation on a layout inside the held view. They then open
 * GameDetailActivity with the item's title, id and icon, and a type of "game". Any other kind
 * opens the item's Play Store page through an ACTION_VIEW intent.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.model.AppSummaryItem;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.game.GameDetailActivity;

public final class CardClickListener implements View.OnClickListener {
    public final AppSummaryItem item;
    public final View view;
    /**
     * 0, 1 and 2 differ only in which child id is animated and what it is cast to; any other value
     * takes the store branch.
     */
    public final int kind;


    /**
     * Accepts any kind, so a value such as 5 behaves like the store constructor's 3.
     */
    public CardClickListener(View view,AppSummaryItem item,int kind){


        this.kind = kind;
        this.view = view;
        this.item = item;

    }

    // Opens the item's store page when clicked.
    public CardClickListener(AppSummaryItem item, View view){

        this.kind = 3;
        this.item = item;
        this.view = view;

    }


    @Override
    public final void onClick(View view) {

        // The clicked view parameter is not used; every branch works from the held view and item,
        // including the context that starts the activity.
        switch (this.kind){
            case 0:
                // Case 0 casts the child to RelativeLayout, so the layout must hold a
                // RelativeLayout under each_item_layout or the cast throws.
                View view2 = this.view;
                AppSummaryItem child =this.item;

                ((RelativeLayout)view2.findViewById(R.id.each_item_layout)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(),R.anim.bigger));
                ((RelativeLayout)view2.findViewById(R.id.each_item_layout)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(),R.anim.back_to_size));

                view2.getContext().startActivity(new Intent(view2.getContext(),
                        GameDetailActivity.class).putExtra("title",child.getTitle())
                .putExtra("id",child.getAppId())
                .putExtra("icon",child.getIcon())
                .putExtra("type","game"));
                break;
            case 1:
                View view3 = this.view;
                AppSummaryItem item = this.item;

                ((CardView)view3.findViewById(R.id.each_item_layout1)).startAnimation(AnimationUtils.loadAnimation(view3.getContext(),R.anim.bigger));
                ((CardView)view3.findViewById(R.id.each_item_layout1)).startAnimation(AnimationUtils.loadAnimation(view3.getContext(),R.anim.back_to_size));

                view3.getContext().startActivity(new Intent(view3.getContext(),
                        GameDetailActivity.class).putExtra("title",item.getTitle())
                        .putExtra("id",item.getAppId())
                        .putExtra("icon",item.getIcon())
                        .putExtra("type","game"));
                break;
            case 2:
                View view4 = this.view;
                AppSummaryItem item2 = this.item;

                ((CardView)view4.findViewById(R.id.type_layout)).startAnimation(AnimationUtils.loadAnimation(view4.getContext(),R.anim.bigger));
                ((CardView)view4.findViewById(R.id.type_layout)).startAnimation(AnimationUtils.loadAnimation(view4.getContext(),R.anim.back_to_size));

                view4.getContext().startActivity(new Intent(view4.getContext(),
                        GameDetailActivity.class).putExtra("title",item2.getTitle())
                        .putExtra("id",item2.getAppId())
                        .putExtra("icon",item2.getIcon())
                        .putExtra("type","game"));
                break;
            default:
                View root = this.view;
                AppSummaryItem item3 = this.item;

                Uri uri;
                // The id is appended as is, so an app id of com.example.game gives a URL ending in
                // details?id=com.example.game.
                uri = Uri.parse("https://play.google.com/store/apps/details?id=" + item3.getAppId());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // view intent; catching it shows a toast instead of crashing the click.
                try {
                    root.getContext().startActivity(intent);
                }catch (ActivityNotFoundException e){

                    Toast.makeText(root.getContext(),"Impossible to open link",Toast.LENGTH_LONG).show();
                }

        }

    }

}
