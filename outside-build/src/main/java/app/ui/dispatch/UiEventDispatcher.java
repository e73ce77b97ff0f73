// The kinds of app/ui/dispatch/UiEventDispatcher.java that stay out of the build: copies of
// datatransport, Realtime Database, Firestore and Remote Config lambdas (kinds 0 to 4), and the
// other version's free-game observers (kinds 16, 17), with their constructors.
    /**
     * Used by kind 0. It runs the helper's worker on the stored item and returns the worker's
     * result as is.
     */
    @Override
    public Object execute() {
        SyncHelper helper = (SyncHelper) first;
        SyncItem item = (SyncItem) second;
        return helper.worker.sync(item);
    }
            case 16:
                {
                    com.google.android.material.datepicker.c_2 binding = (com.google.android.material.datepicker.c_2) first;
                    FreeGameActivity activity = (FreeGameActivity) second;
                    FreeGameState state = (FreeGameState) value;
                    int flag = FreeGameActivity.FLAG;
                    KotlinHelpers.checkNotNullParameter(binding, "$binding");
                    KotlinHelpers.checkNotNullParameter(activity, "this$0");
                    // Only FreeGameLoaded fills the list. Every other non-null state shows the
                    // fetch-failure toast.
                    if (state != null) {
                        ((ProgressBar) binding.e).setVisibility(8);
                        if (state instanceof FreeGameState.FreeGameLoaded) {
                            ListAdapter gameListAdapter = activity.adapter;
                            if (gameListAdapter == null) {
                                KotlinHelpers.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            gameListAdapter.submitList((List) ((FreeGameState.FreeGameLoaded) state).game);
                            RecyclerView recyclerView = (RecyclerView) binding.f;
                            FreeGameListAdapter freeGameListAdapter = activity.adapter;
                            if (freeGameListAdapter == null) {
                                KotlinHelpers.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            recyclerView.setAdapter(freeGameListAdapter);
                        } else {
                            Toast.makeText(activity, "Could not fetch games' data for now", 0).show();
                        }
                    }
                    return;
                }
            // Expects kind 17: `first` is the detail binding and `second` the activity.
            default:
                {
                    // Always null. It is the value shown in the address field when the game has no
                    // developer.
                    String address = null;
                    FreeGameDetailBinding binding = (FreeGameDetailBinding) first;
                    FreeGameDetailActivity activity = (FreeGameDetailActivity) second;
                    FreeGameState state = (FreeGameState) value;
                    int flag = FreeGameDetailActivity.defaultIndex;
                    KotlinHelpers.checkNotNullParameter(binding, "$binding");
                    KotlinHelpers.checkNotNullParameter(activity, "this$0");
                    if (state != null) {
                        binding.progress.setVisibility(8);
                        if (state instanceof FreeGameState.FreeGameLoaded) {
                            FreeGame freeGame = (FreeGame) ((FreeGameState.FreeGameLoaded) state).game;
                            Log.i("FreeGameDetailActivity: ", freeGame.toString());
                            FreeGameDetailBinding detailBinding = activity.binding;
                            KotlinHelpers.checkNotNull(detailBinding);
                            Glide.get(activity).f.g(activity).load(freeGame.getThumbnail()).into(detailBinding.thumbnailImage);
                            detailBinding.releaseText.setText(freeGame.getReleaseDate());
                            detailBinding.titleText.setText(freeGame.getTitle());
                            // This overwrites the plain release date set a few lines above. The
                            // prefixed text is what stays on screen.
                            detailBinding.releaseText.setText(KotlinHelpers.stringPlus("release on ", freeGame.getReleaseDate()));
                            detailBinding.publisherText.setText(freeGame.getPublisher());
                            detailBinding.genreText.setText(freeGame.getGenre());
                            detailBinding.statusText.setText(freeGame.getStatus());
                            detailBinding.priceText.setText(freeGame.getPrice());
                            detailBinding.platformText.setText(freeGame.getPlatform());
                            activity.gameId = String.valueOf(freeGame.getPlatform());
                            TextView nameText = detailBinding.nameText;
                            FreeGameDeveloper developer = freeGame.getDeveloper();
                            // With no developer, all five contact fields are set to null, which
                            // clears any text from an earlier emission.
                            nameText.setText(developer == null ? null : developer.getName());
                            TextView emailText = detailBinding.emailText;
                            FreeGameDeveloper developer2 = freeGame.getDeveloper();
                            emailText.setText(developer2 == null ? null : developer2.getEmail());
                            TextView websiteText = detailBinding.websiteText;
                            FreeGameDeveloper developer3 = freeGame.getDeveloper();
                            websiteText.setText(developer3 == null ? null : developer3.getWebsite());
                            TextView phoneText = detailBinding.phoneText;
                            FreeGameDeveloper developer4 = freeGame.getDeveloper();
                            phoneText.setText(developer4 == null ? null : developer4.getPhone());
                            TextView addressText = detailBinding.addressText;
                            FreeGameDeveloper developer5 = freeGame.getDeveloper();
                            addressText.setText(developer5 != null ? developer5.getAddress() : address);
                            Collection genres = freeGame.getGenres();
                            // The genre list is shown only when it has at least one entry. With
                            // null or empty genres the recycler keeps its current adapter and
                            // visibility.
                            if (genres != null && !genres.isEmpty()) {
                                ListAdapter<Genre, RecyclerView.ViewHolder> genreAdapter = new GenreAdapter();
                                genreAdapter.submitList(freeGame.getGenres());
                                detailBinding.genreRecycler.setAdapter(genreAdapter);
                                detailBinding.genreRecycler.setVisibility(0);
                            }
                        } else {
                            Toast.makeText(activity, "Could not fetch games' data for now", 0).show();
                        }
                    }
                    return;
                }
        }

    public UiEventDispatcher(SyncHelper helper, SyncItem item) {
        kind = 0;
        first = helper;
        second = item;
    }

    public UiEventDispatcher(com.google.android.material.datepicker.c_2 binding, FreeGameActivity activity) {
        kind = 16;
        first = binding;
        second = activity;
    }

    public UiEventDispatcher(TokenProvider tokenProvider, ScheduledExecutorService executorService) {
        kind = 1;
        first = tokenProvider;
        second = executorService;
    }

    public UiEventDispatcher(Datastore datastore, List list) {
        kind = 2;
        first = datastore;
        second = list;
    }

    public UiEventDispatcher(GrpcCallProvider callProvider, r0_2 method) {
        kind = 3;
        first = callProvider;
        second = method;
    }

    public UiEventDispatcher(ConfigFetchHandler fetchHandler, Date date) {
        kind = 4;
        first = fetchHandler;
        second = date;
    }

    public UiEventDispatcher(FreeGameDetailBinding binding, FreeGameDetailActivity activity) {
        kind = 17;
        first = binding;
        second = activity;
    }
    /**
     * Used by kind 1. It forwards to the stored token provider and executor together with the
     * caller's refresh flag and callback.
     */
    @Override
    public void getToken(boolean forceRefresh, ConnectionTokenProvider.GetTokenCallback callback) {
        Context.a((TokenProvider) first, (ScheduledExecutorService) second, forceRefresh, callback);
    }

    /**
     * Kinds 2 and 3 have their own cases. Any other kind is taken as 4 and cast to
     * ConfigFetchHandler and Date.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 2:
                return Datastore.b((Datastore) first, (List) second, task);
            case 3:
                return GrpcCallProvider.c((GrpcCallProvider) first, (r0_2) second, task);
            default:
                return ConfigFetchHandler.c((ConfigFetchHandler) first, (Date) second, task);
        }
    }
}