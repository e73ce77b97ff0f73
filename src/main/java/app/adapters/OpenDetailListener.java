/*
 * Dialog button handler that opens the game detail screen for an app chosen from the installed-app
 * options dialog. It logs the package name, then sends the app name as the title, the package name
 * as the id, and type "game".
 */
package app.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.torrovo.alrotra.ui.game.GameDetailActivity;

import app.model.MyAppItem;

public final class OpenDetailListener implements DialogInterface.OnClickListener {
   public final MyAppItem item;
   public final View view;

   public OpenDetailListener(MyAppItem item, View view) {
      this.item = item;
      this.view = view;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MyAppItem item = this.item;
      View itemView = this.view;
      Log.d("name", item.getPackageName());
      itemView.getContext().startActivity((new Intent(itemView.getContext(), GameDetailActivity.class)).putExtra("title", item.getName()).putExtra("id", item.getPackageName()).putExtra("icon", "").putExtra("type", "game"));
   }
}
