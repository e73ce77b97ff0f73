// The kinds of app/callback/CallbackDispatcher.kt that stay out of the build: copies of
// datatransport, Crashlytics, Realtime Database, Firestore and Remote Config lambdas (kinds 0 to 19),
// with their constructors.
    /**
     * Each branch passes [target] and the task to a static helper chosen by [kind]. The else
     * branch is reached by kind 18, where [target] is the Task built by the Task constructor.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        // Kinds 9 to 17 each pass the stored target and the completed task to a static helper on
        // the type that kind's constructor accepted. The helper's return value becomes the result
        // of then. If a target does not match its kind, the cast throws ClassCastException.
        9 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
        10 -> Utils.c(target as CountDownLatch, task)
        13 -> FirebaseFirestore.a(target as FirebaseFirestore, task)
        14 -> Query.b(target as Query, task)
        15 -> Transaction.a(target as Transaction, task)
        // The fully qualified name keeps the core Transaction used by kind 17 apart from the
        // imported Transaction used by kind 15. They are distinct types, so the two constructors
        // overload without clashing.
        17 -> com.google.firebase.firestore.core.Transaction.b(
            target as com.google.firebase.firestore.core.Transaction, task
        )
        else -> // 18
            FirebaseRemoteConfig.h(target as Task<*>, task)
    }

    /**
     * This ignores [kind] and always casts [target] to a FetchResponse, so only instances built
     * with one (kind 19) can be used as a SuccessContinuation.
     */
    override fun then(value: Any?): Task<Any?> =
        ConfigFetchHandler.d(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer)

    /**
     * The else branch serves kind 16. Any kind other than 8, 11, 12 or 16 fails the cast to
     * FirebaseAuthCredentialsProvider.
     */
    override fun handle(provider: Provider<Any?>) {
        // The when is used as a statement, so each helper's return value is dropped and handle
        // returns Unit.
        when (kind) {
            8 -> CrashlyticsNativeComponentDeferredProxy.a(
                target as CrashlyticsNativeComponentDeferredProxy, provider
            )
            11 -> AndroidAppCheckTokenProvider.d(
                target as AndroidAppCheckTokenProvider, provider
            )
            12 -> AndroidAuthTokenProvider.a(
                target as AndroidAuthTokenProvider, provider
            )
            else -> FirebaseAuthCredentialsProvider.b(
                target as FirebaseAuthCredentialsProvider, provider
            )
        }
    }


    /**
     * The else branch serves kind 4. It reschedules every context the event store reports as
     * active, each with attempt number 1.
     */
    override fun execute(): Any? {
        when (kind) {
            // Kinds 1 and 3 return the stored query's or command's own result. Kinds 2 and 4 run
            // only for their side effects and always return null.
            1 -> return (target as StoreQuery).execute()
            2 -> {
                val dispatcher = target as RequestDispatcher
                // Kind 2 has the dispatcher's executor run its pending work and returns null
                // whatever that work produces.
                dispatcher.executor.runPending()
                return null
            }
            3 -> return (target as StoreCommand).execute()
            else -> {
                val workInitializer = target as WorkInitializer
                // The active contexts are read once and scheduled in the order the store returns
                // them. An empty result schedules nothing.
                for (context in workInitializer.eventStore.loadActiveContexts()) {
                    workInitializer.workScheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Sends one gzipped JSON POST and turns the outcome into a Response of status code,
            // optional redirect URL and next-request delay in milliseconds.
            0 -> {
                // Both casts throw ClassCastException unless the instance came from the
                // CctTransportBackend constructor and input is a Request.
                val backend = target as CctTransportBackend
                val request = input as CctTransportBackend.Request
                TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url)
                // openConnection does not connect yet. The connection opens when outputStream is
                // first requested inside the try below, which is why ConnectException and
                // UnknownHostException surface there.
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 s. The read timeout comes from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                // doOutput must be true before outputStream is requested, or HttpURLConnection
                // refuses to supply a body stream.
                connection.doOutput = true
                // Redirects are not followed here. A 301, 302 or 307 is returned to the caller
                // with its Location below.
                connection.instanceFollowRedirects = false
                // The method and headers must be set before the connection opens, and that happens
                // at the first outputStream access.
                connection.requestMethod = "POST"
                // This produces "datatransport/3.1.2 android/".
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"))
                // The gzip Content-Encoding matches the GZIPOutputStream wrapping below.
                // Accept-Encoding only invites a compressed reply, which is decoded only if the
                // reply's own header says gzip.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    // The key header is sent only when the request carries one. Without it the
                    // request goes out with no key header.
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only writing the gzipped body maps failures to 500/400; reading the response may throw
                try {
                    // Closing the GZIPOutputStream first writes the gzip trailer, and the body
                    // must be complete before responseCode is read below. Nesting the two use
                    // blocks closes the gzip stream before the connection stream.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // Connection and DNS failures become status 500 with no redirect and a delay
                    // of 0, so the caller gets a Response instead of an exception.
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.Response(500, null, 0L)
                } catch (e: EncodingException) {
                    // A failure of the data encoder while writing the body is reported as a bad
                    // request, status 400.
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    // This catch must come last because ConnectException and UnknownHostException
                    // also extend IOException. Any other write failure, such as a broken stream,
                    // is reported as 400.
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.Response(400, null, 0L)
                }
                // responseCode blocks until the status line arrives, with readTimeout bounding the
                // wait. A timeout or other IOException here is not caught and reaches the caller.
                val responseCode = connection.responseCode
                TransportLog.info("CctTransportBackend", "Status Code: $responseCode")
                // getHeaderField returns null for an absent header, and string concatenation then
                // logs the text null.
                TransportLog.info(
                    "CctTransportBackend",
                    "Content-Type: " + connection.getHeaderField("Content-Type")
                )
                TransportLog.info(
                    "CctTransportBackend",
                    "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
                )
                // A redirect response carries the parsed Location URL and a delay of 0. URL(...)
                // throws if the header is missing or malformed.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField = connection.getHeaderField("Location")
                    return CctTransportBackend.Response(responseCode, URL(headerField), 0L)
                }
                // Any other non-200 status returns with no body read and a delay of 0.
                if (responseCode != 200) {
                    return CctTransportBackend.Response(responseCode, null, 0L)
                }
                // Only a 200 gets here. use closes the raw input stream even if decoding or
                // parsing throws.
                connection.inputStream.use { inputStream ->
                    val stream: InputStream =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            // Decoding follows the reply's Content-Encoding, not the
                            // Accept-Encoding that was sent. The match is exact and
                            // case-sensitive, so a value such as GZIP is read as raw bytes.
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    stream.use {
                        // The parsed body must be a LogResponse or the cast throws. Its
                        // nextRequestMillis becomes the delay, so a parsed value of 60000 yields
                        // Response(200, null, 60000).
                        val nextRequestMillis =
                            (LogResponseParser.parse(BufferedReader(InputStreamReader(it))) as LogResponse).nextRequestMillis
                        // Returning from inside both use blocks still closes the decoded stream
                        // and the raw input stream.
                        return CctTransportBackend.Response(responseCode, null, nextRequestMillis)
                    }
                }
            }
            else -> {
                // Kind 7 groups cursor rows into the shared map, keyed by event id in column 0.
                // Columns 1 and 2 form each Metadata entry. An empty cursor leaves the map
                // unchanged, and the map is filled in place, so the return value is always null.
                @Suppress("UNCHECKED_CAST")
                val metadataByEvent = target as MutableMap<Long, MutableSet<SqliteEventStore.Metadata>>
                // The cursor is read from its current position and is never closed here, so the
                // caller owns it and must position it before the first row.
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    var metadata = metadataByEvent[eventId]
                    // A set is created on the first row seen for an event. Later rows for the same
                    // event add to that set.
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataByEvent[eventId] = metadata
                    }
                    // Example: rows (5, k1, v1), (5, k2, v2) and (8, k3, v3) leave id 5 mapped to
                    // a set of two Metadata and id 8 to a set of one.
                    metadata.add(SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }


    /**
     * Each secondary constructor fixes kind from the static type of its argument. Overload
     * resolution at the call site therefore chooses which branch every callback on the instance
     * takes.
     */
    constructor(target: CctTransportBackend) : this(0, target)
    constructor(target: StoreQuery) : this(1, target)
    constructor(target: StoreCommand) : this(3, target)
    constructor(target: WorkInitializer) : this(4, target)
    constructor(target: StoreSchema) : this(5, target)
    constructor(target: MutableMap<Long, MutableSet<SqliteEventStore.Metadata>>) : this(7, target)
    constructor(target: CrashlyticsNativeComponentDeferredProxy) : this(8, target)
    constructor(target: SessionReportingCoordinator) : this(9, target)
    constructor(target: CountDownLatch) : this(10, target)
    constructor(target: AndroidAppCheckTokenProvider) : this(11, target)
    constructor(target: AndroidAuthTokenProvider) : this(12, target)
    constructor(target: FirebaseFirestore) : this(13, target)
    constructor(target: Query) : this(14, target)
    constructor(target: Transaction) : this(15, target)
    constructor(target: FirebaseAuthCredentialsProvider) : this(16, target)
    constructor(target: com.google.firebase.firestore.core.Transaction) : this(17, target)
    constructor(target: Task<*>) : this(18, target)
    constructor(target: ConfigFetchHandler.FetchResponse) : this(19, target)
    constructor(target: SQLiteDatabase) : this(6, target)
    constructor(target: RequestDispatcher) : this(2, target)
