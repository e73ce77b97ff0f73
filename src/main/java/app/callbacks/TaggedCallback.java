/*
 * Routes LiveData emissions and one swipe-to-refresh gesture to screen-specific UI updates through
 * a single class. Each constructor sets an integer kind and fills two untyped slots. Each
 * constructor fixes which screen objects sit in owner and payload. onChanged switches on kind,
 * casts both slots and the emitted value back to their real types, and then fills views and
 * adapters or shows toasts. onRefresh reads the same slots without checking kind, so it depends on
 * the instance having been built with the fragment-and-layout constructor. A branch's casts hold
 * only for objects built by the constructor that sets that kind.
 */
package app.callbacks;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ActionClickListener;
import app.adapters.DeveloperAppAdapter;
import app.adapters.MyAppsAdapter;
import app.adapters.AppPostAdapter;
import app.developer.DeveloperPageBinding;
import app.binding.GameDetailBinding;
import app.ui.dispatch.MyAppsBinding;
import app.gameadapters.ScreenshotAdapter;
import databinding.FreeGameDetailBinding;
import app.games.FreeGameDetail;
import app.games.Result;
import app.games.ScreenShot;
import app.model.GameDetail;
import app.model.Result.Success;
import app.model.ScreenshotItem;
import app.model.UiEvent;
import app.collect.VoteState;
import app.community.viewmodel.CommunityViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.community.CommunityFragment;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.game.GameDetailActivity;
import com.torrovo.alrotra.ui.my_apps.MyApps;
import com.torrovo.alrotra.ui.search.FragmentSearch;
import com.torrovo.alrotra.ui.search_result.SearchResult;
import com.torrovo.alrotra.uilt.ScreenshotSnapHelper;
import com.torrovo.freetoplaygame.views.FreeGameActivity;
import com.torrovo.freetoplaygame.views.FreeGameBinding;
import com.torrovo.freetoplaygame.views.FreeGameDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TaggedCallback
        implements Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set once by each constructor, with values from 7 to 17, and used to pick the onChanged
     * branch.
     */
    public final int kind;
    /**
     * Its real type depends on kind, for example a VoteState for kind 7 or a ProgressBar for kind
     * 15, and each branch casts it back.
     */
    public final Object owner;
    /**
     * The second kind-dependent slot; it holds the hosting activity, a view, an adapter or, for
     * kind 14, a String.
     */
    public final Object payload;

    /**
     * Kind 9 feeds the community list and uses the fragment's root view for all view lookups.
     */
    public TaggedCallback(View view, CommunityFragment communityFragment) {
        this.kind = 9;
        this.owner = view;
        this.payload = communityFragment;
    }

    /**
     * Kind 15 shows posts in the given RecyclerView and hides the given progress bar once data
     * arrives.
     */
    public TaggedCallback(ProgressBar progressBar, RecyclerView recyclerView) {
        this.kind = 15;
        this.owner = progressBar;
        this.payload = recyclerView;
    }

    /**
     * Kind 10 fills the developer page from a Result and stores a new adapter on the activity.
     */
    public TaggedCallback(DeveloperPageBinding developerPageBinding, DeveloperPageActivity developerPageActivity) {
        this.kind = 10;
        this.owner = developerPageBinding;
        this.payload = developerPageActivity;
    }

    /**
     * Kind 7 records the latest UiEvent on the VoteState and recolours that item's upvote views.
     */
    public TaggedCallback(VoteState statusHolder, View view) {
        this.kind = 7;
        this.owner = statusHolder;
        this.payload = view;
    }

    /**
     * Kind 16 fills the free-game list from a Result, using the activity's existing adapter.
     */
    public TaggedCallback(FreeGameBinding binding, FreeGameActivity activity) {
        this.kind = 16;
        this.owner = binding;
        this.payload = activity;
    }

    /**
     * Kind 8 is the swipe-to-refresh listener for the community screen; onRefresh expects exactly
     * this pair.
     */
    public TaggedCallback(CommunityFragment communityFragment, ConstraintLayout constraintLayout) {
        this.kind = 8;
        this.owner = communityFragment;
        this.payload = constraintLayout;
    }

    /**
     * Kind 11 fills the game detail screen from a GameDetail; the view is used to find the
     * screenshot RecyclerView.
     */
    public TaggedCallback(GameDetailActivity gameDetailActivity, View view) {
        this.kind = 11;
        this.owner = gameDetailActivity;
        this.payload = view;
    }

    /**
     * Kind 12 reuses the adapter passed in here for every emission instead of building a new one.
     */
    public TaggedCallback(MyApps myApps, MyAppsAdapter myAppsAdapter) {
        this.kind = 12;
        this.owner = myApps;
        this.payload = myAppsAdapter;
    }

    /**
     * Kind 13 fills the search category list, looked up in the given view.
     */
    public TaggedCallback(FragmentSearch fragmentSearch, View view) {
        this.kind = 13;
        this.owner = fragmentSearch;
        this.payload = view;
    }

    /**
     * Kind 14 stores a SearchResult and a String; onChanged has no case for 14, so its emissions
     * go to the default branch.
     */
    public TaggedCallback(SearchResult searchResult, String string) {
        this.kind = 14;
        this.owner = searchResult;
        this.payload = string;
    }

    /**
     * Kind 17 is handled by onChanged's default branch.
     */
    public TaggedCallback(FreeGameDetailBinding freeGameDetailBinding, FreeGameDetailActivity freeGameDetailActivity) {
        this.kind = 17;
        this.owner = freeGameDetailBinding;
        this.payload = freeGameDetailActivity;
    }


    /**
     * The casts hold only for the kind-8 instance, whose owner is the CommunityFragment and
     * payload its ConstraintLayout; any other instance throws ClassCastException here. It asks the
     * view model to refresh, then switches the refresh spinner off at once instead of waiting for
     * new data.
     */
    @Override
    public void onRefresh() {
        CommunityFragment fragment = (CommunityFragment) owner;
        final ViewGroup viewGroup = (ConstraintLayout) payload;
        CommunityViewModel holder = fragment.viewModel;
        holder.refresh();
        ((SwipeRefreshLayout) viewGroup.findViewById(R.id.refresh_community)).setRefreshing(false);
    }

    /**
     * Each branch casts obj to the type its kind expects. A null emission leaves the UI as it was,
     * except in kind 9, which shows its empty-state layout.
     */
    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 7:
                VoteState game = (VoteState) this.owner;
                View itemView = (View) this.payload;
                UiEvent status = (UiEvent) obj;
                // A null event changes neither the stored state nor the colours.
                if (status != null) {
                    game.state = status;
                    // Retry tints the image, label and count with a fixed pink. Any other event
                    // resets all three to the theme's colortext colour, so a Retry tint is cleared
                    // by the next non-Retry event.
                    if (status instanceof UiEvent.Retry) {
                        ((ImageView) itemView.findViewById(R.id.upvote_image))
                                .setColorFilter(Color.parseColor("#FF0266"));
                        ((TextView) itemView.findViewById(R.id.upvote_text))
                                .setTextColor(Color.parseColor("#FF0266"));
                        ((TextView) itemView.findViewById(R.id.upvote_count))
                                .setTextColor(Color.parseColor("#FF0266"));
                    } else {
                        ((ImageView) itemView.findViewById(R.id.upvote_image)).
                                setColorFilter(itemView.getContext().getResources().getColor(R.color.colortext));
                        ((TextView) itemView.findViewById(R.id.upvote_text)).
                                setTextColor(itemView.getContext().getResources().getColor(R.color.colortext));
                        ((TextView) itemView.findViewById(R.id.upvote_count)).
                                setTextColor(itemView.getContext().getResources().getColor(R.color.colortext));
                    }
                }
                break;
            case 9:
                View rootView = (View) this.owner;
                CommunityFragment fragment = (CommunityFragment) this.payload;
                List list = (List) obj;
                // An empty but non-null list still takes this branch and shows an empty recycler.
                // The empty-state layout appears only for null.
                if (list != null) {
                    ((LottieAnimationView) rootView.findViewById(R.id.community_progress)).setVisibility(View.GONE);
                    // A new LinearLayoutManager and the fragment's adapter are set again on every
                    // non-null emission.
                    fragment.adapter.submitList(list);
                    ((RecyclerView) rootView.findViewById(R.id.community_recycler)).
                            setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    ((RecyclerView) rootView.findViewById(R.id.community_recycler)).
                            setAdapter(fragment.adapter);
                } else {
                    ((RelativeLayout) rootView.findViewById(R.id.communty_empty)).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) rootView.findViewById(R.id.community_progress)).setVisibility(View.GONE);
                }
                break;
            case 10:
                DeveloperPageBinding pageBinding = (DeveloperPageBinding) this.owner;
                DeveloperPageActivity pageActivity = (DeveloperPageActivity) this.payload;
                app.model.Result state = (app.model.Result) obj;
                // Any non-null result hides the progress bar, whether it is a success or not.
                if (state != null) {
                    ((ProgressBar) pageBinding.progress).setVisibility(View.GONE);
                    if (state instanceof Success) {
                        // Each Success replaces the activity's previous adapter with a fresh one,
                        // and the RecyclerView is pointed at that new adapter.
                        pageActivity.adapter = new DeveloperAppAdapter();
                        DeveloperAppAdapter developerAdapter = pageActivity.adapter;
                        developerAdapter.submitList((List) ((Success) state).getData());

                        ((RecyclerView) pageBinding.recycler)
                                .setAdapter(pageActivity.adapter);
                    } else {
                        // Every non-Success result ends in a short toast showing the app_failed
                        // string.
                        Toast.makeText(pageActivity, R.string.app_failed, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 11:
                GameDetailActivity detailActivity = (GameDetailActivity) this.owner;
                View detailView = (View) this.payload;
                // A null detail leaves the whole screen untouched, including the progress bar.
                if (((GameDetail) obj) != null) {
                    GameDetailBinding binding = detailActivity.binding;
                    binding.titleText.setText(((GameDetail) obj).getTitle());
                    Glide.with(detailActivity)
                            .load(((GameDetail) obj).getIcon()).into(detailActivity.binding.iconImage);
                    // The developer's devId is shown after fixed English text, and tapping it runs
                    // an ActionClickListener built from this detail.
                    detailActivity.binding.developerText.setText("Create by " + ((GameDetail) obj).getDeveloper().getDevId());
                    detailActivity.binding.developerText.setOnClickListener(new ActionClickListener(detailActivity, (GameDetail) obj));
                    detailActivity.binding.progressBar.setVisibility(View.GONE);
                    Glide.with(detailActivity)
                            .load(((GameDetail) obj).getImage()).into(detailActivity.binding.logoImage);
                    // Entities are decoded before `;` becomes a line break.
                    String summary = ((GameDetail) obj).getSummary().replace("&amp;", "&")
                            .replace("&#39;", "'").replace(";", "\n").replace("<br>", "\n");
                    // &amp; has to be decoded before the semicolon rule, because its own semicolon
                    // would otherwise become a break. For example, "A &amp; B;C" becomes "A & B",
                    // a line break, then "C". In the reverse order it would become "A &amp", a
                    // line break, " B", and so on. The <br> tag is handled last.
                    detailActivity.binding.summaryText.setText(summary);
                    detailActivity.binding.rateText.setText(((GameDetail) obj).getRate());
                    TextView textView = detailActivity.binding.installText;
                    long install = ((GameDetail) obj).getInstall();
                    // Ranges are tested in order and the first match wins. For example, 75000
                    // gives "50k+", and 499999 falls in the 100k+ range before the 500k+ test is
                    // reached. Values under 10, such as 7, print as "7", and 1000000000000 or more
                    // prints as the plain number.
                    textView.setText((10L <= install && install < 50L) ? "10+" :
                            (50L <= install && install < 100L) ? "50+" :
                                    (100L <= install && install < 500L) ? "100+" :
                                            (500L <= install && install < 1000L) ? "500+" :
                                                    (1000L <= install && install < 10000L) ? "1k+" :
                                                            (10000L <= install && install < 50000L) ? "10k+" :
                                                                    (50000L <= install && install < 100000L) ? "50k+" :
                                                                            (100000L <= install && install < 500000L) ? "100k+" :
                                                                                    (499999L <= install && install < 1000000L) ? "500k+" :
                                                                                            (1000000L <= install && install < 5000000L) ? "1M+" :
                                                                                                    (5000000L <= install && install < 10000000L) ? "5M+" :
                                                                                                            (10000000L <= install && install < 50000000L) ? "10M+" :
                                                                                                                    (50000000L <= install && install < 100000000L) ? "50M+" :
                                                                                                                            (100000000L <= install && install < 500000000L) ? "100M+" :
                                                                                                                                    (500000000L <= install && install < 1000000000L) ? "500M+" :
                                                                                                                                            (1000000000L <= install && install < 5000000000L) ? "1B+" :
                                                                                                                                                    (5000000000L <= install && install < 10000000000L) ? "5B+" :
                                                                                                                                                            (10000000000L <= install && install < 50000000000L) ? "10B+" :
                                                                                                                                                                    (50000000000L <= install && install < 100000000000L) ? "50B+" :
                                                                                                                                                                            (100000000000L <= install && install < 500000000000L) ? "100B+" :
                                                                                                                                                                                    (500000000000L <= install && install < 1000000000000L) ? "500B+" :
                                                                                                                                                                                            String.valueOf(install));
                    // Same replacement chain as the summary.
                    detailActivity.binding.descriptionText.setText(
                            ((GameDetail) obj).getDescription().replace("&amp;", "&")
                                    .replace("&#39;", "'").replace(";", "\n").replace("<br>", "\n"));

                    detailActivity.binding.descriptionText.setTrimCollapsedText("show more");
                    detailActivity.binding.descriptionText.setTrimExpandedText("show less");
                    // The activity keeps the raw URL list, while the adapter receives each URL
                    // wrapped in its own ScreenshotItem, in the same order.
                    detailActivity.imageUrls = ((GameDetail) obj).getScreenshots();
                    ArrayList<ScreenshotItem> items = new ArrayList<>();
                    for (String url : ((GameDetail) obj).getScreenshots()) {
                        items.add(new ScreenshotItem(url));
                    }
                    detailActivity.screenshotAdapter.submitList(items);
                    // This can run on every emission. Any existing fling listener is cleared
                    // before the new snap helper is attached. The list is then laid out
                    // horizontally and not reversed.
                    ScreenshotSnapHelper snapHelper = new ScreenshotSnapHelper();
                    ((RecyclerView) detailView.findViewById(R.id.game_detail_recycler))
                            .setOnFlingListener(null);
                    // SnapHelper will not attach to a RecyclerView that already has a fling
                    // listener. Without the clearing above, the second emission would hit the
                    // listener left by the first one.
                    snapHelper.attachToRecyclerView((RecyclerView) detailView.findViewById(R.id.game_detail_recycler));
                    ((RecyclerView) detailView.findViewById(R.id.game_detail_recycler))
                            .setLayoutManager(new LinearLayoutManager(detailActivity, LinearLayoutManager.HORIZONTAL, false));
                    ((RecyclerView) detailView.findViewById(R.id.game_detail_recycler))
                            .setAdapter(detailActivity.screenshotAdapter);
                }
                break;
            case 12:
                MyApps myApps = (MyApps) this.owner;
                // Supplied by the constructor, so this one adapter instance receives every
                // emission.
                ListAdapter appsAdapter = (MyAppsAdapter) this.payload;
                List mydata = (List) obj;
                // The progress bar is hidden and the recycler shown only when the list is
                // non-null; a null list leaves the loading state showing.
                if (mydata != null) {
                    MyAppsBinding bind = myApps.binding;
                    ((ProgressBar) bind.progress).setVisibility(View.GONE);
                    MyAppsBinding bind2 = myApps.binding;
                    ((RecyclerView) bind2.recycler).setVisibility(View.VISIBLE);

                    appsAdapter.submitList(mydata);
                    MyAppsBinding bind3 = myApps.binding;
                    ((RecyclerView) bind3.recycler).setAdapter(appsAdapter);
                }
                break;
            case 13:
                FragmentSearch searchFragment = (FragmentSearch) this.owner;
                View searchView = (View) this.payload;
                ArrayList categories = (ArrayList) obj;
                // The fragment's adapter gets the list and is set on the category view again on
                // each non-null emission.
                if (categories != null) {
                    searchFragment.adapter.submitList(categories);
                    ((RecyclerView) searchView.findViewById(R.id.search_category))
                            .setAdapter(searchFragment.adapter);
                }
                break;
            case 15:
                ProgressBar settingsProgress = (ProgressBar) this.owner;
                RecyclerView recycler = (RecyclerView) this.payload;
                ArrayList posts = (ArrayList) obj;
                if (posts != null) {
                    settingsProgress.setVisibility(View.GONE);
                    // A new adapter is built on every emission, and it receives the posts both
                    // through its constructor and through submitList.
                    ListAdapter postAdapter = new AppPostAdapter(posts);
                    postAdapter.submitList(posts);
                    recycler.setAdapter(postAdapter);
                }
                break;
            case 16:
                FreeGameBinding gamesBinding = (FreeGameBinding) this.owner;
                FreeGameActivity gamesActivity = (FreeGameActivity) this.payload;
                Result gamesResult = (Result) obj;
                // This follows kind 10, except that the activity's existing adapter is reused
                // rather than replaced.
                if (gamesResult != null) {
                    ((ProgressBar) gamesBinding.progressBar).setVisibility(View.GONE);
                    if (gamesResult instanceof Result.Success) {
                        ListAdapter gamesAdapter = gamesActivity.adapter;
                        gamesAdapter.submitList((List) ((Result.Success) gamesResult).getData());
                        ((RecyclerView) gamesBinding.recyclerView)
                                .setAdapter(gamesActivity.adapter);
                    } else {
                        Toast.makeText(gamesActivity, "Could not fetch games' data for now", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            default:
                // Reached by kind 17 and by any kind that has no case above.
                FreeGameDetailBinding detailBinding = (FreeGameDetailBinding) this.owner;
                FreeGameDetailActivity detailScreen = (FreeGameDetailActivity) this.payload;
                Result result = (Result) obj;
                if (result != null) {
                    detailBinding.progress.setVisibility(View.GONE);
                    if (result instanceof Result.Success) {
                        // The Success data is cast to FreeGameDetail, and the whole object's
                        // toString is written to the info log.
                        FreeGameDetail data = (FreeGameDetail) ((Result.Success) result).getData();
                        Log.i("FreeGameDetailActivity: ", data.toString());
                        FreeGameDetailBinding screenBinding = detailScreen.binding;
                        Glide.with(detailScreen).load(data.getThumbnail()).into(screenBinding.thumbnail);
                        screenBinding.date.setText(data.getReleaseDate());
                        screenBinding.longDes.setText(data.getDescription());
                        // The date view is set twice; the later call wins, so the view shows
                        // "release on" followed by the date.
                        screenBinding.date.setText("release on " + data.getReleaseDate());
                        screenBinding.developer.setText(data.getDeveloper());
                        screenBinding.publisher.setText(data.getPublisher());
                        screenBinding.platform.setText(data.getPlatform());
                        screenBinding.genre.setText(data.getGenre());
                        screenBinding.link.setText(data.getGameUrl());
                        // The URL is also stored on the activity, converted with String.valueOf.
                        detailScreen.gameUrl = String.valueOf(data.getGameUrl());
                        // When minimum requirements are missing, each of the five requirement
                        // views gets null text, which a TextView shows as empty.
                        screenBinding.requireGraphics.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getGraphics()));
                        screenBinding.requireOs.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getOs()));
                        screenBinding.requireStorage.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getStorage()));
                        screenBinding.requireProcessor.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getProcessor()));
                        screenBinding.requireMemory.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getMemory()));
                        Collection screenshots = data.getScreenshots();
                        // The screenshot list is built and made visible only for a non-null,
                        // non-empty collection; otherwise this branch leaves its visibility as it
                        // was.
                        if (screenshots != null && !screenshots.isEmpty()) {
                            ListAdapter<ScreenShot, RecyclerView.ViewHolder> screenshotAdapter = new ScreenshotAdapter();
                            screenshotAdapter.submitList(data.getScreenshots());
                            screenBinding.screenshotList.setAdapter(screenshotAdapter);
                            screenBinding.screenshotList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Every non-Success result shows the same toast text as the kind-16 list
                        // screen.
                        Toast.makeText(detailScreen, "Could not fetch games' data for now", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
