package app.callbacks2;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.s0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ActionClickListener;
import app.adapters.DeveloperAppsAdapter;
import app.adapters.MyAppsAdapter;
import app.adapters.PostAdapter;
import app.databinding.DeveloperPageBinding;
import app.databinding.GameDetailBinding;
import app.databinding.LoginBinding;
import app.gameadapters.ScreenshotAdapter;
import app.gamebinding.FreeGameDetailBinding;
import app.games.FreeGameDetail;
import app.games.Result;
import app.games.ScreenShot;
import app.guard.LockGuard;
import app.metrics.DropEvent;
import app.models.GameDetail;
import app.models.LoadState;
import app.models.ScreenshotItem;
import app.models.VoteStatus;
import app.refs.ObjectHolder;
import app.rpc.RpcMethod;
import app.schedule.ScheduleCallback;
import app.viewmodel.ConnectionHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.Context;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.community.CommunityFragment;
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity;
import com.torrovo.alrotra.ui.game.GameDetailActivity;
import com.torrovo.alrotra.ui.my_apps.MyApps;
import com.torrovo.alrotra.ui.search.FragmentSearch;
import com.torrovo.alrotra.ui.search_result.SearchResult;
import com.torrovo.alrotra.uilt.ScreenshotSnapHelper;
import com.torrovo.freetoplaygame.views.FreeGameActivity;
import com.torrovo.freetoplaygame.views.FreeGameDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class stands in for many callback interfaces. The constructor fixes kind and the
 * owner/payload types, and each interface method switches on kind to cast them back. Calling a
 * method for a kind it does not handle makes those casts throw ClassCastException.
 */
