/*
 * Adapts one class to many UI callbacks. Each constructor records an integer kind plus two
 * captured objects, and the instance is then registered either as an androidx.lifecycle Observer
 * or as a SwipeRefreshLayout refresh listener. When a value is emitted, onChanged switches on
 * kind, casts first, second and the value back to the types that constructor took, and pushes the
 * value into views. These views are vote colors, the home game and app lists, community posts,
 * developer apps, game details, installed apps, search categories or posts. onRefresh serves only
 * the community refresh pairing, and each instance's state is the three final fields set once at
 * construction.
 */
package app.ui.dispatch;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.app.HomeFragment;
import com.torrovo.alrotra.ui.community.CommunityFragment;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.game.GameDetailActivity;
import com.torrovo.alrotra.ui.my_apps.MyApps;
import com.torrovo.alrotra.ui.search.FragmentSearch;
import com.torrovo.alrotra.ui.search_result.SearchResult;
import com.torrovo.alrotra.ui.setting.SettingFragment;
import com.torrovo.alrotra.uilt.ScreenshotSnapHelper;

import app.adapters.AppPostAdapter;
import app.adapters.AppRecyclerAdapter;
import app.adapters.GameAdapter;
import app.adapters.HomeItemClickListener;
import app.adapters.MyAppsAdapter;
import app.adapters.ProgressAdapter;
import app.adapters.DeveloperAppAdapter;
import app.binding.ActivityBinding;
import app.binding.GameDetailBinding;
import app.collect.VoteState;
import app.developer.DeveloperPageBinding;
import app.model.GameDetail;
import app.model.Result;
import app.model.ScreenshotItem;
import app.model.UiEvent;
import kotlin.jvm.internal.Intrinsics;
import app.community.viewmodel.CommunityViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;


/**
 * The raw Observer type means onChanged receives Object, so every branch casts; a value of the
 * wrong type for the instance's kind fails with ClassCastException in the casts at the top of its
 * branch, before any view is touched.
 */
