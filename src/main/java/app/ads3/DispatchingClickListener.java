/*
 * Routes a click to one of nine reactions, picked by the constructor through the kind code stored
 * with its target. The chat intro hides its button and shows a progress bar. It then either
 * continues at once or loads an IronSource interstitial with a listener bound to that intro. The
 * image slider opens a popup menu whose item handler is ImageSliderMenuListener. A plain item view
 * plays two animations on its screenshot image. Every other screen calls finish. The target is
 * held as Object and cast back in onClick, so kind and target must stay paired.
 */
package app.ads3;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import com.ironsource.mediationsdk.IronSource;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.ChatIntro;
import com.torrovo.alrotra.ui.ImageSlider;
import com.torrovo.alrotra.ui.app.AppTopicList;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.full_app_type.FullAppType;
import com.torrovo.freetoplaygame.views.FreeGameActivity;
import com.torrovo.studio.checkinpass.views.BoardActivity;

import alrotra.Flags;
import kotlin.jvm.internal.Intrinsics;

/** Click listener shared by several screens; the constructor used decides what a click does. */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 have explicit cases; any other value falls to
     * the BoardActivity branch, so kind 8 depends on the default case.
     */
    public final int kind;
    /**
     * Its runtime type must match the class that kind implies, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Kind 2: the target is an item view that must contain a view with id screenshot.
     */
    public DispatchingClickListener(View contentView) {
        kind = 2;
        target = contentView;
    }
    public DispatchingClickListener(ChatIntro intro) {
        kind = 0;
        target = intro;
    }
    public DispatchingClickListener(ImageSlider imageSlider) {
        kind = 1;
        target = imageSlider;
    }
    public DispatchingClickListener(AppTopicList appTopicList) {
        kind = 3;
        target = appTopicList;
    }
    public DispatchingClickListener(comment_page commentPage) {
        kind = 4;
        target = commentPage;
    }
    public DispatchingClickListener(DeveloperPageActivity developerPageActivity) {
        kind = 5;
        target = developerPageActivity;
    }
    public DispatchingClickListener(FullAppType fullAppType) {
        kind = 6;
        target = fullAppType;
    }
    public DispatchingClickListener(FreeGameActivity freeGameActivity) {
        kind = 7;
        target = freeGameActivity;
    }
    public DispatchingClickListener(BoardActivity boardActivity) {
        kind = 8;
        target = boardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatIntro intro = (ChatIntro) this.target;
                // checkNotNullParameter throws if the target is null, so a null target fails here,
                // before the binding is touched.
                Intrinsics.checkNotNullParameter(intro, "this$0");
                ((Button) intro.getBinding().button).setVisibility(View.GONE);
                ((ProgressBar) intro.getBinding().progressBar).setVisibility(View.VISIBLE);
                // Flags.enabled is compared with true, so both false and null take the ad path.
                // Only true skips the interstitial and continues at once.
                if (!Intrinsics.areEqual(Flags.enabled, true))
                {
                    // The listener is registered before the load starts, so the result of this
                    // load is reported to this intro.
                    IronSource.setInterstitialListener(new InterstitialAdListener(intro));
                    IronSource.loadInterstitial();
                } else {
                    ChatIntro.continueAfterAd(intro);
                }
                break;
            case 1:
                ImageSlider imageSlider = (ImageSlider) this.target;
                Intrinsics.checkNotNullParameter(imageSlider, "this$0");
                // The popup is anchored on the clicked view, not on a view looked up from the
                // slider.
                PopupMenu menu = new PopupMenu(imageSlider, view);
                menu.inflate(R.menu.image_action);
                menu.setOnMenuItemClickListener(new ImageSliderMenuListener(imageSlider));
                menu.show();
                break;
            // The screenshot view is looked up from the item view on every click rather than
            // cached.
            case 2:
                View itemView = (View) this.target;
                Intrinsics.checkNotNullParameter(itemView, "$this_with");
                ((ImageView) itemView.findViewById(R.id.screenshot)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bigger));
                ((ImageView) itemView.findViewById(R.id.screenshot)).startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.back_to_size));
                break;
            // Kinds 3 to 7 and the default differ only in the activity type they cast to. Each one
            // closes its screen with finish.
            case 3:
                AppTopicList appTopicList = (AppTopicList) this.target;
                Intrinsics.checkNotNullParameter(appTopicList, "this$0");
                appTopicList.finish();
                break;
            case 4:
                comment_page commentPage = (comment_page) this.target;
                Intrinsics.checkNotNullParameter(commentPage, "this$0");
                commentPage.finish();
                break;
            case 5:
                DeveloperPageActivity developerPageActivity = (DeveloperPageActivity) this.target;
                Intrinsics.checkNotNullParameter(developerPageActivity, "this$0");
                developerPageActivity.finish();
                break;
            case 6:
                FullAppType fullAppType = (FullAppType) this.target;
                Intrinsics.checkNotNullParameter(fullAppType, "this$0");
                fullAppType.finish();
                break;
            case 7:
                FreeGameActivity freeGameActivity = (FreeGameActivity) this.target;
                Intrinsics.checkNotNullParameter(freeGameActivity, "this$0");
                freeGameActivity.finish();
                break;
            default:
                BoardActivity boardActivity = (BoardActivity) this.target;
                Intrinsics.checkNotNullParameter(boardActivity, "this$0");
                boardActivity.finish();
                break;
        }
    }
}
