// Stand-in for the Captur API server: serves, on 127.0.0.1, the config, model, upload and analytics endpoints the
// Captur SDK calls and the model files behind its signed URLs. Answers are computed from the requests and from the
// locations and models registered with it; uploads are kept for the caller to read.
package standin.captur

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Use: `val server = CapturStandInServer().start()`, register what it knows
 * (`registerLocation("Seoul Station", 37.5547, 126.9707, 500.0)`, `registerModel("Seoul Station", "eBike", DEFAULT_MODEL)`),
 * point the SDK at it with `System.setProperty("captur.baseUrl", server.baseUrl)`, and `stop()` it at the end.
 */
class CapturStandInServer {

    /** A location the server knows: its name, and the circle of radiusMeters around the centre it covers. */
    data class Location(val name: String, val latitude: Double, val longitude: Double, val radiusMeters: Double)

    /** One upload the server received: a JSON body, or the text fields and file sizes of a multipart form. */
    data class Upload(val path: String, val json: String?, val fields: Map<String, String>, val fileSizes: Map<String, Int>)

    private val gson = Gson()
    private val secret = UUID.randomUUID().toString().toByteArray()
    private val locations = CopyOnWriteArrayList<Location>()
    private val models = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    private var server: HttpServer? = null

    /** The uploads received so far, oldest first. */
    val uploads: MutableList<Upload> = CopyOnWriteArrayList()

