// Stand-in for the Firebase Realtime Database (a server that can't be had here): an in-memory
// JSON tree with child references, push keys, setValue/removeValue and value listeners, which
// are told of the data at their path when they are added and after every change under it, on
// the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {
    internal val root = LinkedHashMap<String, Any?>()
    internal val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()
    private val main = Handler(Looper.getMainLooper())
    private var lastPush = 0L

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    internal fun read(path: List<String>): Any? =
        path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }

    @Suppress("UNCHECKED_CAST")
    internal fun write(path: List<String>, value: Any?) {
        var node = root
        for (key in path.dropLast(1)) node = node.getOrPut(key) { LinkedHashMap<String, Any?>() } as LinkedHashMap<String, Any?>
        if (value == null) node.remove(path.last()) else node[path.last()] = value
        for ((at, listener) in listeners.toList()) {
            val related = at.size <= path.size && path.subList(0, at.size) == at || path.size < at.size && at.subList(0, path.size) == path
            if (related) tell(at, listener)
        }
    }

    internal fun tell(path: List<String>, listener: ValueEventListener) {
        main.post { if (listeners.any { it.second === listener }) listener.onDataChange(DataSnapshot(path.lastOrNull(), read(path))) }
    }

    /** Keys that sort in the order they were made, as push keys do. */
    @Synchronized internal fun pushKey(): String {
        // Keys here are a dash followed by 12 base-36 digits of a millisecond counter, not
        // Firebase's 20-character push keys.
        lastPush = maxOf(lastPush + 1, System.currentTimeMillis())
        return "-" + lastPush.toString(36).padStart(12, '0')
    }

    companion object {
        private val instance = FirebaseDatabase()
        @JvmStatic fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(db, path + pathString.split('/').filter { it.isNotEmpty() })

    fun push() = DatabaseReference(db, path + db.pushKey())

    fun setValue(value: Any?): Task<Void> {
        db.write(path, tree(value))
        // The task is complete at once here, whereas Firebase completes it only after the server
        // accepts the write.
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        db.listeners.add(path to listener)
        db.tell(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        db.listeners.removeAll { it.second === listener }
    }

    private fun tree(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double -> value
        is Number -> if (value is Float) value.toDouble() else value.toLong()
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to tree(it.value) }
        else -> value.javaClass.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .associateTo(LinkedHashMap<String, Any?>()) { it.isAccessible = true; it.name to tree(it.get(value)) }
    }
}

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    fun exists() = value != null
    fun getValue(): Any? = value

    val childrenCount: Long get() = (value as? Map<*, *>)?.size?.toLong() ?: 0L

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { DataSnapshot(it.key as String, it.value) } ?: emptyList()

    fun <T> getValue(type: Class<T>): T? {
        val data = value as? Map<*, *> ?: return type.cast(value)
        val result = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in type.declaredFields) {
            if (java.lang.reflect.Modifier.isStatic(field.modifiers) || !data.containsKey(field.name)) continue
            field.isAccessible = true
            // Values go in as stored, without Firebase's conversion of numbers or nested maps to
            // the field's type.
            field.set(result, data[field.name])
        }
        return result
    }
}

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
