/*
 * Shared click handler for home, detail, comment and image screens. Each constructor stores a
 * fixed kind from 0 to 8, plus a target and an item, and onClick casts those two fields back
 * according to the kind. Most kinds start an activity whose extras are copied from the item, some
 * after a grow-and-shrink animation on a child of the target view. Kind 4 checks and sends a
 * comment, and kind 7 shows a popup menu for an image link. The casts hold because each kind is
 * set by exactly one constructor with matching argument types.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.comment.CommentSender;
import app.games.PlatformGame;
import app.games.ScreenShot;
import app.freegame.ui.ImageMenuClickListener;
import app.model.AppCategory;
import app.model.CategoryBanner;
import app.model.DeveloperApp;
import app.model.GameDetail;
import app.model.GameItem;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.full_app_type.FullAppType;
import com.torrovo.alrotra.ui.game.GameDetailActivity;
import com.torrovo.alrotra.ui.game.TopGameDetail;
import com.torrovo.alrotra.ui.search_result.SearchResult;
import com.torrovo.freetoplaygame.views.FreeGameDetailActivity;
import com.torrovo.freetoplaygame.views.ImageDetailActivity;

import java.util.Calendar;
import java.util.Date;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class HomeItemClickListener implements View.OnClickListener {

    // Selects which click action runs; set by the chosen constructor.
    public final int kind;
    /**
     * A View for most kinds, the comment screen's ConstraintLayout for 4, the GameDetailActivity
     * for 5 and the image link String for 7.
     */
    public final Object target;
    /**
     * The model object whose getters fill the intent extras; for 4 and 7 it is the hosting
     * activity, used as the context.
     */
    public final Object item;

    public HomeItemClickListener(View view, PlatformGame freeGame){


        kind = 6;
        target = view;
        item = freeGame;

    }

    public HomeItemClickListener(View view, ScreenShot gameImage){

        kind = 8;
        target = view;
        item = gameImage;


    }

    public HomeItemClickListener(View view, DeveloperApp developerApp){

        kind = 2;
        target = view;
        item = developerApp;


    }

    public HomeItemClickListener(View view, AppCategory appCategory) {

        kind = 0;
        target = view;
        item = appCategory;

    }

    public HomeItemClickListener(View view,CategoryBanner categoryBanner) {

        kind = 1;
        target = view;
        item = categoryBanner;

    }

    public HomeItemClickListener(View view, GameItem gameItem) {

        kind = 3;
        target = view;
        item = gameItem;

    }

    /**
     * The comment page activity also serves as the context for the animations and toasts in kind
     * 4.
     */
    public HomeItemClickListener(ConstraintLayout constraintLayout, comment_page comment_page) {

        kind = 4;
        target = constraintLayout;
        item = comment_page;

    }

    /**
     * Kind 5 needs no view, because the activity itself starts the developer page.
     */
    public HomeItemClickListener(GameDetailActivity gameDetailActivity, GameDetail gameDetail) {

        kind = 5;
        target = gameDetailActivity;
        item = gameDetail;

    }

    /**
     * The link is stored as the target, so kind 7 casts target back to String.
     */
    public HomeItemClickListener(String link, ImageDetailActivity imageDetailActivity) {

        kind = 7;
        target = link;
        item = imageDetailActivity;

    }


    @Override
    public final void onClick(View view){
        switch (this.kind){
            case 0:
                View view0 = (View)this.target;
                AppCategory appCategory = (AppCategory)this.item;
                // Passes both the display title and the real title, under the keys "title" and
                // "real title" (with a space).
                view0.getContext().startActivity(new Intent(view0.getContext(),
                        FullAppType.class)
                        .putExtra("title",appCategory.getTitle())
                        .putExtra("real title",appCategory.getReal_title()));


                break;
            case 1:
                View view1 = (View)this.target;
                CategoryBanner categoryBanner = (CategoryBanner)this.item;


                // Only this launch is wrapped; in the other kinds a launch failure propagates.
                try {
                    view1.getContext().startActivity(new Intent(view1.getContext(),
                            SearchResult.class)
                            .putExtra("title",categoryBanner.getTitle())
                            .putExtra("category","yes"));
                }catch (Exception e){
                    // a failed launch is ignored
                }



                break;
            case 2:
                View view2 = (View)this.target;
                DeveloperApp developerApp = (DeveloperApp)this.item;

                ((LinearLayout)view2.findViewById(R.id.game_layout)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(),R.anim.bigger));
                ((LinearLayout)view2.findViewById(R.id.game_layout)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(),R.anim.back_to_size));


                // Same extras and "game" type as the card listener's detail launch, read here from
                // the developer app.
                view2.getContext().startActivity(new Intent(view2.getContext(),
                        GameDetailActivity.class).putExtra("title",developerApp.getTitle())
                        .putExtra("id",developerApp.getAppId())
                        .putExtra("icon",developerApp.getIcon())
                        .putExtra("type","game"));


                break;
            case 3:
                View view3 = (View)this.target;
                GameItem gameItem = (GameItem)this.item;

                ((CardView)view3.findViewById(R.id.each_game_card)).startAnimation(AnimationUtils.loadAnimation(view3.getContext(),R.anim.bigger));
                ((CardView)view3.findViewById(R.id.each_game_card)).startAnimation(AnimationUtils.loadAnimation(view3.getContext(),R.anim.back_to_size));

                // TopGameDetail takes the keys "appid" and "image", unlike the "id" and "icon"
                // keys sent to GameDetailActivity.
                view3.getContext().startActivity(new Intent(view3.getContext(),
                        TopGameDetail.class)
                        .putExtra("title",gameItem.getTitle())
                        .putExtra("appid",gameItem.getAppid())
                        .putExtra("image",gameItem.getImage()));


                break;
            case 4:
                ConstraintLayout constraintLayout = (ConstraintLayout)this.target;
                comment_page comment_page = (comment_page)this.item;

                ((ImageView)constraintLayout.findViewById(R.id.send_comment)).startAnimation(AnimationUtils.loadAnimation(comment_page,R.anim.bigger));
                ((ImageView)constraintLayout.findViewById(R.id.send_comment)).startAnimation(AnimationUtils.loadAnimation(comment_page,R.anim.back_to_size));

                // The text is read first only for the emptiness test; the message is read again as
                // a String once it passes.
                CharSequence text = ((EditText)constraintLayout.findViewById(R.id.send_comment_message)).getText();
                // Only null or zero length counts as empty, so a single space (length 1) is sent
                // as a comment.
                boolean isEmpty = text == null || text.length() == 0;
                if (!isEmpty) {
                    String message = ((EditText)constraintLayout.findViewById(R.id.send_comment_message)).getText().toString();

                    // The timestamp is the current time taken at the click, before the user check.
                    Date timestamp = Calendar.getInstance().getTime();

                    // A null user field blocks sending and shows the only_user string instead;
                    // either way the input is cleared afterwards.
                    if (comment_page.user != null){

                        // sends the comment in a coroutine on the main dispatcher
                        new CommentSender(comment_page, message, timestamp)
                                .invoke(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));

                    }else {
                        Toast.makeText(comment_page,
                                R.string.only_user, Toast.LENGTH_LONG).show();
                    }

                    ((EditText)constraintLayout.findViewById(R.id.send_comment_message)).getText().clear();
                } else {
                    // An empty field leaves the input as it is and only shows a prompt.
                    Toast.makeText(comment_page,
                            "please type your comment", Toast.LENGTH_LONG).show();
                }


                break;
            case 5:
                GameDetailActivity gameDetailActivity = (GameDetailActivity)this.target;
                GameDetail gameDetail = (GameDetail)this.item;

                // Calls getDeveloper() twice, so the detail must carry a non-null developer or
                // this throws NullPointerException.
                gameDetailActivity.startActivity(new Intent(gameDetailActivity, DeveloperPageActivity.class)
                        .putExtra("developer",gameDetail.getDeveloper().getDevId())
                        .putExtra("url",gameDetail.getDeveloper().getUrl()));


                break;
            case 6:
                View view6 = (View)this.target;
                PlatformGame freeGame = (PlatformGame)this.item;

                // No animation here; the launch uses the target view's context.
                view6.getContext().startActivity(new Intent(view6.getContext(),  FreeGameDetailActivity.class)
                .putExtra("id", freeGame.getGameId()).putExtra("title",freeGame.getTitle())
                        .putExtra("description", freeGame.getShortDescription()));

                break;

            case 7:
                String link = (String)this.target;
                ImageDetailActivity imageDetailActivity = (ImageDetailActivity)this.item;

                // A null link skips the menu, so the click does nothing.
                if (link != null) {

                    // Only this kind uses the clicked view, anchoring the popup to it. The
                    // image_action menu items are handled by ImageMenuClickListener with the same
                    // activity and link.
                    PopupMenu imageMenu = new PopupMenu(imageDetailActivity,view);
                    imageMenu.inflate(R.menu.image_action);
                    imageMenu.setOnMenuItemClickListener(new ImageMenuClickListener(imageDetailActivity,link));
                    imageMenu.show();

                }

                break;

            // Reached by kind 8 from the ScreenShot constructor.
            default:
                View view8 = (View)this.target;
                ScreenShot image = (ScreenShot)this.item;

                // The screenshot's image is passed under "url" to the image detail screen.
                view8.getContext().startActivity(new Intent(view8.getContext(),  ImageDetailActivity.class)
                        .putExtra("url", image.getImage()));


                break;

        }
    }

}
