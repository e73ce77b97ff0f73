/*
 * Serves the top game detail screen in two roles. As an observer it fills the icon, title,
 * description and screenshot strip when a GameDetail arrives, and stores the screenshot URLs on
 * the activity. As an item click listener it opens the image slider at the tapped screenshot using
 * those stored URLs, so the two roles are linked only through activity.screenshotUrls.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.ImageSlider;
import com.torrovo.alrotra.ui.game.TopGameDetail;
import com.torrovo.alrotra.uilt.ListSnapHelper;

import app.adapters.ScreenshotAdapter;
import app.model.GameDetail;
import app.model.ScreenshotItem;
import app.widget.ItemClickSupport;

import java.util.ArrayList;

public final class TopGameDetailListener implements ItemClickSupport.OnItemClickListener, Observer {
 public final TopGameDetail activity;

 public TopGameDetailListener(TopGameDetail activity, int action) {
  this.activity = activity;
 }

 @Override
 public void onItemClick(View view, int position) {
  TopGameDetail topGameDetail = this.activity;
  view.startAnimation(AnimationUtils.loadAnimation(topGameDetail, R.anim.bigger));
  view.startAnimation(AnimationUtils.loadAnimation(topGameDetail, R.anim.back_to_size));
  // Nothing opens while the list is empty; otherwise the slider gets the full URL list and the
  // tapped index as position.
  if (topGameDetail.screenshotUrls.size() != 0) {
   topGameDetail.startActivity(new Intent(topGameDetail, ImageSlider.class).putStringArrayListExtra("url", topGameDetail.screenshotUrls).putExtra("position", position));
  }
 }

 @Override
 public void onChanged(Object value) {
  TopGameDetail activity = this.activity;
  GameDetail detail = (GameDetail) value;
  if (detail != null) {
   activity.binding.detailLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.dialog_in));
   RequestBuilder<Drawable> request = Glide.with(activity.getApplicationContext()).load(detail.getIcon());
   request.into(activity.binding.icon);
   // Turn the HTML entities and separators of the feed into plain text
   activity.binding.title.setText(detail.getTitle().replace("&amp;", "&").replace("&#39;", "'").replace(";", "\n").replace("<br>", "\n"));
   // For both texts the entity replacements must run before the semicolon one, or their trailing
   // semicolons would become line breaks: "Tom &amp; Jerry;Lv 2" becomes "Tom & Jerry" and "Lv 2"
   // on two lines.
   activity.binding.description.setText(detail.getDescription().replace("&amp;", "&").replace("&#39;", "'").replace(";", "\n").replace("<br>", "\n"));
   // onItemClick later checks and passes this stored list to the slider.
   activity.screenshotUrls = detail.getScreenshots();
   ArrayList<String> screenshots = detail.getScreenshots();
   ArrayList<ScreenshotItem> items = new ArrayList<>();
   for (String url : screenshots) {
    items.add(new ScreenshotItem(url));
   }
   ScreenshotAdapter adapter = new ScreenshotAdapter();
   adapter.submitList(items);
   ListSnapHelper snapHelper = new ListSnapHelper();
   // Clearing the old fling listener lets the snap helper attach again when the detail is
   // delivered more than once.
   activity.binding.screenshotRecycler.setOnFlingListener(null);
   snapHelper.attachToRecyclerView(activity.binding.screenshotRecycler);
   activity.binding.screenshotRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
   activity.binding.screenshotRecycler.setAdapter(adapter);
   // The progress view hides only after the detail has been filled in.
   activity.binding.progress.setVisibility(View.GONE);
  }
 }
}
