/*
 * Handles clicks on a community row, with the integer kind choosing the action. Kinds 0, 2 and 5
 * open the comment screen for the item, kinds 1 and 4 share a text message through a chooser, kind
 * 3 opens the game detail screen, and any other kind opens the item's Play Store page. Kinds 2, 3,
 * 5 and the default first animate a view inside the row. Both constructors fill the same three
 * fields and differ only in argument order.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.game.GameDetailActivity;

import app.model.CommunityItem;

public final class CommentClickListener implements View.OnClickListener {
   // Selects which click action runs in onClick
   public final int kind;
   /**
    * Row view: its context starts each activity, and the views it contains get animated.
    */
   public final View view;
   /**
    * Supplies the id, app link, summary and icon that the actions put into intents.
    */
   public final CommunityItem item;

   public CommentClickListener(View view, CommunityItem item, int kind) {
      this.kind = kind;
      this.view = view;
      this.item = item;
   }

   /**
    * Gives the same result as the first constructor, so callers may pass item and view in either
    * order.
    */
   public CommentClickListener(CommunityItem item, View view, int kind) {
      this.kind = kind;
      this.item = item;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      View itemView;
      CommunityItem communityItem;
      switch (this.kind) {
         case 0:
            itemView = this.view;
            communityItem = this.item;
            // The comment screen receives the item id, the fixed page tag "community" and the app
            // link. Kinds 2 and 5 send the same three extras.
            itemView.getContext().startActivity(new Intent(itemView.getContext(), comment_page.class).putExtra("id", communityItem.getId()).putExtra("page", "community").putExtra("appid", communityItem.getApp_link()));
            return;
         case 1: {
            communityItem = this.item;
            itemView = this.view;
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "app hunt");
            shareIntent.putExtra("android.intent.extra.TEXT", communityItem.getApp_summary() + "\n\n Check out on https://play.google.com/store/apps/details?id=" + communityItem.getApp_link());
            Context context = itemView.getContext();
            // Wrapping the intent in a chooser makes the user pick the target app each time.
            context.startActivity(Intent.createChooser(shareIntent, "choose one"));
            return;
         }
         case 2:
            itemView = this.view;
            communityItem = this.item;
            ((ImageView)itemView.findViewById(R.id.comment_community)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bigger));
            ((ImageView)itemView.findViewById(R.id.comment_community)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.back_to_size));
            itemView.getContext().startActivity(new Intent(itemView.getContext(), comment_page.class).putExtra("id", communityItem.getId()).putExtra("page", "community").putExtra("appid", communityItem.getApp_link()));
            return;
         case 3:
            itemView = this.view;
            communityItem = this.item;
            ((CardView)itemView.findViewById(R.id.com_card)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bigger));
            ((CardView)itemView.findViewById(R.id.com_card)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.back_to_size));
            // The summary becomes the title and the app link becomes the id on the detail screen,
            // which is always told the type is "game".
            itemView.getContext().startActivity(new Intent(itemView.getContext(), GameDetailActivity.class).putExtra("title", communityItem.getApp_summary()).putExtra("id", communityItem.getApp_link()).putExtra("icon", communityItem.getApp_icon()).putExtra("type", "game"));
            return;
         case 4: {
            communityItem = this.item;
            itemView = this.view;
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "app hunt");
            String summary = communityItem.getApp_summary();
            Context context = itemView.getContext();
            // Unlike kind 1, the link uses the running app's own package name, so the message
            // points at this app's store page rather than the item's.
            shareIntent.putExtra("android.intent.extra.TEXT", summary + "\n\n Check out on https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Context chooserContext = itemView.getContext();
            chooserContext.startActivity(Intent.createChooser(shareIntent, "choose one"));
            return;
         }
         case 5:
            itemView = this.view;
            communityItem = this.item;
            ((ImageView)itemView.findViewById(R.id.post_comment_community)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bigger));
            ((ImageView)itemView.findViewById(R.id.post_comment_community)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.back_to_size));
            itemView.getContext().startActivity(new Intent(itemView.getContext(), comment_page.class).putExtra("id", communityItem.getId()).putExtra("page", "community").putExtra("appid", communityItem.getApp_link()));
            return;
         // Reached for every kind outside 0 to 5.
         default:
            itemView = this.view;
            communityItem = this.item;
            ((CardView)itemView.findViewById(R.id.post_card)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bigger));
            ((CardView)itemView.findViewById(R.id.post_card)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.back_to_size));
            // Builds the same store URL as the share text, here as a Uri for a VIEW intent.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + communityItem.getApp_link());
            Intent openApp = new Intent("android.intent.action.VIEW", uri);

            try {
               itemView.getContext().startActivity(openApp);
               return;
            } catch (ActivityNotFoundException e) {
               Toast.makeText(itemView.getContext(), "Impossible to open link", Toast.LENGTH_LONG).show();
               return;
            }
      }
   }
}
