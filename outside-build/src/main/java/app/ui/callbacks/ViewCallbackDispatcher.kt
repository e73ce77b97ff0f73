// The kinds of app/ui/callbacks/ViewCallbackDispatcher.kt that stay out of the build: copies of
// datatransport (CctTransportBackend, SQLiteEventStore, WorkInitializer), Firestore, Realtime
// Database and Remote Config lambdas (kinds 0 to 16 and 27), with their constructors.
    override fun apply(input: Any?): Any? {
        // The when's value is the result of apply: kind 0 yields a Response, and kind 5 and the
        // else branch yield null. Every kind other than 0 and 5 reaches the else branch and its
        // map cast.
        return when (kind) {
            0 -> {
                // Both casts throw ClassCastException unless the instance came from the
                // HttpTransportBackend constructor and input is a Request.
                val backend = target as HttpTransportBackend
                val request = input as HttpTransportBackend.Request
                AppLog.debug("CctTransportBackend", "Making request to: %s", request.url)
                // No connection is opened yet. It opens at the first outputStream access in the
                // try below.
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms. The read timeout is taken from the
                // backend, so each backend sets how long the reply may take.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                // doOutput must be set before outputStream is requested, or no request body stream
                // is given.
                connection.doOutput = true
                // Redirects are not followed here; 301, 302 and 307 go back to the caller with the
                // Location URL so it can decide whether to resend.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                // The gzip Content-Encoding header matches the GZIPOutputStream wrapping of the
                // body below.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only writing the gzip-compressed body is inside this try. Connection and
                // encoding failures become synthetic statuses (500 and 400) instead of exceptions.
                // ConnectException and UnknownHostException are subclasses of IOException, so they
                // must stay above the IOException catch or they would be reported as 400.
                try {
                    // Closing the inner gzip stream first writes its trailer, so the body is
                    // complete before the outer stream closes and before responseCode is read.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    AppLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpTransportBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    AppLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpTransportBackend.Response(500, null, 0L)
                } catch (e: EncodingException) {
                    AppLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpTransportBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    AppLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpTransportBackend.Response(400, null, 0L)
                }
                // Reading the status is outside the try, so an IOException here reaches the caller
                // instead of being mapped to a status.
                val responseCode = connection.responseCode
                // An absent header comes back as null and is logged as the text null.
                AppLog.info("CctTransportBackend", "Status Code: $responseCode")
                AppLog.info("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
                AppLog.info("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    // If a redirect carries no Location header, building the URL throws instead of
                    // returning a response.
                    val location = connection.getHeaderField("Location")
                    return HttpTransportBackend.Response(responseCode, URL(location), 0L)
                }
                // Any other non-200 status returns with no redirect and a next-request value of 0.
                if (responseCode != 200) {
                    return HttpTransportBackend.Response(responseCode, null, 0L)
                }
                // Only a 200 reaches this block. use closes the raw stream even when parsing
                // throws.
                connection.inputStream.use { inputStream ->
                    val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        // The response body must parse to a ParsedLong. Any other JSON shape
                        // throws ClassCastException.
                        val nextRequestMillis =
                            (JsonParser.parse(BufferedReader(InputStreamReader(it))) as ParsedLong).value
                        // This expression is the value of both use blocks and of branch 0. A
                        // parsed value of 30000, for example, gives Response(200, null, 30000).
                        HttpTransportBackend.Response(responseCode, null, nextRequestMillis)
                    }
                }
            }

            // The given statement runs first, then events with 16 or more attempts are deleted. A
            // row the statement brings to 16 attempts is removed in the same call. Returns null.
            5 -> {
                // Kind 5 comes from the String constructor, so target holds the SQL text and input
                // must be the database.
                val statement = target as String
                val database = input as SQLiteDatabase
                // execute runs a statement that yields no result rows. The cleanup delete on the
                // next line always runs after it, on the same database.
                database.compileStatement(statement).execute()
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }

            else -> {
                // Rows are grouped by the id in column 0, and each id gets a set created on first
                // sight. For example, rows (7,a,b), (7,c,d), (9,e,f) give 7 → two events and 9 →
                // one event. The map passed in is filled in place, and the cursor is read from its
                // current position without being closed.
                val eventsById = target as MutableMap<Long, MutableSet<EventStore.StoredEvent>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = eventsById[id]
                    if (set == null) {
                        set = HashSet()
                        eventsById[id] = set
                    }
                    set.add(EventStore.StoredEvent(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
        }
    }

    override fun produce(): Any? {
        when (kind) {
            // Kind 1 returns whatever cleanUp returns; every other kind is treated as a SyncTask
            // owner.
            1 -> return (target as JobRunner).cleanUp()
            else -> {
                val syncTask = target as SyncTask
                // Every active context is rescheduled with the same value 1, and the result is
                // always null.
                for (transportContext in syncTask.eventStore.loadActiveContexts()) {
                    syncTask.scheduler.schedule(transportContext, 1)
                }
                return null
            }
        }
    }

    /**
     * Kinds 7 and 8 have their own branches; every other kind is handled as a
     * FirebaseAuthCredentialsProvider owner.
     */
    override fun handle(provider: Provider<Any?>) {
        // The when is a statement, so the helpers' results are dropped and handle returns Unit.
        when (kind) {
            7 -> AndroidAppCheckTokenProvider.d(target as AndroidAppCheckTokenProvider, provider)
            8 -> AndroidAuthTokenProvider.a(target as AndroidAuthTokenProvider, provider)
            else -> FirebaseAuthCredentialsProvider.b(target as FirebaseAuthCredentialsProvider, provider)
        }
    }

    /**
     * This overload ignores kind and always treats target as a FetchResponse and result as a
     * ConfigContainer.
     */
    override fun then(result: Any?): Task<Any?> {
        // Only the FetchResponse constructor, kind 16, stores a target that survives this cast.
        // Any other instance throws ClassCastException.
        return ConfigFetchHandler.d(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer)
    }

    override fun then(task: Task<Any?>): Any? {
        // Each kind passes the stored target and the completed task to a static helper on the type
        // that kind's constructor took. The helper's result is returned from then.
        return when (kind) {
            9 -> FirebaseFirestore.a(target as FirebaseFirestore, task)
            10 -> Query.b(target as Query, task)
            11 -> Transaction.a(target as Transaction, task)
            // The qualified core Transaction is a separate type from the imported Transaction of
            // kind 11, so kinds 11 and 13 have distinct constructors.
            13 -> com.google.firebase.firestore.core.Transaction.b(
                target as com.google.firebase.firestore.core.Transaction,
                task
            )
            // Kinds not matched above are treated as a Task owner (kind 15).
            14 -> AsyncQueue.a(target as TaskCompletionSource<*>, task)
            else -> FirebaseRemoteConfig.h(target as Task<*>, task)
        }
    }
    /**
     * The number passed to the primary constructor is the only thing the callbacks switch on. The
     * argument's static type picks the overload, and with it the kind.
     */
    constructor(database: SQLiteDatabase) : this(4, database)
    constructor(syncTask: SyncTask) : this(2, syncTask)
    constructor(jobRunner: JobRunner) : this(1, jobRunner)
    constructor(taskWorker: TaskWorker) : this(3, taskWorker)
    /**
     * Task and TaskCompletionSource get separate kinds, 15 and 14, so each reaches its own branch
     * in then(task).
     */
    constructor(task: Task<*>) : this(15, task)
    constructor(taskCompletionSource: TaskCompletionSource<*>) : this(14, taskCompletionSource)
    constructor(appCheckTokenProvider: AndroidAppCheckTokenProvider) : this(7, appCheckTokenProvider)
    constructor(authTokenProvider: AndroidAuthTokenProvider) : this(8, authTokenProvider)
    constructor(firestore: FirebaseFirestore) : this(9, firestore)
    constructor(query: Query) : this(10, query)
    constructor(transaction: Transaction) : this(11, transaction)
    constructor(credentialsProvider: FirebaseAuthCredentialsProvider) : this(12, credentialsProvider)
    constructor(coreTransaction: com.google.firebase.firestore.core.Transaction) : this(13, coreTransaction)
    constructor(fetchResponse: ConfigFetchHandler.FetchResponse) : this(16, fetchResponse)
    constructor(statement: String) : this(5, statement)
    /**
     * The parameter is declared as Map<*, *>, yet apply casts it to a mutable map of StoredEvent
     * sets and writes into it, so the map passed in must be mutable and hold those value types.
     */
    constructor(eventsById: Map<*, *>) : this(6, eventsById)
    constructor(backend: HttpTransportBackend) : this(0, backend)
    constructor(requestWorker: RequestWorker) : this(27, requestWorker)
