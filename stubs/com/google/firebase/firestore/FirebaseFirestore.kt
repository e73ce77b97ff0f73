// Stand-in for Cloud Firestore (a server that can't be had here): an in-memory store of
// documents and sub-collections with where/orderBy/limit queries, set/update/delete,
// serverTimestamp and toObject, answering with real play-services Tasks. The setting
// firestore.seed (a system property) names an optional JSON file of documents to start with:
// {"Collection/doc": {"field": value, "date": {"timestamp": millis}}}; "{server}" in it stands for
// the setting api.url.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.UUID

class FirebaseFirestore private constructor() {
    internal val documents = LinkedHashMap<String, MutableMap<String, Any?>>()

    fun collection(path: String) = CollectionReference(this, path)

    internal fun write(path: String, data: Map<String, Any?>?): Task<Void> {
        if (data == null) documents.remove(path) else documents[path] = LinkedHashMap(data)
        return Tasks.forResult(null)
    }

    private fun seed(file: File) {
        val json = JSONObject(file.readText().replace("{server}", System.getProperty("api.url", "")))
        for (path in json.keys()) documents[path] = (fromJson(json.getJSONObject(path)) as Map<String, Any?>).toMutableMap()
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        is JSONObject -> if (value.has("timestamp")) Timestamp(Date(value.getLong("timestamp")))
            else value.keys().asSequence().associateWith { fromJson(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        is Int -> value.toLong()
        JSONObject.NULL -> null
        else -> value
    }

    companion object {
        private var instance: FirebaseFirestore? = null

        @JvmStatic @Synchronized fun getInstance(): FirebaseFirestore = instance ?: FirebaseFirestore().also { store ->
            instance = store
            System.getProperty("firestore.seed")?.let(::File)?.takeIf { it.isFile }?.let(store::seed)
        }
    }
}

/** Values as Firestore keeps them: whole numbers as Long, dates as Timestamp, objects as maps. */
internal fun stored(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is Long, is Double, is Timestamp, is FieldValue -> value
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    is Date -> Timestamp(value)
    is Map<*, *> -> value.entries.associate { it.key.toString() to stored(it.value) }
    is Iterable<*> -> value.map(::stored)
    is Array<*> -> value.map(::stored)
    is Enum<*> -> value.name
    else -> generateSequence<Class<*>>(value.javaClass) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        .associate { it.isAccessible = true; it.name to stored(it.get(value)) }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val order: List<Pair<String, Direction>> = emptyList(),
    private val max: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    /**
     * This uses plain equality, so 1L never matches 1.0, whereas Firestore queries treat equal
     * integers and doubles as equal.
     */
    fun whereEqualTo(field: String, value: Any?) =
        Query(db, path, filters + { data: Map<String, Any?> -> data[field] == stored(value) }, order, max)

    @JvmOverloads fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        Query(db, path, filters, order + (field to direction), max)

    fun limit(limit: Long) = Query(db, path, filters, order, limit)

    fun get(): Task<QuerySnapshot> {
        // Without orderBy, results follow the map's insertion order, whereas Firestore orders them
        // by document id.
        var docs = db.documents.entries
            .filter { it.key.substringBeforeLast('/') == path && filters.all { f -> f(it.value) } }
            .map { QueryDocumentSnapshot(DocumentReference(db, it.key), LinkedHashMap(it.value)) }
        for ((field, direction) in order.reversed()) {
            docs = docs.filter { it.get(field) != null }.sortedWith { a, b ->
                val c = compareValues(a.get(field) as Comparable<Any>?, b.get(field) as Comparable<Any>?)
                if (direction == Direction.DESCENDING) -c else c
            }
        }
        return Tasks.forResult(QuerySnapshot(docs.take(minOf(max, Int.MAX_VALUE.toLong()).toInt())))
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {
    val id: String get() = path.substringAfterLast('/')

    /**
     * Ids here are 20 hex characters, whereas Firestore draws auto ids from letters and digits.
     */
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))
    fun document(id: String) = DocumentReference(db, "$path/$id")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(name: String) = CollectionReference(db, "$path/$name")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, db.documents[path]?.let(::LinkedHashMap)))

    fun set(data: Any): Task<Void> = db.write(path, resolve(LinkedHashMap(), stored(data) as Map<String, Any?>))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        val changes = linkedMapOf(field to value)
        for (i in moreFieldsAndValues.indices step 2) changes[moreFieldsAndValues[i] as String] = moreFieldsAndValues[i + 1]
        return update(changes)
    }

    /**
     * Dotted field names stay plain keys here, whereas Firestore reads them as paths into nested
     * maps.
     */
    fun update(data: Map<String, Any?>): Task<Void> {
        val current = db.documents[path]
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path"))
        return db.write(path, resolve(LinkedHashMap(current), stored(data) as Map<String, Any?>))
    }

    fun delete(): Task<Void> = db.write(path, null)

    private fun resolve(target: MutableMap<String, Any?>, changes: Map<String, Any?>): Map<String, Any?> {
        for ((key, value) in changes) when (value) {
            // Only top-level serverTimestamp values are replaced here, whereas Firestore also
            // resolves them inside nested maps.
            FieldValue.SERVER_TIMESTAMP -> target[key] = Timestamp.now()
            else -> target[key] = value
        }
        return target
    }
}

class FirebaseFirestoreException(message: String) : Exception(message)

class FieldValue private constructor() {
    companion object {
        internal val SERVER_TIMESTAMP = FieldValue()
        @JvmStatic fun serverTimestamp() = SERVER_TIMESTAMP
    }
}
