// Stand-in for the app-data API and the free-to-play games API (servers that can't be had here):
// one small HTTP server on loopback that answers every endpoint the app calls from the data file
// stubs/api-data.json (setting api.data), and serves a placeholder image for /images/*.
// start() points the settings api.url and freegames.url at it; it stops when the JVM exits.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object ApiServer {
    private var server: HttpServer? = null
    private lateinit var base: String
    private lateinit var data: JsonObject

    /** Starts the server once and returns its base URL. */
    @JvmStatic @Synchronized fun start(): String {
        if (server == null) {
            data = JsonParser.parseString(File(System.getProperty("api.data", "stubs/api-data.json")).readText()).asJsonObject
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            http.createContext("/") { exchange -> exchange.use { answer(it) } }
            http.start()
            server = http
            base = "http://${http.address.hostString}:${http.address.port}"
            Runtime.getRuntime().addShutdownHook(Thread { http.stop(0) })
        }
        System.setProperty("api.url", base)
        System.setProperty("freegames.url", "$base/api/")
        return base
    }

    @JvmStatic @Synchronized fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (path.startsWith("/images/")) {
            val png = File("stubs/placeholder.png").readBytes()
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.write(png)
            return
        }
        val apps = data.getAsJsonArray("apps").map { it.asJsonObject }
        val games = data.getAsJsonArray("games").map { it.asJsonObject }
        val parts = path.split('/').filter { it.isNotEmpty() }
        val body: JsonElement? = when {
            parts == listOf("api", "apps") -> {
                val found = when {
                    query["q"] != null -> apps.filter { app ->
                        (listOf("title", "summary").map { app.text(it) } + app.getAsJsonArray("categories").map { it.asString })
                            .any { it.contains(query.getValue("q"), ignoreCase = true) }
                    }
                    query["collection"] != null -> apps.filter { it.has("collections", query.getValue("collection")) }
                    query["category"] != null -> apps.filter { it.has("categories", query.getValue("category")) }
                    else -> apps
                }
                results(found, query["num"])
            }
            parts.size == 3 && parts[1] == "apps" -> apps.find { it.text("appId") == parts[2] }
            parts.size == 4 && parts[1] == "apps" && parts[3] == "similar" -> apps.find { it.text("appId") == parts[2] }?.let { app ->
                val categories = app.getAsJsonArray("categories").map { it.asString }
                results(apps.filter { it !== app && categories.any { c -> it.has("categories", c) } }, query["num"])
            }
            parts.size == 3 && parts[1] == "developers" -> apps.filter { it.getAsJsonObject("developer").text("devId") == parts[2] }
                .takeIf { it.isNotEmpty() }
                ?.let { JsonObject().apply { addProperty("devId", parts[2]); add("apps", JsonArray().apply { it.forEach(::add) }) } }
            parts == listOf("api", "games") -> JsonArray().apply { games.forEach(::add) }
            parts == listOf("api", "game") -> games.find { it.text("id") == query["id"] }
            else -> null
        }
        val text = body?.toString()?.replace("{server}", base)
            ?: """{"status":0,"status_message":"No object found that matches the request"}"""
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun results(apps: List<JsonObject>, num: String?) = JsonObject().apply {
        add("results", JsonArray().apply { apps.take(num?.toIntOrNull() ?: apps.size).forEach(::add) })
    }

    private fun JsonObject.text(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    private fun JsonObject.has(key: String, value: String) = getAsJsonArray(key)?.any { it.asString == value } == true
}