    /** The LogOptions names analytics/log-options answers: all of them. */
    private val logOptions = listOf("flow", "apiCall", "apiError", "error", "modelInit", "modelError")

    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: throw IllegalStateException("Not started")}"

    fun start(): CapturStandInServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("message" to (e.message ?: e.toString())))
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun registerLocation(name: String, latitude: Double, longitude: Double, radiusMeters: Double): CapturStandInServer {
        locations.removeAll { it.name == name }
        locations.add(Location(name, latitude, longitude, radiusMeters))
        return this
    }

    /** The model file (see the classifier stand-in for its format) for a known location and asset type; replaces any earlier one. */
    fun registerModel(locationName: String, assetType: String, modelFile: String): CapturStandInServer {
        models[slug(locationName, assetType)] = modelFile.toByteArray()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        if (path.startsWith("/models/")) {
            serveModel(exchange, path.removePrefix("/models/").removeSuffix(".tflite"), query)
            return
        }
        val apiKey = exchange.requestHeaders.getFirst("captur-api-key")
        if (apiKey.isNullOrEmpty()) {
            respond(exchange, 401, mapOf("message" to "Missing captur-api-key header"))
            return
        }
        val body = exchange.requestBody.readBytes()
        when ("${exchange.requestMethod} $path") {
            "POST /sdk/v2/config/core" -> {
                val request = gson.fromJson(String(body), JsonObject::class.java)
                val location = resolve(request)
                val assetType = request.text("assetType")
                if (location == null) {
                    respond(exchange, 404, mapOf("message" to "No location known for this name or these coordinates"))
                } else if (assetType.isEmpty()) {
                    respond(exchange, 400, mapOf("message" to "assetType is required"))
                } else {
                    val slug = slug(location.name, assetType)
                    respond(exchange, 200, mapOf("message" to "Configuration found", "data" to mapOf(
                        "verifier" to "realtime",
                        "modelEtag" to (models[slug]?.let { etag(it) } ?: ""),
                        "modelPrefix" to "models/",
                        "modelSlug" to slug,
                        "locationName" to location.name
                    )))
                }
            }
            "GET /sdk/v2/config/model" -> {
                val location = locations.firstOrNull { it.name == query["locationName"] }
                val assetType = query["assetType"] ?: ""
                if (location == null) {
                    respond(exchange, 404, mapOf("message" to "Unknown location: ${query["locationName"]}"))
                } else if (models[slug(location.name, assetType)] == null) {
                    respond(exchange, 200, mapOf("message" to "No model is available for $assetType at ${location.name}"))
                } else {
                    val slug = slug(location.name, assetType)
                    val expires = System.currentTimeMillis() + 15 * 60 * 1000
                    respond(exchange, 200, mapOf("message" to "Model found", "data" to mapOf(
                        "modelUrl" to "$baseUrl/models/$slug.tflite?expires=$expires&signature=${sign(slug, expires)}"
                    )))
                }
            }
            "POST /sdk/v2/config/by-coordinates" -> {
                val request = gson.fromJson(String(body), JsonObject::class.java)
                val location = resolve(request)
                if (location == null) {
                    respond(exchange, 404, mapOf("message" to "No location known for this name or these coordinates"))
                } else {
                    respond(exchange, 200, mapOf("message" to "Configuration found", "data" to mapOf(
                        "locationName" to location.name,
                        "assetType" to request.text("assetType")
                    )))
                }
            }
            "GET /sdk/v2/analytics/log-options" ->
                respond(exchange, 200, mapOf("message" to "Log options", "data" to mapOf("logOptions" to logOptions)))
            "POST /sdk/v2/analytics/events", "POST /sdk/v2/analytics/attempt" -> {
                uploads.add(Upload(path, String(body), emptyMap(), emptyMap()))
                respond(exchange, 200, mapOf("message" to "Received ${body.size} bytes"))
            }
            "POST /sdk/v2/media/decision-upload" -> {
                val (fields, files) = parseMultipart(exchange.requestHeaders.getFirst("Content-Type") ?: "", body)
                uploads.add(Upload(path, null, fields, files))
                respond(exchange, 200, mapOf("message" to "Uploaded ${files.size} file(s)"))
            }
            else -> respond(exchange, 404, mapOf("message" to "No endpoint ${exchange.requestMethod} $path"))
        }
    }

    /** The location named in the request if known, else the first whose circle holds the request's coordinates. */
    private fun resolve(request: JsonObject): Location? {
        locations.firstOrNull { it.name == request.text("locationName") }?.let { return it }
        val point = request.get("location")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val latitude = point.get("latitude")?.asDouble ?: return null
        val longitude = point.get("longitude")?.asDouble ?: return null
        return locations.firstOrNull { distanceMeters(it.latitude, it.longitude, latitude, longitude) <= it.radiusMeters }
    }

    private fun serveModel(exchange: HttpExchange, slug: String, query: Map<String, String>) {
        val expires = query["expires"]?.toLongOrNull()
        val model = models[slug]
        if (expires == null || query["signature"] != sign(slug, expires) || expires < System.currentTimeMillis()) {
            respond(exchange, 403, mapOf("message" to "Invalid or expired signature"))
        } else if (model == null) {
            respond(exchange, 404, mapOf("message" to "No model $slug"))
        } else {
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            exchange.responseHeaders.add("ETag", etag(model))
            exchange.sendResponseHeaders(200, model.size.toLong())
            exchange.responseBody.write(model)
        }
    }

    private fun respond(exchange: HttpExchange, status: Int, body: Map<String, Any?>) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun slug(locationName: String, assetType: String) =
        "$locationName-$assetType".lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun etag(content: ByteArray) =
        MessageDigest.getInstance("SHA-256").digest(content).joinToString("") { "%02x".format(it) }.take(32)

    private fun sign(slug: String, expires: Long): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        return mac.doFinal("$slug:$expires".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val parts = it.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        } ?: emptyMap()

    /** The text fields and the byte sizes of the file parts of a multipart/form-data body. */
    private fun parseMultipart(contentType: String, body: ByteArray): Pair<Map<String, String>, Map<String, Int>> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        val fields = mutableMapOf<String, String>()
        val files = mutableMapOf<String, Int>()
        if (boundary.isEmpty()) return fields to files
        // ISO-8859-1 maps each byte to one char, so part sizes stay byte sizes.
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            if (headers.contains("filename=")) {
                files[name] = content.length
            } else {
                fields[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }
        }
        return fields to files
    }

    private fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(a))
    }

    companion object {
        /** A model file whose labels are the SDK's decision strings, each with a colour signature. */
        const val DEFAULT_MODEL = "# Captur stand-in model: <label> #RRGGBB\n" +
            "goodParking #2E7D32\n" +
            "improvableParking #F9A825\n" +
            "badParking #C62828\n" +
            "insufficientInformation #808080\n"
    }
}
