// Part of the Cloud Firestore stand-in (see FirebaseFirestore.kt): read results.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

open class DocumentSnapshot internal constructor(val reference: DocumentReference, val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = data != null

    operator fun get(field: String): Any? = data?.get(field)
    fun getString(field: String) = get(field) as String?
    fun getBoolean(field: String) = get(field) as Boolean?
    fun getLong(field: String) = (get(field) as Number?)?.toLong()
    fun getTimestamp(field: String) = get(field) as Timestamp?
    fun getDate(field: String) = getTimestamp(field)?.toDate()

    open fun <T> toObject(type: Class<T>): T? = data?.let { toObject(it, type) }

    companion object {
        internal fun <T> toObject(data: Map<String, Any?>, type: Class<T>): T {
            // This stub fills declared fields directly, private ones included, whereas Firebase
            // goes through setters and public fields.
            val result = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            for (field in type.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers) || !data.containsKey(field.name)) continue
                field.isAccessible = true
                field.set(result, convert(data[field.name], field.type))
            }
            return result
        }

        /**
         * Only Timestamp-to-Date and number conversions happen here. Firebase also builds nested
         * maps and lists into the field's classes.
         */
        private fun convert(value: Any?, type: Class<*>): Any? = when {
            value == null -> null
            type == Date::class.java && value is Timestamp -> value.toDate()
            (type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType) && value is Number -> value.toInt()
            (type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType) && value is Number -> value.toLong()
            (type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType) && value is Number -> value.toDouble()
            (type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType) && value is Number -> value.toFloat()
            else -> value
        }
    }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, data: Map<String, Any?>) :
    DocumentSnapshot(reference, data) {
    override fun <T> toObject(type: Class<T>): T = toObject(data!!, type)
}

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    fun size() = documents.size
    override fun iterator() = documents.iterator()
    fun <T> toObjects(type: Class<T>): List<T> = documents.map { it.toObject(type) }
}
