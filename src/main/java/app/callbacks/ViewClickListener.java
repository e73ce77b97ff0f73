/*
 * Shares one click handler among several activities and a list item view. Each constructor fixes a
 * mode by the argument's type, and onClick casts the stored target back to that type. Mode 0 opens
 * the chat room and closes the intro. Mode 1 opens a popup menu whose save item is handled by
 * SaveImageMenuListener. Mode 2 plays press animations on the item's screenshot image. Modes 3 to
 * 8 each just finish their activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.ChatIntro;
import com.torrovo.alrotra.ui.ImageSlider;
import com.torrovo.alrotra.ui.app.AppTopicList;
import com.torrovo.alrotra.ui.chatroom.ChatRoom;
import com.torrovo.alrotra.ui.comment_page.comment_page;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.full_app_type.FullAppType;
import com.torrovo.freetoplaygame.views.FreeGameActivity;
import com.torrovo.studio.checkinpass.views.BoardActivity;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Stored as Object; the cast in onClick relies on mode matching the constructor that set it.
     */
    private final Object target;
    private final int mode;
    
    public ViewClickListener(ChatIntro activity) {
        this.mode = 0;
        this.target = activity;
    }
    
    public ViewClickListener(ImageSlider activity) {
        this.mode = 1;
        this.target = activity;
    }
    
    /**
     * Unlike the other constructors this takes an item view rather than an activity, and that
     * stored view can differ from the view passed to onClick.
     */
    public ViewClickListener(View itemView) {
        this.mode = 2;
        this.target = itemView;
    }
    
    public ViewClickListener(AppTopicList activity) {
        this.mode = 3;
        this.target = activity;
    }
    
    public ViewClickListener(comment_page activity) {
        this.mode = 4;
        this.target = activity;
    }
    
    public ViewClickListener(DeveloperPageActivity activity) {
        this.mode = 5;
        this.target = activity;
    }
    
    public ViewClickListener(FullAppType activity) {
        this.mode = 6;
        this.target = activity;
    }
    
    public ViewClickListener(FreeGameActivity activity) {
        this.mode = 7;
        this.target = activity;
    }
    
    public ViewClickListener(BoardActivity activity) {
        this.mode = 8;
        this.target = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // There is no default branch, but each mode a constructor can set has a case.
        switch (mode) {
            case 0: {
                final var activity = ((ChatIntro) target);
                activity.startActivity(new Intent(activity, ChatRoom.class));
                // Finishing the intro removes it from the back stack, so leaving the chat room
                // does not return to it.
                activity.finish();
                
                break;
            }
            case 1: {
                final var activity = ((ImageSlider) target);
                // The popup is anchored to the view that was clicked, not to the stored activity.
                final var popupMenu = new PopupMenu(activity, view);
                popupMenu.inflate(R.menu.image_action);
                popupMenu.setOnMenuItemClickListener(new SaveImageMenuListener(activity));
                popupMenu.show();
                
                break;
            }
            case 2: {
                final var itemView = ((View) target);
                // The stored item view must contain a view with id screenshot, or the
                // startAnimation call would fail on null.
                var topicBounder = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bigger);
                ((ImageView) itemView.findViewById(R.id.screenshot)).startAnimation(topicBounder);
                // The back_to_size animation is started on the same screenshot view right after
                // bigger.
                topicBounder = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.back_to_size);
                ((ImageView) itemView.findViewById(R.id.screenshot)).startAnimation(topicBounder);
                
                break;
            }
            case 3: {
                final var activity = ((AppTopicList) target);
                // Modes 3 to 8 behave the same way, closing their activity and nothing more.
                activity.finish();
                
                break;
            }
            case 4: {
                final var activity = ((comment_page) target);
                activity.finish();
                
                break;
            }
            case 5: {
                final var activity = ((DeveloperPageActivity) target);
                activity.finish();
                
                break;
            }
            case 6: {
                final var activity = ((FullAppType) target);
                activity.finish();
                
                break;
            }
            case 7: {
                final var activity = ((FreeGameActivity) target);
                activity.finish();
                
                break;
            }
            case 8: {
                final var activity = ((BoardActivity) target);
                activity.finish();
                
                break;
            }
        }
    }
}
