/*
 * Routes a click to one of ten actions, chosen by which constructor built the listener. Each
 * constructor stores a fixed mode number with an untyped target and data pair. onClick switches on
 * that mode, casts both back to the types that constructor took, and acts on them. Most modes
 * start an activity, passing values from the data item as intent extras; the others invoke a
 * callback, post a comment or show an image menu. The clicked view passed to onClick is used only
 * by mode 8; every other mode works from the stored target.
 */
package app.adapters;

import android.content.Context;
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

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.game.GameDetailActivity;
import com.torrovo.alrotra.ui.game.TopGameDetail;
import com.torrovo.alrotra.ui.search_result.SearchResult;
import com.torrovo.freetoplaygame.views.FreeGameDetailActivity;
import com.torrovo.freetoplaygame.views.ImageDetailActivity;

import app.freegame.ui.ImageMenuClickListener;
import app.games.PlatformGame;
import app.games.ScreenShot;
import app.model.CategoryBanner;
import app.model.GameDetail;
import app.model.TopAppItem;
import app.models.RecommendItem;
import app.model.GameItem;
import comment.SendCommentCoroutine;

import java.util.Calendar;
import java.util.Date;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ActionClickListener implements View.OnClickListener{
    // Selects the action performed by onClick; set by the constructor used
    public final int mode;
    /**
     * Its runtime type depends on mode: a View, ConstraintLayout, GameDetailActivity, Function1 or
     * String. onClick casts it back without checks, so it must match the constructor that set
     * mode.
     */
    public final Object target;
    /**
     * Paired with target and cast in onClick to the second constructor parameter type for the same
     * mode.
     */
    public final Object data;


    public ActionClickListener(View target, CategoryBanner data) {
        mode = 0;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(View target, TopAppItem data) {
        mode = 1;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(View target, GameItem data) {
        mode = 2;
        this.target = target;
        this.data = data;
    }

    /**
     * Mode 3 touches no view; the click only hands the package to the callback.
     */
    public ActionClickListener(kotlin.jvm.functions.Function1 target, com.revenuecat.purchases.Package data) {
        mode = 3;
        this.target = target;
        this.data = data;
    }


    public ActionClickListener(View target, RecommendItem data) {
        mode = 4;
        this.target = target;
        this.data = data;
    }

    /**
     * Mode 5 keeps the comment page itself as data, which supplies the Context for animations and
     * toasts and the signed-in user.
     */
    public ActionClickListener(ConstraintLayout target, comment_page data) {
        mode = 5;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(GameDetailActivity target, GameDetail data) {
        mode = 6;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(View target, PlatformGame data) {
        mode = 7;
        this.target = target;
        this.data = data;
    }

    /**
     * The URL may be null, in which case a mode 8 click does nothing.
     */
    public ActionClickListener(String target, ImageDetailActivity data) {
        mode = 8;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(View target, ScreenShot data) {
        mode = 9;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                View view0 = (View) target;
                CategoryBanner item0 = (CategoryBanner) data;
                // Any exception from starting the search screen is caught and dropped, so a failed
                // launch leaves the click with no visible effect.
                try {
                    Context context = view0.getContext();
                    // The category extra "yes" marks a category search, unlike mode 4, which sends
                    // an empty string under the same key.
                    context.startActivity(new Intent(view0.getContext(), SearchResult.class)
                            .putExtra("title", item0.getTitle())
                            .putExtra("category", "yes"));
                } catch (Exception e) {
                }
                return;
            case 1:
                View view1 = (View) target;
                TopAppItem item1 = (TopAppItem) data;
                ((LinearLayout) view1.findViewById(R.id.game_layout)).startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.bigger));
                ((LinearLayout) view1.findViewById(R.id.game_layout)).startAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.back_to_size));
                // Sends title, id and icon from the item plus type "game", the same keys and type
                // as AppClickListener mode 0.
                view1.getContext().startActivity(new Intent(view1.getContext(), GameDetailActivity.class)
                        .putExtra("title", item1.getTitle()).putExtra("id", item1.getAppId()).putExtra("icon", item1.getIcon())
                        .putExtra("type", "game"));
                return;
            case 2:
                View view2 = (View) target;
                GameItem item2 = (GameItem) data;
                ((CardView) view2.findViewById(R.id.each_game_card)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(), R.anim.bigger));
                ((CardView) view2.findViewById(R.id.each_game_card)).startAnimation(AnimationUtils.loadAnimation(view2.getContext(), R.anim.back_to_size));
                // Mode 2 uses the keys appid and image, not the id and icon keys that the
                // GameDetailActivity launches use.
                view2.getContext().startActivity(new Intent(view2.getContext(), TopGameDetail.class)
                        .putExtra("title", item2.getTitle()).putExtra("appid", item2.getAppid())
                        .putExtra("image", item2.getImage()));
                return;
            case 3:
                kotlin.jvm.functions.Function1 selectCallback = (kotlin.jvm.functions.Function1) target;
                com.revenuecat.purchases.Package packageInfo = (com.revenuecat.purchases.Package) data;
                selectCallback.invoke(packageInfo);
                return;
            case 4:
                View view3 = (View) target;
                RecommendItem item3 = (RecommendItem) data;
                view3.getContext().startActivity(new Intent(view3.getContext(), SearchResult.class)
                        .putExtra("title", item3.getRecommend()).putExtra("category", ""));
                return;
            case 5:
               ConstraintLayout view5 = (ConstraintLayout) target;
                comment_page this5 = (comment_page) data;
                ((ImageView) view5.findViewById(R.id.send_comment)).startAnimation(AnimationUtils.loadAnimation(this5, R.anim.bigger));
                ((ImageView) view5.findViewById(R.id.send_comment)).startAnimation(AnimationUtils.loadAnimation(this5, R.anim.back_to_size));
                CharSequence text = ((EditText) view5.findViewById(R.id.send_comment_message)).getText();
                // Null and zero-length text both count as empty; whitespace-only text has length
                // above zero and passes this check.
                boolean isEmpty = text == null || text.length() == 0;
                if (!isEmpty) {
                    String content = ((EditText) view5.findViewById(R.id.send_comment_message)).getText().toString();
                    // The timestamp comes from the device clock at click time and is handed to the
                    // sender together with the text.
                    Date currentTime = Calendar.getInstance().getTime();
                    if (this5.user != null) {
                        // Each click builds a new scope on the main dispatcher and sets it on the
                        // sender before start is called.
                        SendCommentCoroutine sender = new SendCommentCoroutine(this5, content, currentTime);
                        sender.setCoroutineScope(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
                        sender.start();
                    } else {
                        // Without a signed-in user nothing is sent, yet the field below is still
                        // cleared, so the typed text is lost.
                        Toast.makeText(this5, R.string.only_user, Toast.LENGTH_LONG).show();
                    }
                    ((EditText) view5.findViewById(R.id.send_comment_message)).getText().clear();
                } else {
                    // Empty input only shows this toast and leaves the field as it is.
                    Toast.makeText(this5, "please type your comment", Toast.LENGTH_LONG).show();
                }
                return;

            case 6:
                GameDetailActivity this6 = (GameDetailActivity) target;
                GameDetail game = (GameDetail) data;
                // Both the developer id and the URL come from getDeveloper(), so the game detail
                // must carry a developer object here.
                this6.startActivity(new Intent(this6, DeveloperPageActivity.class)
                            .putExtra("developer", game.getDeveloper().getDevId())
                            .putExtra("url", game.getDeveloper().getUrl()));

                return;
            case 7:
                View view7 = (View) target;
                PlatformGame game7 = (PlatformGame) data;
                // Passes id, title and short description, so the free-game screen starts with only
                // these three values.
                view7.getContext().startActivity(new Intent(view7.getContext(), FreeGameDetailActivity.class)
                        .putExtra("id", game7.getGameId())
                        .putExtra("title", game7.getTitle())
                        .putExtra("description", game7.getShortDescription()));
                return;
            case 8:
                String url8 = (String) target;
                ImageDetailActivity this8 = (ImageDetailActivity) data;
                if (url8 != null) {
                    // The menu is anchored to the clicked view, and its item listener gets the
                    // activity and URL to act on the chosen entry.
                    PopupMenu popupMenu = new PopupMenu(this8, view);
                    popupMenu.inflate(R.menu.image_action);
                    popupMenu.setOnMenuItemClickListener(new ImageMenuClickListener(this8, url8));
                    popupMenu.show();
                }
                return;

            case 9:
                View view9 = (View) target;
                ScreenShot screenshot9 = (ScreenShot) data;
                // Mode 9 has no return and falls into the empty default, so it ends right after
                // launching the image screen.
                view9.getContext().startActivity(new Intent(view9.getContext(), ImageDetailActivity.class)
                    .putExtra("url", screenshot9.getImage()));
            default:
        }
    }
}
