/*
 * Stand-in for the driving school's HTTP API server, used by the tests and by the start command.
 * It is not the school's server: written from the app's callers (CoreApi, AuthenticationApi and
 * Constants.ApiUrl.downloadFileUrl), it serves those paths with the JSON shapes the app reads,
 * on 127.0.0.1, from in-memory state seeded from stub-data.json (see StubState). The app is
 * pointed at it with the system property cpv.api.url set to baseUrl.
 */
package stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * The API on 127.0.0.1 at [port] (0 picks a free one). [dataFile] is a path to the seed data;
 * null reads stub-data.json from the class path.
 */
class StubApiServer(port: Int = 0, dataFile: String? = null) {

    private val state = StubState(loadData(dataFile))
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName(HOST), port), 0)
    private var executor: ExecutorService? = null

    /** The base URL for Retrofit: "http://127.0.0.1:PORT/". */
    val baseUrl: String = "http://$HOST:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start() {
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-api").apply { isDaemon = true } }
        executor = pool
        server.executor = pool
        server.start()
    }

    fun stop() {
        server.stop(0)
        executor?.shutdownNow()
    }

    // ----- members for tests -----

    /** The minimum Android version that "/" answers; above 3 the app asks for an update. */
    var minAndroidVersion: Int?
        get() = synchronized(state) { state.minAndroid }
        set(value) = synchronized(state) { state.minAndroid = value }

    /** Every access token given so far answers 401 from now on; refresh tokens stay valid. */
    fun expireAccessTokens() = synchronized(state) { state.expireAccessTokens() }

    /** Adds an unread message for a user and returns its id. */
    fun addMessage(userId: Long, title: String?, text: String): Long =
        synchronized(state) { state.addMessage(userId, title, text) }

    fun user(id: Long): StubUser? = synchronized(state) { state.user(id) }

    fun userByLogin(login: String): StubUser? = synchronized(state) { state.userByLogin(login) }

    /** A user's exams; finished ones have status "FINISHED". */
    fun exams(userId: Long): List<StubExam> = synchronized(state) { state.exams(userId) }

    fun finishedExams(userId: Long): List<StubExam> = exams(userId).filter { it.status == "FINISHED" }

    /** A driving slot or booking; userId is its taker. */
    fun driving(id: Long): StubDriving? = synchronized(state) { state.driving(id) }

    fun drivings(): List<StubDriving> = synchronized(state) { state.drivings() }

    fun messages(userId: Long): List<StubMessage> = synchronized(state) { state.messages(userId) }

    // ----- HTTP -----

    private class Reply(val status: Int, val body: ByteArray, val contentType: String, val cookie: String? = null)

    private class Call(exchange: HttpExchange) {
        val method: String = exchange.requestMethod.uppercase()
        val segments: List<String> = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it, Charsets.UTF_8) }
        val query = Query(
            exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .map { it.substringBefore('=') to it.substringAfter('=', "") }
                .groupBy(
                    { URLDecoder.decode(it.first, Charsets.UTF_8) },
                    { URLDecoder.decode(it.second, Charsets.UTF_8) },
                )
        )
        val bearer: String? = exchange.requestHeaders.getFirst("Authorization")
            ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val refreshToken: String? = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$REFRESH_COOKIE=") }?.substringAfter('=')
        val text: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

        fun json(): JsonElement =
            runCatching { Json.parseToJsonElement(text) }.getOrElse { throw ApiError(400, "Body is not JSON") }

        fun jsonObject(): JsonObject = json() as? JsonObject ?: throw ApiError(400, "Body must be a JSON object")

        /** The path's values at the "*" places when method and path match, else null. */
        fun match(method: String, vararg pattern: String): List<String>? {
            if (method != this.method || pattern.size != segments.size) return null
            val values = mutableListOf<String>()
            pattern.forEachIndexed { i, p ->
                when (p) {
                    "*" -> values += segments[i]
                    segments[i] -> {}
                    else -> return null
                }
            }
            return values
        }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange)
            synchronized(state) { route(call) }
        } catch (e: ApiError) {
            error(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.cookie?.let {
            exchange.responseHeaders.add("Set-Cookie", "$REFRESH_COOKIE=$it; Path=/; Max-Age=2592000; HttpOnly")
        }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun route(call: Call): Reply {
        val s = state
        call.match("GET")?.let { return json(s.versions()) }
        call.match("POST", "auth", "login")?.let {
            val (user, refreshToken) = s.login(call.jsonObject())
            return json(user, refreshToken)
        }
        call.match("POST", "auth", "register")?.let {
            s.register(call.jsonObject())
            return json(buildJsonObject { put("success", true) }, status = 201)
        }
        call.match("POST", "auth", "refresh")?.let {
            val (user, refreshToken) = s.refresh(call.refreshToken)
            return json(user, refreshToken)
        }
        call.match("GET", "categories")?.let { return json(s.categories()) }

        val user = s.authorize(call.bearer)
        call.match("POST", "auth", "logout")?.let {
            s.logout(user, call.bearer, call.refreshToken, call.text.takeIf { it.isNotBlank() }?.let { call.jsonObject() })
            return ok()
        }
        call.match("GET", "files", "*", "download")?.let { (id) -> return png(s.fileColour(id.toId())) }
        call.match("GET", "users")?.let { return json(s.usersList(user, call.query)) }
        call.match("GET", "users", "*")?.let { (id) -> return json(s.userData(user, id.toId())) }
        call.match("PATCH", "users", "*")?.let { (id) -> return json(s.updateUser(user, id.toId(), call.jsonObject())) }
        call.match("GET", "statistics", "user", "*")?.let { (id) -> return json(s.overallStatistics(user, id.toId())) }
        call.match("GET", "statistics", "user", "*", "*")?.let { (id, type) ->
            return json(s.statisticsByType(user, id.toId(), type))
        }
        call.match("POST", "exams")?.let { return json(s.startExam(user, call.jsonObject()), status = 201) }
        call.match("GET", "exams", "my")?.let { return json(s.myExams(user, call.query)) }
        call.match("POST", "exams", "*")?.let { (id) ->
            s.finishExam(user, id.toId(), call.jsonObject())
            return ok()
        }
        call.match("GET", "driving", "available", "*")?.let { (month) -> return json(s.availableDrivings(user, month)) }
        call.match("GET", "driving", "my")?.let { return json(s.myDrivings(user, call.query)) }
        call.match("POST", "driving", "take", "*")?.let { (id) ->
            s.takeDriving(user, id.toId())
            return ok()
        }
        call.match("POST", "driving", "leave", "*")?.let { (id) ->
            s.leaveDriving(user, id.toId())
            return ok()
        }
        call.match("GET", "driving")?.let { return json(s.schedule(user, call.query)) }
        call.match("GET", "messages", "my")?.let { return json(s.myMessages(user, call.query)) }
        call.match("GET", "messages", "my", "unread")?.let { return json(JsonPrimitive(s.unreadCount(user))) }
        call.match("POST", "messages", "markAsRead")?.let {
            val ids = (call.json() as? JsonArray)?.map { it.jsonPrimitive.longOrNull ?: throw ApiError(400, "Ids must be numbers") }
                ?: throw ApiError(400, "Body must be a JSON array of ids")
            s.markAsRead(user, ids)
            return ok()
        }
        call.match("GET", "v2", "news")?.let { return json(s.news(call.query)) }
        call.match("GET", "partners")?.let { return json(s.partners(call.query)) }
        call.match("GET", "teachers")?.let { return json(s.teachers(call.query)) }
        call.match("GET", "topics")?.let { return json(s.topics(user, call.query)) }
        call.match("GET", "tickets")?.let { return json(s.tickets(call.query)) }
        call.match("GET", "pages")?.let { return json(s.pages()) }
        call.match("GET", "pages", "*")?.let { (id) -> return json(s.page(id.toId())) }
        throw ApiError(404, "Cannot ${call.method} /${call.segments.joinToString("/")}")
    }

    private fun String.toId(): Long = toLongOrNull() ?: throw ApiError(400, "Id must be a number")

    private fun json(body: JsonElement, refreshToken: String? = null, status: Int = 200) =
        Reply(status, body.toString().toByteArray(), JSON_TYPE, refreshToken)

    private fun ok() = json(buildJsonObject { put("success", true) })

    /** The error shape: {"statusCode", "message", "error"}; the app looks for its message text. */
    private fun error(status: Int, message: String) = json(
        buildJsonObject {
            put("statusCode", status)
            put("message", message)
            put("error", ERROR_NAMES[status] ?: "Error")
        },
        status = status,
    )

    /** A small solid-colour PNG for a file id. */
    private fun png(colour: String): Reply {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.decode(colour)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return Reply(200, bytes, "image/png")
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val REFRESH_COOKIE = "refreshToken"
        private const val JSON_TYPE = "application/json; charset=utf-8"
        private val ERROR_NAMES = mapOf(400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found", 500 to "Internal Server Error")

        private fun loadData(dataFile: String?): JsonObject {
            val text = if (dataFile != null) {
                File(dataFile).readText()
            } else {
                StubApiServer::class.java.getResourceAsStream("/stub-data.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                    ?: error("stub-data.json is not on the class path")
            }
            return Json.parseToJsonElement(text).jsonObject
        }
    }
}

/** Starts the stand-in on the port given as the first argument (default 8080) and runs until stopped. */
fun main(args: Array<String>) {
    val server = StubApiServer(args.firstOrNull()?.toInt() ?: 8080, args.getOrNull(1))
    server.start()
    println("Stub API server at ${server.baseUrl} (run the app with -Dcpv.api.url=${server.baseUrl})")
    val stopped = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop(); stopped.countDown() })
    stopped.await()
}