public final class UiEventDispatcher implements Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed by the constructor: 8 for `onRefresh`, and 5 to 7, 9 to 13 and 15 for `onChanged`;
     * 14 has no handler.
     */
    public final int kind;
    /**
     * Holds the constructor's first argument unchanged; each branch casts it to the type its
     * constructor declared, so for kind 9 it is a View, for kind 10 a DeveloperPageBinding and for
     * kind 15 a ProgressBar.
     */
    public final Object first;
    /**
     * Holds the constructor's second argument, such as the row view for kind 5, the adapter for
     * kinds 6 and 12, or the placeholder list for kind 7; only the branch of the matching kind
     * reads it.
     */
    public final Object second;

    /**
     * Must only be registered on an instance built with a CommunityFragment and a ConstraintLayout
     * (kind 8); kind is not checked here, so with any other pair the casts below throw
     * ClassCastException.
     */
    @Override
    public void onRefresh() {
        CommunityFragment fragment = (CommunityFragment) first;
        ViewGroup view = (ConstraintLayout) second;
        // checkNotNullParameter throws a NullPointerException naming the parameter if either
        // captured object is null, before the view model is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        CommunityViewModel viewModel = fragment.viewModel;
        // viewModel is read from the fragment on every refresh; if it was never assigned, the call
        // fails with UninitializedPropertyAccessException instead of a plain NullPointerException.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The refresh is requested first and the indicator is switched off right after refresh()
        // returns, whether or not new data has arrived by then.
        viewModel.refresh();
        ((SwipeRefreshLayout) view.findViewById(R.id.refresh_community)).setRefreshing(false);
    }


    @Override
    public void onChanged(Object value) {
        // There is no default branch, so an instance whose kind has no case here ignores every
        // emission without any effect.
        switch (kind) {
            case 5:
                {
                    VoteState status = (VoteState) first;
                    View itemView = (View) second;
                    UiEvent uiEvent = (UiEvent) value;
                    // A null emission leaves both the stored state and the colors exactly as they
                    // were.
                    if (uiEvent != null) {
                        // The event is stored on the shared VoteState before recoloring, so the
                        // stored state always matches the last non-null event that was applied to
                        // the row.
                        status.state = uiEvent;
                        // Retry events paint the icon, label and count with one fixed highlight
                        // color; every other event type resets all three to the colortext resource
                        // of the row's context.
                        if (uiEvent instanceof UiEvent.Retry) {
                            ((ImageView) itemView.findViewById(R.id.upvote_image)).setColorFilter(Color.parseColor("#FF0266"));
                            ((TextView) itemView.findViewById(R.id.upvote_text)).setTextColor(Color.parseColor("#FF0266"));
                            ((TextView) itemView.findViewById(R.id.upvote_count)).setTextColor(Color.parseColor("#FF0266"));
                        } else {
                            ((ImageView) itemView.findViewById(R.id.upvote_image))
                                    .setColorFilter(itemView.getContext().getResources().getColor(R.color.colortext));
                            ((TextView) itemView.findViewById(R.id.upvote_text))
                                    .setTextColor(itemView.getContext().getResources().getColor(R.color.colortext));
                            ((TextView) itemView.findViewById(R.id.upvote_count))
                                    .setTextColor(itemView.getContext().getResources().getColor(R.color.colortext));
                        }
                    }
                    return;
                }
            case 6:
                {
                    HomeFragment homeFragment = (HomeFragment) first;
                    ListAdapter gameAdapter = (GameAdapter) second;
                    ArrayList list = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                    Intrinsics.checkNotNullParameter(gameAdapter, "$adapter3");
                    // A null list is ignored, leaving whatever the game recycler showed before.
                    if (list != null) {
                        // A new snap helper and a new horizontal layout manager are built on every
                        // non-null emission, so each update rebuilds the recycler's setup around
                        // the same captured adapter.
                        SnapHelper snapHelper = new LinearSnapHelper();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeFragment.getContext(), LinearLayoutManager.HORIZONTAL, false);
                        gameAdapter.submitList(list);
                        ActivityBinding activityBinding = homeFragment.binding;
                        // checkNotNull throws if the fragment's binding is null at the moment the
                        // emission arrives; the binding is re-read and re-checked before each of
                        // the three uses.
                        Intrinsics.checkNotNull(activityBinding);
                        ((RecyclerView) activityBinding.gameRecycler).setOnFlingListener(null);
                        // SnapHelper.attachToRecyclerView throws IllegalStateException when the
                        // recycler already has an OnFlingListener, so the previous helper's
                        // listener is cleared just before, letting repeated emissions attach a
                        // fresh helper.
                        snapHelper.attachToRecyclerView((RecyclerView) activityBinding.gameRecycler);
                        ActivityBinding activityBinding2 = homeFragment.binding;
                        Intrinsics.checkNotNull(activityBinding2);
                        ((RecyclerView) activityBinding2.gameRecycler).setLayoutManager(linearLayoutManager);
                        ActivityBinding activityBinding3 = homeFragment.binding;
                        Intrinsics.checkNotNull(activityBinding3);
                        ((RecyclerView) activityBinding3.gameRecycler).setAdapter(gameAdapter);
                    }
                    return;
                }
            case 7:
                {
                    HomeFragment homeFragment = (HomeFragment) first;
                    ArrayList progressList = (ArrayList) second;
                    // value is the loaded app list, while second is the fixed list of placeholder
                    // rows given at construction.
                    ArrayList list = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                    Intrinsics.checkNotNullParameter(progressList, "$list");
                    if (list != null) {
                        ActivityBinding activityBinding = homeFragment.binding;
                        Intrinsics.checkNotNull(activityBinding);
                        ((ProgressBar) activityBinding.progressBar).setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeFragment.getContext(), LinearLayoutManager.VERTICAL, false);
                        ListAdapter appAdapter = new AppRecyclerAdapter();
                        ListAdapter progressAdapter = new ProgressAdapter();
                        progressAdapter.submitList(progressList);
                        appAdapter.submitList(list);
                        // Apps come first and the progress rows after them, so the placeholders
                        // trail the loaded items in the recycler.
                        RecyclerView.Adapter[] adapters = {appAdapter, progressAdapter};
                        // The fragment's adapter field is replaced on each emission, so an earlier
                        // ConcatAdapter is dropped together with its own progress rows.
                        homeFragment.adapter = new ConcatAdapter(adapters);
                        ActivityBinding activityBinding2 = homeFragment.binding;
                        Intrinsics.checkNotNull(activityBinding2);
                        ((RecyclerView) activityBinding2.appRecycler).setLayoutManager(linearLayoutManager);
                        ActivityBinding activityBinding3 = homeFragment.binding;
                        Intrinsics.checkNotNull(activityBinding3);
                        RecyclerView recyclerView = (RecyclerView) activityBinding3.appRecycler;
                        ConcatAdapter concatAdapter = homeFragment.adapter;
                        if (concatAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        recyclerView.setAdapter(concatAdapter);
                        // Worked example: with 3 apps the recycler shows 3 app rows followed by
                        // the progress rows; with 4 or more the progress adapter is removed and
                        // only app rows remain.
                        if (list.size() >= 4) {
                            ConcatAdapter concatAdapter2 = homeFragment.adapter;
                            if (concatAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // Drops the trailing progress adapter once enough apps are loaded
                            concatAdapter2.removeAdapter(progressAdapter);
                        }
                    }
                    return;
                }
            case 9:
                {
                    View view = (View) first;
                    CommunityFragment communityFragment = (CommunityFragment) second;
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(view, "$view");
                    Intrinsics.checkNotNullParameter(communityFragment, "this$0");
                    // A null list is treated as no posts: the empty-state layout is shown and the
                    // progress animation hidden, and the recycler is left untouched.
                    if (list != null) {
                        ((LottieAnimationView) view.findViewById(R.id.community_progress)).setVisibility(View.GONE);
                        // The fragment's own adapter receives the list, and a new vertical layout
                        // manager is set each time before that adapter is attached again.
                        communityFragment.adapter.submitList(list);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.community_recycler);
                        recyclerView.setLayoutManager(new LinearLayoutManager(communityFragment.getContext(), LinearLayoutManager.VERTICAL, false));
                        ((RecyclerView) view.findViewById(R.id.community_recycler)).setAdapter(communityFragment.adapter);
                    } else {
                        ((RelativeLayout) view.findViewById(R.id.communty_empty)).setVisibility(View.VISIBLE);
                        ((LottieAnimationView) view.findViewById(R.id.community_progress)).setVisibility(View.GONE);
                    }
                    return;
                }
            case 10:
                {
                    DeveloperPageBinding binding = (DeveloperPageBinding) first;
                    DeveloperPageActivity activity = (DeveloperPageActivity) second;
                    Result result = (Result) value;
                    Intrinsics.checkNotNullParameter(binding, "$binding");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A null result changes nothing, so the progress bar stays visible until a
                    // non-null result arrives.
                    if (result != null) {
                        ((ProgressBar) binding.progress).setVisibility(View.GONE);
                        // On success a fresh DeveloperAppAdapter replaces the activity's adapter. Any
                        // other result only shows a short toast, and the recycler keeps what it
                        // had.
                        if (result instanceof Result.Success) {
                            (activity.adapter = new DeveloperAppAdapter()).submitList((List) ((Result.Success) result).getData());
                            RecyclerView recyclerView = (RecyclerView) binding.recycler;
                            DeveloperAppAdapter developerAppAdapter = activity.adapter;
                            if (developerAppAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            recyclerView.setAdapter(developerAppAdapter);
                        } else {
                            // The toast text comes from the app_failed string resource and is
                            // shown for every result that is not a Success.
                            Toast.makeText(activity, R.string.app_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            case 11:
                {
                    GameDetailActivity activity = (GameDetailActivity) first;
                    View view = (View) second;
                    GameDetail gameDetail = (GameDetail) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(view, "$view");
                    // A null detail leaves the whole screen unchanged, including the visible
                    // progress bar.
                    if (gameDetail != null) {
                        // Each view access below re-reads activity.binding and fails with
                        // UninitializedPropertyAccessException if the field was never assigned.
                        GameDetailBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding.titleText).setText(gameDetail.getTitle());
                        // Glide.with(activity) ties the icon and header image loads to the
                        // activity's lifecycle; each request is started only when into() is called
                        // with its target view.
                        RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(gameDetail.getIcon());
                        GameDetailBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        iconRequest.into((CircleImageView) binding2.iconImage);
                        GameDetailBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding3.developerText).setText("Create by " + gameDetail.getDeveloper().getDevId());
                        // Tapping the developer text runs a HomeItemClickListener built from the
                        // activity and the whole detail object.
                        GameDetailBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding4.developerText).setOnClickListener(new HomeItemClickListener(activity, gameDetail));
                        // The progress bar is hidden after the title, icon and developer views are
                        // filled and before the header image load starts.
                        GameDetailBinding binding5 = activity.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ProgressBar) binding5.progressBar).setVisibility(View.GONE);
                        RequestBuilder<Drawable> imageRequest = Glide.with(activity).load(gameDetail.getImage());
                        GameDetailBinding binding6 = activity.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        imageRequest.into((ImageView) binding6.logoImage);
                        // `&amp;` and `&#39;` are decoded before `;` becomes a line break, so that an
                        // entity's own semicolon is not turned into a line break first.
                        String summary = gameDetail.getSummary().replace("&amp;", "&").replace("&#39;", "'")
                                .replace(";", "\n").replace("<br>", "\n");
                        GameDetailBinding binding7 = activity.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding7.summaryText)
                                .setText(summary);
                        GameDetailBinding binding8 = activity.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding8.rateText).setText(gameDetail.getRate());
                        GameDetailBinding binding9 = activity.binding;
                        if (binding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView installText = (TextView) binding9.installText;
                        // Example: an install count of 2,500 falls in [1000, 10000) and shows
                        // "1k+"; 7 matches no range and shows "7"; a count of 1,000,000,000,000 or
                        // more also shows the raw number.
                        long install = gameDetail.getInstall();
                        // Rounds the install count down to a display bucket; counts outside the buckets are shown as is
                        installText.setText((10L <= install && install < 50L) ? "10+"
                                : (50L <= install && install < 100L) ? "50+"
                                : (100L <= install && install < 500L) ? "100+"
                                : (500L <= install && install < 1000L) ? "500+"
                                : (1000L <= install && install < 10000L) ? "1k+"
                                : (10000L <= install && install < 50000L) ? "10k+"
                                : (50000L <= install && install < 100000L) ? "50k+"
                                : (100000L <= install && install < 500000L) ? "100k+"
                                : (499999L <= install && install < 1000000L) ? "500k+"
                                : (1000000L <= install && install < 5000000L) ? "1M+"
                                : (5000000L <= install && install < 10000000L) ? "5M+"
                                : (10000000L <= install && install < 50000000L) ? "10M+"
                                : (50000000L <= install && install < 100000000L) ? "50M+"
                                : (100000000L <= install && install < 500000000L) ? "100M+"
                                : (500000000L <= install && install < 1000000000L) ? "500M+"
                                : (1000000000L <= install && install < 5000000000L) ? "1B+"
                                : (5000000000L <= install && install < 10000000000L) ? "5B+"
                                : (10000000000L <= install && install < 50000000000L) ? "10B+"
                                : (50000000000L <= install && install < 100000000000L) ? "50B+"
                                : (100000000000L <= install && install < 500000000000L) ? "100B+"
                                : (500000000000L <= install && install < 1000000000000L) ? "500B+"
                                : String.valueOf(install));
                        // The description goes through the same replacement chain as the summary;
                        // for example "Fast &amp; fun;Try it<br>Now" becomes "Fast & fun", "Try
                        // it" and "Now" on three lines.
                        String description = gameDetail.getDescription().replace("&amp;", "&").replace("&#39;", "'")
                                .replace(";", "\n").replace("<br>", "\n");
                        GameDetailBinding binding10 = activity.binding;
                        if (binding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ReadMoreTextView) binding10.descriptionText).setText(description);
                        // The collapsed and expanded labels are set after the text, on the same
                        // ReadMoreTextView.
                        GameDetailBinding binding11 = activity.binding;
                        if (binding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ReadMoreTextView) binding11.descriptionText).setTrimCollapsedText("show more");
                        GameDetailBinding binding12 = activity.binding;
                        if (binding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ReadMoreTextView) binding12.descriptionText).setTrimExpandedText("show less");
                        // The activity keeps the raw screenshot URL list, while the adapter below
                        // receives one ScreenshotItem per URL in the same order.
                        activity.imageUrls = gameDetail.getScreenshots();
                        ArrayList<ScreenshotItem> arrayList = new ArrayList<>();
                        for (String screenshot : gameDetail.getScreenshots()) {
                            // A null entry in the screenshot list throws a NullPointerException
                            // here, before the adapter is updated.
                            Intrinsics.checkNotNullExpressionValue(screenshot, "i");
                            arrayList.add(new ScreenshotItem(screenshot));
                        }
                        activity.screenshotAdapter.submitList(arrayList);
                        // Any fling listener left on the screenshot recycler is cleared first, so
                        // this new helper can attach even when details are emitted more than once.
                        ScreenshotSnapHelper snapHelper = new ScreenshotSnapHelper();
                        ((RecyclerView) view.findViewById(R.id.game_detail_recycler)).setOnFlingListener(null);
                        snapHelper.attachToRecyclerView((RecyclerView) view.findViewById(R.id.game_detail_recycler));
                        ((RecyclerView) view.findViewById(R.id.game_detail_recycler))
                                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        ((RecyclerView) view.findViewById(R.id.game_detail_recycler)).setAdapter(activity.screenshotAdapter);
                    }
                    return;
                }
            case 12:
                {
                    MyApps myApps = (MyApps) first;
                    ListAdapter myAppsAdapter = (MyAppsAdapter) second;
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(myApps, "this$0");
                    Intrinsics.checkNotNullParameter(myAppsAdapter, "$adapter");
                    // A null list leaves both the progress bar and the recycler as they were.
                    if (list != null) {
                        MyAppsBinding binding = myApps.binding;
                        // The binding is checked before each of the three uses; a null binding
                        // throws before the list is submitted.
                        Intrinsics.checkNotNull(binding);
                        ((ProgressBar) binding.progress).setVisibility(View.GONE);
                        MyAppsBinding binding2 = myApps.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((RecyclerView) binding2.recycler).setVisibility(View.VISIBLE);
                        // The adapter passed at construction gets the list and is then set on the
                        // recycler, so repeated emissions reuse that one adapter.
                        myAppsAdapter.submitList(list);
                        MyAppsBinding binding3 = myApps.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((RecyclerView) binding3.recycler).setAdapter(myAppsAdapter);
                    }
                    return;
                }
            case 13:
                {
                    FragmentSearch fragmentSearch = (FragmentSearch) first;
                    View view = (View) second;
                    ArrayList list = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(fragmentSearch, "this$0");
                    Intrinsics.checkNotNullParameter(view, "$view");
                    // The fragment's adapter is updated and set on the search_category recycler
                    // again on each non-null emission; a null list changes nothing.
                    if (list != null) {
                        fragmentSearch.adapter.submitList(list);
                        ((RecyclerView) view.findViewById(R.id.search_category)).setAdapter(fragmentSearch.adapter);
                    }
                    return;
                }
            case 15:
                {
                    ProgressBar progressBar = (ProgressBar) first;
                    RecyclerView postRecycler = (RecyclerView) second;
                    ArrayList list = (ArrayList) value;
                    // A null list keeps the progress bar visible and leaves the recycler's adapter
                    // in place.
                    if (list != null) {
                        progressBar.setVisibility(View.GONE);
                        // A new AppPostAdapter is made per emission, receiving the list through
                        // its constructor and again through submitList, and it replaces whatever
                        // adapter the recycler had.
                        ListAdapter postAdapter = new AppPostAdapter(list);
                        postAdapter.submitList(list);
                        postRecycler.setAdapter(postAdapter);
                    }
                    return;
                }
        }
    }

    /**
     * Overloads are chosen by the static argument types, so each pair yields exactly one kind; for
     * example a HomeFragment with an ArrayList picks kind 7, while a HomeFragment with a
     * GameAdapter picks kind 6.
     */
    public UiEventDispatcher(View view, CommunityFragment fragment) {
        kind = 9;
        first = view;
        second = fragment;
    }

    /**
     * Kind 15 uses the progress bar and recycler directly, with no null checks on either, unlike
     * most other branches.
     */
    public UiEventDispatcher(ProgressBar progressBar, RecyclerView recyclerView) {
        kind = 15;
        first = progressBar;
        second = recyclerView;
    }

    /**
     * The list captured here is the placeholder list for the progress rows, not the loaded apps.
     */
    public UiEventDispatcher(HomeFragment fragment, ArrayList list) {
        kind = 7;
        first = fragment;
        second = list;
    }

    public UiEventDispatcher(HomeFragment fragment, GameAdapter adapter) {
        kind = 6;
        first = fragment;
        second = adapter;
    }

    /**
     * This is the only pairing that works with onRefresh, and onChanged has no case for kind 8.
     */
    public UiEventDispatcher(CommunityFragment fragment, ConstraintLayout view) {
        kind = 8;
        first = fragment;
        second = view;
    }

    /**
     * The view is used to find the screenshot recycler, while all other detail views are reached
     * through the activity's binding.
     */
    public UiEventDispatcher(GameDetailActivity activity, View view) {
        kind = 11;
        first = activity;
        second = view;
    }

    public UiEventDispatcher(MyApps myApps, MyAppsAdapter adapter) {
        kind = 12;
        first = myApps;
        second = adapter;
    }

    public UiEventDispatcher(FragmentSearch fragment, View view) {
        kind = 13;
        first = fragment;
        second = view;
    }

    public UiEventDispatcher(SearchResult searchResult, String text) {
        kind = 14;
        first = searchResult;
        second = text;
    }

    /**
     * The VoteState is mutable and is overwritten by onChanged on each non-null event.
     */
    public UiEventDispatcher(VoteState status, View view) {
        kind = 5;
        first = status;
        second = view;
    }

    /**
     * The binding comes first and the activity second, and onChanged casts them in that same
     * order.
     */
    public UiEventDispatcher(DeveloperPageBinding binding, DeveloperPageActivity activity) {
        kind = 10;
        first = binding;
        second = activity;
    }
}