public final class TaggedCallback
        implements LockGuard.Section, ScheduleCallback, ConnectionTokenProvider, Continuation,
        Observer, SwipeRefreshLayout.OnRefreshListener, s0_2.a_2 {
    /**
     * Set only by the constructors, from 0 to 17. Each value pairs with exactly one owner/payload
     * type pair below.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaggedCallback(View view, CommunityFragment communityFragment) {
        this.kind = 9;
        this.owner = view;
        this.payload = communityFragment;
    }

    public TaggedCallback(ProgressBar progressBar, RecyclerView recyclerView) {
        this.kind = 15;
        this.owner = progressBar;
        this.payload = recyclerView;
    }

    public TaggedCallback(DeveloperPageBinding developerPageBinding, DeveloperPageActivity developerPageActivity) {
        this.kind = 10;
        this.owner = developerPageBinding;
        this.payload = developerPageActivity;
    }

    public TaggedCallback(ObjectHolder statusHolder, View view) {
        this.kind = 7;
        this.owner = statusHolder;
        this.payload = view;
    }

    public TaggedCallback(TaskCompletionSource taskCompletionSource, CrashlyticsReportWithSessionId crashlyticsReportWithSessionId) {
        this.kind = 2;
        this.owner = taskCompletionSource;
        this.payload = crashlyticsReportWithSessionId;
    }

    public TaggedCallback(com.google.android.material.datepicker.c_2 binding, FreeGameActivity activity) {
        this.kind = 16;
        this.owner = binding;
        this.payload = activity;
    }

    public TaggedCallback(TokenProvider tokenProvider, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 3;
        this.owner = tokenProvider;
        this.payload = scheduledExecutorService;
    }

    public TaggedCallback(Datastore datastore, List list) {
        this.kind = 4;
        this.owner = datastore;
        this.payload = list;
    }

    public TaggedCallback(GrpcCallProvider grpcCallProvider, RpcMethod method) {
        this.kind = 5;
        this.owner = grpcCallProvider;
        this.payload = method;
    }

    public TaggedCallback(ConfigFetchHandler configFetchHandler, Date date) {
        this.kind = 6;
        this.owner = configFetchHandler;
        this.payload = date;
    }

    public TaggedCallback(CommunityFragment communityFragment, ConstraintLayout constraintLayout) {
        this.kind = 8;
        this.owner = communityFragment;
        this.payload = constraintLayout;
    }

    public TaggedCallback(GameDetailActivity gameDetailActivity, View view) {
        this.kind = 11;
        this.owner = gameDetailActivity;
        this.payload = view;
    }

    public TaggedCallback(MyApps myApps, MyAppsAdapter myAppsAdapter) {
        this.kind = 12;
        this.owner = myApps;
        this.payload = myAppsAdapter;
    }

    public TaggedCallback(FragmentSearch fragmentSearch, View view) {
        this.kind = 13;
        this.owner = fragmentSearch;
        this.payload = view;
    }

    public TaggedCallback(SearchResult searchResult, String string) {
        this.kind = 14;
        this.owner = searchResult;
        this.payload = string;
    }

    /**
     * Kinds 0 and 1 share a RequestDispatcher owner. The payload type (Iterable or Map) picks the
     * constructor and so the execute branch.
     */
    public TaggedCallback(RequestDispatcher requestDispatcher, Iterable iterable) {
        this.kind = 0;
        this.owner = requestDispatcher;
        this.payload = iterable;
    }

    public TaggedCallback(RequestDispatcher requestDispatcher, Map map) {
        this.kind = 1;
        this.owner = requestDispatcher;
        this.payload = map;
    }

    public TaggedCallback(FreeGameDetailBinding freeGameDetailBinding, FreeGameDetailActivity freeGameDetailActivity) {
        this.kind = 17;
        this.owner = freeGameDetailBinding;
        this.payload = freeGameDetailActivity;
    }

    /**
     * Valid only for kind 2. It does not check kind, so any other kind fails on the casts.
     */
    @Override
    public void onFailure(Exception e) {
        DataTransportCrashlyticsReportSender.b(
                (TaskCompletionSource) this.owner,
                (CrashlyticsReportWithSessionId) this.payload,
                e);
    }

    /**
     * Handles kinds 4, 5 and 6. Any kind other than 4 or 5 falls to the default branch and is
     * treated as kind 6.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 4:
                return Datastore.b(
                        (Datastore) this.owner,
                        (List) this.payload,
                        task);
            case 5:
                return GrpcCallProvider.c(
                        (GrpcCallProvider) this.owner,
                        (RpcMethod) this.payload,
                        task);
            // Reached by kind 6. Any other unlisted kind here throws ClassCastException.
            default:
                ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.owner;
                Date date = (Date) this.payload;
                return ConfigFetchHandler.c(
                        configFetchHandler,
                        date,
                        task);
        }
    }

    /**
     * Handles kinds 0 and 1. Every kind except 0 takes the default branch and is read as the
     * counts map of kind 1.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 0:
                {
                    RequestDispatcher dispatcher = (RequestDispatcher) owner;
                    Iterable events = (Iterable) payload;
                    dispatcher.eventStorage.removeAll(events);
                    return null;
                }
            default:
                {
                    RequestDispatcher dispatcher = (RequestDispatcher) owner;
                    Map counts = (Map) payload;
                    // each entry maps a name to the number of events dropped for it
                    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                        // Each count is unboxed with intValue(), so a null count throws
                        // NullPointerException. An empty map records nothing.
                        dispatcher.metrics.recordDrop(((Integer) entry.getValue()).intValue(),
                                DropEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                    }
                    return null;
                }
        }
    }

    /**
     * Kind 3 only. It forwards the force-refresh flag z and the callback together with the stored
     * provider and executor.
     */
    @Override
    public void getToken(boolean z, ConnectionTokenProvider.GetTokenCallback getTokenCallback) {
        Context.a((TokenProvider) this.owner, (ScheduledExecutorService) this.payload, z, getTokenCallback);

    }

    /**
     * Kind 8 only. The spinner is switched off as soon as refresh() returns, not when new data
     * arrives.
     */
    @Override
    public void onRefresh() {
        CommunityFragment fragment = (CommunityFragment) owner;
        // The payload is the fragment's root layout, which holds the refresh_community view.
        final ViewGroup viewGroup = (ConstraintLayout) payload;
        ConnectionHolder holder = fragment.viewModel;
        holder.refresh();
        ((SwipeRefreshLayout) viewGroup.findViewById(R.id.refresh_community)).setRefreshing(false);
    }

    /**
     * Handles kinds 7, 9, 10, 11, 12, 13, 15 and 16. Any other kind reaches the default branch and
     * is read as kind 17. A null value is ignored in every branch except 9, which shows the empty
     * state.
     */
    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 7:
                ObjectHolder game = (ObjectHolder) this.owner;
                View itemView = (View) this.payload;
                VoteStatus status = (VoteStatus) obj;
                // A null status leaves both the stored value and the icon colours as they were.
                if (status != null) {
                    // The latest status is kept in the holder before the views are recoloured.
                    game.value = status;
                    if (status instanceof VoteStatus.Voted) {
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
                // A null list hides the loading animation and shows the empty layout. A non-null
                // list, even an empty one, goes to the adapter.
                if (list != null) {
                    ((LottieAnimationView) rootView.findViewById(R.id.community_progress)).setVisibility(View.GONE);
                    // The layout manager and adapter are set again on every emission, not just the
                    // first.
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
                LoadState state = (LoadState) obj;
                // The progress bar is hidden for any non-null state, whether Success or failure.
                if (state != null) {
                    ((ProgressBar) pageBinding.progressBar).setVisibility(View.GONE);
                    if (state instanceof LoadState.Success) {
                        // A Success builds a fresh adapter each time, so the previous list is
                        // dropped along with the old adapter.
                        pageActivity.adapter = new DeveloperAppsAdapter();
                        DeveloperAppsAdapter developerAdapter = pageActivity.adapter;
                        developerAdapter.submitList((List) ((LoadState.Success) state).getData());

                        ((RecyclerView) pageBinding.recyclerView)
                                .setAdapter(pageActivity.adapter);
                    } else {
                        // Any state other than Success only shows a toast and leaves the list
                        // untouched.
                        Toast.makeText(pageActivity, R.string.app_failed, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 11:
                GameDetailActivity detailActivity = (GameDetailActivity) this.owner;
                View detailView = (View) this.payload;
                if (((GameDetail) obj) != null) {
                    GameDetailBinding binding = detailActivity.binding;
                    binding.titleText.setText(((GameDetail) obj).getTitle());
                    com.bumptech.glide.b_2.b(detailActivity)
                            .t.g(detailActivity)
                            .m(((GameDetail) obj).getIcon()).y(detailActivity.binding.iconImage);
                    detailActivity.binding.developerText.setText("Create by " + ((GameDetail) obj).getDeveloper().getDevId());
                    detailActivity.binding.developerText.setOnClickListener(new ActionClickListener(detailActivity, (GameDetail) obj));
                    detailActivity.binding.loadingView.setVisibility(View.GONE);
                    com.bumptech.glide.b_2.b(detailActivity)
                            .t.g(detailActivity)
                            .m(((GameDetail) obj).getImage()).y(detailActivity.binding.coverImage);
                    // the summary is cleaned up twice
                    String summary = ((GameDetail) obj).getSummary().replace("&amp;", "&")
                            .replace(";", "\n").replace("&#39", "'").replace("<br>", "\n");
                    detailActivity.binding.summaryText.setText(summary.replace("&amp;", "&")
                            .replace(";", "\n").replace("&#39", "'").replace("<br>", "\n"));
                    detailActivity.binding.rateText.setText(((GameDetail) obj).getRate());
                    TextView textView = detailActivity.binding.installText;
                    long install = ((GameDetail) obj).getInstall();
                    // Lower bounds are inclusive and upper bounds exclusive, and the first
                    // matching range wins. For example, 75,000 gives "50k+" and 2,500,000 gives
                    // "1M+". Values below 10, negative values and values from 1,000,000,000,000 up
                    // print as plain digits, so 7 gives "7".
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
                    // Same replacement chain as the summary, applied once.
                    detailActivity.binding.descriptionText.setText(
                            ((GameDetail) obj).getDescription().replace("&amp;", "&")
                                    .replace(";", "\n").replace("&#39", "'").replace("<br>", "\n"));

                    detailActivity.binding.descriptionText.setTrimCollapsedText("show more");
                    detailActivity.binding.descriptionText.setTrimExpandedText("show less");
                    // The activity keeps the raw URL list, while the adapter receives each URL
                    // wrapped in a ScreenshotItem.
                    detailActivity.screenshots = ((GameDetail) obj).getScreenshots();
                    ArrayList<ScreenshotItem> items = new ArrayList<>();
                    for (String url : ((GameDetail) obj).getScreenshots()) {
                        items.add(new ScreenshotItem(url));
                    }
                    detailActivity.screenshotAdapter.submitList(items);
                    // This can run on every emission. Any existing fling listener is cleared
                    // before the new snap helper is attached. The list is then laid out
                    // horizontally (orientation 0) and not reversed.
                    ScreenshotSnapHelper snapHelper = new ScreenshotSnapHelper();
                    ((RecyclerView) detailView.findViewById(R.id.game_detail_recycler))
                            .setOnFlingListener(null);
                    snapHelper.attach((RecyclerView) detailView.findViewById(R.id.game_detail_recycler));
                    ((RecyclerView) detailView.findViewById(R.id.game_detail_recycler))
                            .setLayoutManager(new LinearLayoutManager(detailActivity, 0, false));
                    ((RecyclerView) detailView.findViewById(R.id.game_detail_recycler))
                            .setAdapter(detailActivity.screenshotAdapter);
                }
                break;
            case 12:
                MyApps myApps = (MyApps) this.owner;
                ListAdapter appsAdapter = (MyAppsAdapter) this.payload;
                List mydata = (List) obj;
                // With null data the progress bar stays visible and the list stays hidden.
                if (mydata != null) {
                    LoginBinding bind = myApps.binding;
                    ((ProgressBar) bind.progressBar).setVisibility(View.GONE);
                    LoginBinding bind2 = myApps.binding;
                    ((RecyclerView) bind2.recyclerView).setVisibility(View.VISIBLE);

                    // The recycler is made visible before the data is submitted and the adapter
                    // attached.
                    appsAdapter.submitList(mydata);
                    LoginBinding bind3 = myApps.binding;
                    ((RecyclerView) bind3.recyclerView).setAdapter(appsAdapter);
                }
                break;
            case 13:
                FragmentSearch searchFragment = (FragmentSearch) this.owner;
                View searchView = (View) this.payload;
                ArrayList categories = (ArrayList) obj;
                if (categories != null) {
                    searchFragment.categoryAdapter.submitList(categories);
                    ((RecyclerView) searchView.findViewById(R.id.search_category))
                            .setAdapter(searchFragment.categoryAdapter);
                }
                break;
            case 15:
                ProgressBar settingsProgress = (ProgressBar) this.owner;
                RecyclerView recycler = (RecyclerView) this.payload;
                ArrayList posts = (ArrayList) obj;
                if (posts != null) {
                    settingsProgress.setVisibility(View.GONE);
                    // The posts reach the adapter twice: once through the constructor and once
                    // through submitList.
                    ListAdapter postAdapter = new PostAdapter(posts);
                    postAdapter.submitList(posts);
                    recycler.setAdapter(postAdapter);
                }
                break;
            case 16:
                com.google.android.material.datepicker.c_2 gamesBinding =
                        (com.google.android.material.datepicker.c_2) this.owner;
                FreeGameActivity gamesActivity = (FreeGameActivity) this.payload;
                Result gamesResult = (Result) obj;
                // The progress bar is hidden for any non-null result. Only Result.Success fills
                // the list; anything else shows a toast.
                if (gamesResult != null) {
                    ((ProgressBar) gamesBinding.e).setVisibility(View.GONE);
                    if (gamesResult instanceof Result.Success) {
                        ListAdapter gamesAdapter = gamesActivity.adapter;
                        gamesAdapter.submitList((List) ((Result.Success) gamesResult).data);
                        ((RecyclerView) gamesBinding.f)
                                .setAdapter(gamesActivity.adapter);
                    } else {
                        Toast.makeText(gamesActivity, "Could not fetch games' data for now", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            default:
                FreeGameDetailBinding detailBinding = (FreeGameDetailBinding) this.owner;
                FreeGameDetailActivity detailScreen = (FreeGameDetailActivity) this.payload;
                Result result = (Result) obj;
                // A null result leaves the progress bar showing and every field empty.
                if (result != null) {
                    detailBinding.progressBar.setVisibility(View.GONE);
                    if (result instanceof Result.Success) {
                        FreeGameDetail data = (FreeGameDetail) ((Result.Success) result).data;
                        // The whole fetched object is written to the log on every successful load.
                        Log.i("FreeGameDetailActivity: ", data.toString());
                        FreeGameDetailBinding screenBinding = detailScreen.binding;
                        com.bumptech.glide.b_2.b(detailScreen).t.
                                g(detailScreen).
                                m(data.getThumbnail()).y(screenBinding.thumbnail);
                        screenBinding.releaseDate.setText(data.getReleaseDate());
                        screenBinding.description.setText(data.getDescription());
                        screenBinding.releaseDate.setText("release on " + data.getReleaseDate());
                        screenBinding.developer.setText(data.getDeveloper());
                        screenBinding.publisher.setText(data.getPublisher());
                        screenBinding.platform.setText(data.getPlatform());
                        screenBinding.genre.setText(data.getGenre());
                        screenBinding.gameUrl.setText(data.getGameUrl());
                        // String.valueOf stores the text "null" when the URL is null, so the field
                        // is never a null reference.
                        detailScreen.gameUrl = String.valueOf(data.getGameUrl());
                        // With no minimum-requirements block, all five requirement fields are set
                        // to null, which clears their text.
                        screenBinding.graphics.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getGraphics()));
                        screenBinding.os.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getOs()));
                        screenBinding.storage.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getStorage()));
                        screenBinding.processor.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getProcessor()));
                        screenBinding.memory.setText((data.getMinimumRequirements() == null ? null : data.getMinimumRequirements().getMemory()));
                        Collection screenshots = data.getScreenshots();
                        // The screenshot list is filled and shown only when at least one
                        // screenshot exists. Otherwise it keeps whatever visibility it already
                        // had.
                        if (screenshots != null && !screenshots.isEmpty()) {
                            ListAdapter<ScreenShot, RecyclerView.ViewHolder> screenshotAdapter = new ScreenshotAdapter();
                            screenshotAdapter.submitList(data.getScreenshots());
                            screenBinding.screenshotList.setAdapter(screenshotAdapter);
                            screenBinding.screenshotList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(detailScreen, "Could not fetch games' data for now", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
