// The kinds of app/callbacks/TaggedCallback.java that stay out of the build: copies of
// datatransport, Crashlytics, Realtime Database, Firestore and Remote Config lambdas (kinds 0 to 6),
// with their constructors.
    @Override
    public void onFailure(Exception e) {
        // No kind check here: only the kind-2 constructor stores a TaskCompletionSource and a
        // CrashlyticsReportWithSessionId, so any other kind makes these casts throw
        // ClassCastException.
        DataTransportCrashlyticsReportSender.b(
                (TaskCompletionSource) this.owner,
                (CrashlyticsReportWithSessionId) this.payload,
                e);
    }

    @Override
    public Object then(Task task) {
        // Only kinds 4 and 5 have cases; every other kind reaches the default, which casts to
        // ConfigFetchHandler and Date, so it works only for kind 6.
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
            default:
                ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.owner;
                Date date = (Date) this.payload;
                return ConfigFetchHandler.c(
                        configFetchHandler,
                        date,
                        task);
        }
    }

    @Override
    public Object execute() {
        // Kind 0 has its own case; any other kind takes the default, which casts payload to Map
        // and so fits only kind 1.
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
                        // Each count is unboxed with intValue, so a null count throws
                        // NullPointerException; a map with two names records two drops and an
                        // empty map records none.
                        dispatcher.metrics.recordDrop(((Integer) entry.getValue()).intValue(),
                                DropEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                    }
                    return null;
                }
        }
    }

    @Override
    public void getToken(boolean z, ConnectionTokenProvider.GetTokenCallback getTokenCallback) {
        // Like onFailure, this ignores kind: the casts fit only the kind-3 constructor's
        // TokenProvider and ScheduledExecutorService, and the flag and callback pass straight
        // through.
        Context.a((TokenProvider) this.owner, (ScheduledExecutorService) this.payload, z, getTokenCallback);

    }

    /**
     * Each constructor sets kind to match its argument types; every method picks its branch or
     * cast by kind alone, so kind, owner and payload must stay paired this way.
     */
    public TaggedCallback(TaskCompletionSource taskCompletionSource, CrashlyticsReportWithSessionId crashlyticsReportWithSessionId) {
        this.kind = 2;
        this.owner = taskCompletionSource;
        this.payload = crashlyticsReportWithSessionId;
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


    /**
     * The two RequestDispatcher constructors differ only in the second argument's type: an
     * Iterable gives kind 0, whose execute removes those events, and a Map gives kind 1, which
     * records drops.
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

