package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.torrovo.alrotra.studiotech.R;

/**
 * Kind picks the action: 0 and 1 show or hide an icon in the item view, and any other kind shares the
 * Uri it receives.
 */
public final class ViewStateObserver implements Observer<Object> {
   // Selects which observer action runs in onChanged
   public final int kind;
   public final View view;

   public ViewStateObserver(View view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.kind) {
         case 0: {
            View itemView = this.view;
            Boolean shown = (Boolean) value;
            // A null or false value hides the icon, which a recycled row may still show from its
            // last bind.
            if (shown != null && shown) {
               ((ImageView) itemView.findViewById(R.id.clown_comment)).setVisibility(View.VISIBLE);
            } else {
               ((ImageView) itemView.findViewById(R.id.clown_comment)).setVisibility(View.GONE);
            }
            return;
         }
         case 1: {
            View itemView = this.view;
            Boolean shown = (Boolean) value;
            if (shown != null && shown) {
               ((ImageView) itemView.findViewById(R.id.clown_community)).setVisibility(View.VISIBLE);
            } else {
               ((ImageView) itemView.findViewById(R.id.clown_community)).setVisibility(View.GONE);
            }
            return;
         }
         default: {
            View itemView = this.view;
            Uri uri = (Uri) value;
            // A null Uri starts no share.
            if (uri != null) {
               Intent shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType("*/*");
               shareIntent.putExtra("android.intent.extra.STREAM", uri);
               itemView.getContext().startActivity(Intent.createChooser(shareIntent, "Share app via"));
            }
            return;
         }
      }
   }
}
