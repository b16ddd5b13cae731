/*
 * Stand-in for the driving school's API server: its in-memory state and the work behind each
 * endpoint (users and sessions, exams and statistics, drivings, messages, content). It is seeded
 * from stub-data.json; dates of drivings, news and messages are made relative to the current date.
 * Used by StubApiServer only; not the school's code.
 */
package stubs.api

import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** An answer the API gives as a status other than 2xx, with its message. */
class ApiError(val status: Int, message: String) : Exception(message)

data class StubUser(
    val id: Long,
    val login: String,
    val password: String,
    val email: String?,
    val role: String,
    val firstname: String,
    val surname: String,
    val patronymic: String,
    val gender: String,
    val birthdate: Instant?,
    val phone: String,
    val categoryId: Long?,
    val trainerId: Long?,
    val groupId: Long?,
    val groupName: String?,
    val avatarId: Long?,
    val drivingLimit: Double,
    val drivingCount: Double,
    val drivingLimitWeek: Int,
    val fcmToken: String?,
    val createdAt: Instant,
    val updatedAt: Instant,
) {
    val fullName: String
        get() = listOf(surname, firstname, patronymic).filter { it.isNotBlank() }.joinToString(" ")
            .ifBlank { login }
}

data class StubExam(
    val id: Long,
    val userId: Long,
    val type: String,
    val entityId: Long?,
    val questionIds: List<Long>,
    val answers: List<StubExamAnswer>,
    val status: String,
    val time: Long,
    val createdAt: Instant,
    val updatedAt: Instant,
) {
    val isPassed: Boolean
        get() = answers.size == questionIds.size && answers.count { !it.isRight } <= questionIds.size / 10
}

data class StubExamAnswer(val questionId: Long, val answerId: String, val isRight: Boolean)

data class StubDriving(
    val id: Long,
    val trainerId: Long,
    val userId: Long?,
    val date: Instant,
    val status: String,
    val reason: String?,
    val comment: String?,
    val duration: Double,
    val rating: Int,
)

data class StubMessage(
    val id: Long,
    val userId: Long,
    val title: String?,
    val text: String,
    val createdAt: Instant,
    val isRead: Boolean,
)

private data class Question(
    val id: Long,
    val ticketId: Long,
    val categoryId: Long,
    val topicId: Long,
    val name: String,
    val hint: String?,
    val imageId: Long?,
    val answers: List<Option>,
)

private data class Option(val id: String, val text: String, val right: Boolean)

private data class Ticket(val id: Long, val name: String, val categoryId: Long)

private data class Session(val userId: Long, val expiresAt: Instant)

/** The query of a request, names decoded, each name with all its values. */
class Query(private val values: Map<String, List<String>>) {
    fun first(name: String): String? = values[name]?.firstOrNull()
    fun all(name: String): List<String> = values[name].orEmpty()
    fun int(name: String): Int? = first(name)?.toIntOrNull()
    fun long(name: String): Long? = first(name)?.toLongOrNull()
}

class StubState(data: JsonObject) {

    private val startedAt: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    private val contentDate: Instant = startedAt.minus(Duration.ofDays(30))

    var minAndroid: Int? = data["minAndroid"]?.jsonPrimitive?.intOrNull

    private val categories: Map<Long, String> = data.list("categories")
        .associate { it.long("id") to it.str("name") }
    private val topics: Map<Long, String> = data.list("topics")
        .associate { it.long("id") to it.str("name") }
    private val tickets = mutableListOf<Ticket>()
    private val questions = mutableListOf<Question>()
    private val news: List<JsonObject> = data.list("news")
    private val partners: List<JsonObject> = data.list("partners")
    private val teachers: List<JsonObject> = data.list("teachers")
    private val pages: List<JsonObject> = data.list("pages")
    private val fileColours: Map<Long, String> = data["files"]?.jsonObject.orEmpty()
        .mapKeys { it.key.toLong() }.mapValues { it.value.jsonPrimitive.content }

    private val users = linkedMapOf<Long, StubUser>()
    private val exams = linkedMapOf<Long, StubExam>()
    private val drivings = linkedMapOf<Long, StubDriving>()
    private val messages = linkedMapOf<Long, StubMessage>()
    private val sessions = mutableMapOf<String, Session>()
    private val refreshTokens = mutableMapOf<String, Long>()
    private var nextId = 1000L

    init {
        data.list("tickets").forEach { t ->
            val ticket = Ticket(t.long("id"), t.str("name"), t.long("categoryId"))
            tickets += ticket
            t.list("questions").forEach { q ->
                questions += Question(
                    id = q.long("id"),
                    ticketId = ticket.id,
                    categoryId = ticket.categoryId,
                    topicId = q.long("topicId"),
                    name = q.str("name"),
                    hint = q.strOrNull("hint"),
                    imageId = q.longOrNull("imageId"),
                    answers = q.list("answers").map {
                        Option(it.str("id"), it.str("text"), it["right"]?.jsonPrimitive?.booleanOrNull == true)
                    },
                )
            }
        }
        data.list("users").forEach { u ->
            val group = u["group"] as? JsonObject
            users[u.long("id")] = StubUser(
                id = u.long("id"),
                login = u.str("login"),
                password = u.str("password"),
                email = u.strOrNull("email") ?: u.str("login"),
                role = u.str("role"),
                firstname = u.str("firstname"),
                surname = u.str("surname"),
                patronymic = u.strOrNull("patronymic") ?: "",
                gender = u.strOrNull("gender") ?: "MAN",
                birthdate = u.strOrNull("birthdate")?.let(Instant::parse),
                phone = u.strOrNull("phone") ?: "",
                categoryId = u.longOrNull("categoryId"),
                trainerId = u.longOrNull("trainerId"),
                groupId = group?.long("id"),
                groupName = group?.str("name"),
                avatarId = u.longOrNull("avatarId"),
                drivingLimit = u.double("drivingLimit"),
                drivingCount = u.double("drivingCount"),
                drivingLimitWeek = u["drivingLimitWeek"]?.jsonPrimitive?.intOrNull ?: 0,
                fcmToken = null,
                createdAt = contentDate,
                updatedAt = contentDate,
            )
        }
        val today = LocalDate.now(MOSCOW)
        data.list("drivings").forEach { d ->
            val id = newId()
            drivings[id] = StubDriving(
                id = id,
                trainerId = d.long("trainerId"),
                userId = d.longOrNull("userId"),
                date = moscowInstant(today.plusDays(d.long("dayOffset")), d.str("time")),
                status = d.str("status"),
                reason = d.strOrNull("reason"),
                comment = d.strOrNull("comment"),
                duration = d["duration"]?.jsonPrimitive?.doubleOrNull ?: 1.5,
                rating = d["rating"]?.jsonPrimitive?.intOrNull ?: 0,
            )
        }
        // Free slots from tomorrow to the end of next month, on the trainer's weekdays and times.
        val lastDay = YearMonth.from(today).plusMonths(1).atEndOfMonth()
        data.list("slots").forEach { s ->
            val trainerId = s.long("trainerId")
            val weekdays = s["weekdays"]!!.jsonArray.map { DayOfWeek.of(it.jsonPrimitive.intOrNull!!) }
            var day = today.plusDays(1)
            while (!day.isAfter(lastDay)) {
                if (day.dayOfWeek in weekdays) {
                    s["times"]!!.jsonArray.forEach { time ->
                        val date = moscowInstant(day, time.jsonPrimitive.content)
                        if (drivings.values.none { it.trainerId == trainerId && it.date == date }) {
                            addFreeSlot(trainerId, date, s["duration"]?.jsonPrimitive?.doubleOrNull ?: 1.5)
                        }
                    }
                }
                day = day.plusDays(1)
            }
        }
        data.list("messages").forEach { m ->
            addMessage(
                m.long("userId"),
                m.strOrNull("title"),
                m.str("text"),
                startedAt.minus(Duration.ofDays(m.long("daysAgo"))),
                m["isRead"]?.jsonPrimitive?.booleanOrNull == true,
            )
        }
    }

    // ----- members for tests -----

    fun user(id: Long): StubUser? = users[id]

    fun userByLogin(login: String): StubUser? = users.values.firstOrNull { it.login.equals(login, true) }

    fun exams(userId: Long): List<StubExam> = exams.values.filter { it.userId == userId }

    fun driving(id: Long): StubDriving? = drivings[id]

    fun drivings(): List<StubDriving> = drivings.values.toList()

    fun messages(userId: Long): List<StubMessage> = messages.values.filter { it.userId == userId }

    fun addMessage(userId: Long, title: String?, text: String, createdAt: Instant = Instant.now(), isRead: Boolean = false): Long {
        val id = newId()
        messages[id] = StubMessage(id, userId, title, text, createdAt, isRead)
        return id
    }

    fun expireAccessTokens() {
        sessions.replaceAll { _, session -> session.copy(expiresAt = Instant.EPOCH) }
    }

    // ----- authentication -----

    /** The user of a Bearer token that is known and not expired, else 401. */
    fun authorize(bearer: String?): StubUser {
        val session = bearer?.let { sessions[it] }
        if (session == null || session.expiresAt.isBefore(Instant.now())) {
            throw ApiError(401, "Unauthorized")
        }
        return users[session.userId] ?: throw ApiError(401, "Unauthorized")
    }

    /** Logs in and returns the UserResponse and a new refresh token for the cookie. */
    fun login(body: JsonObject): Pair<JsonObject, String> {
        val login = body.strOrNull("email") ?: body.strOrNull("login")
        val user = login?.let(::userByLogin)
        if (user == null || user.password != body.strOrNull("password")) {
            throw ApiError(401, "Invalid login or password")
        }
        val fcmToken = body.strOrNull("fcmToken") ?: body.strOrNull("firebaseToken")
        if (fcmToken != null) users[user.id] = user.copy(fcmToken = fcmToken)
        return newSession(user.id)
    }

    /** Swaps a known refresh token for a new session; the old refresh token is used up. */
    fun refresh(refreshToken: String?): Pair<JsonObject, String> {
        val userId = refreshToken?.let { refreshTokens.remove(it) }
            ?: throw ApiError(401, "Invalid refresh token")
        return newSession(userId)
    }

    fun logout(user: StubUser, bearer: String?, refreshToken: String?, body: JsonObject?) {
        bearer?.let(sessions::remove)
        refreshToken?.let(refreshTokens::remove)
        val fcmToken = body?.strOrNull("firebaseToken")
        if (fcmToken != null && users[user.id]?.fcmToken == fcmToken) {
            users[user.id] = users.getValue(user.id).copy(fcmToken = null)
        }
    }

    fun register(body: JsonObject) {
        val email = body.strOrNull("email")?.trim().orEmpty()
        val password = body.strOrNull("password").orEmpty()
        val phone = body.strOrNull("phone")?.trim().orEmpty()
        val categoryId = body.longOrNull("categoryId")
        when {
            email.isEmpty() || password.isEmpty() || phone.isEmpty() ->
                throw ApiError(400, "email, password and phone are required")
            userByLogin(email) != null -> throw ApiError(400, "User already exists")
            categoryId != null && categoryId !in categories -> throw ApiError(400, "Unknown category")
        }
        val id = newId()
        val now = Instant.now()
        users[id] = StubUser(
            id, email, password, email, "USER", "", "", "", "MAN", null, phone, categoryId, null, null, null,
            null, 0.0, 0.0, 0, null, now, now,
        )
    }

    private fun newSession(userId: Long): Pair<JsonObject, String> {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        sessions[token] = Session(userId, Instant.now().plus(ACCESS_TOKEN_LIFETIME))
        refreshTokens[refreshToken] = userId
        val user = users.getValue(userId)
        val response = buildJsonObject {
            put("id", user.id)
            put("login", user.login)
            put("name", user.fullName)
            put("firstname", user.firstname)
            put("surname", user.surname)
            put("patronymic", user.patronymic)
            put("role", user.role)
            put("access_token", token)
            put("birthdate", user.birthdate?.toString())
            put("category", user.categoryId?.let(::categoryBrief) ?: JsonNull)
            put("driverLicenseId", JsonNull)
            put("drivingLimit", user.drivingLimit)
            put("drivingCount", user.drivingCount)
        }
        return response to refreshToken
    }

    // ----- users -----

    fun userData(caller: StubUser, id: Long): JsonObject = userJson(visibleUser(caller, id))

    fun updateUser(caller: StubUser, id: Long, body: JsonObject): JsonObject {
        val user = users[id] ?: throw ApiError(404, "User not found")
        if (caller.id != id && caller.role != "ADMIN") throw ApiError(403, "Forbidden")
        fun text(vararg names: String): String? = names.firstNotNullOfOrNull { body.strOrNull(it) }?.trim()
        val gender = text("gender")?.ifEmpty { null }
        val categoryId = body.longOrNull("categoryId")
        val phone = text("phone")
        val email = text("email")
        when {
            gender != null && gender !in listOf("MAN", "WOMAN") -> throw ApiError(400, "Unknown gender")
            categoryId != null && categoryId !in categories -> throw ApiError(400, "Unknown category")
            phone != null && phone.isEmpty() -> throw ApiError(400, "Phone is empty")
            email != null && !email.contains('@') -> throw ApiError(400, "Invalid email")
        }
        val birthdate = text("birthDate", "birthdate")?.let {
            runCatching { Instant.parse(it) }.getOrElse { throw ApiError(400, "Invalid birth date") }
        }
        val updated = user.copy(
            firstname = text("firstName", "firstname") ?: user.firstname,
            surname = text("secondName", "surname") ?: user.surname,
            patronymic = text("middleName", "patronymic") ?: user.patronymic,
            phone = phone ?: user.phone,
            email = email ?: user.email,
            birthdate = birthdate ?: user.birthdate,
            gender = gender ?: user.gender,
            categoryId = categoryId ?: user.categoryId,
            updatedAt = Instant.now(),
        )
        users[id] = updated
        return userJson(updated)
    }

    fun usersList(caller: StubUser, query: Query): JsonObject {
        if (caller.role != "TRAINER" && caller.role != "ADMIN") throw ApiError(403, "Forbidden")
        val role = query.first("filter[role]")
        val trainerId = query.long("filter[trainerId]")
        if (caller.role == "TRAINER" && trainerId != caller.id) throw ApiError(403, "Forbidden")
        val found = users.values.filter {
            (role == null || it.role == role) && (trainerId == null || it.trainerId == trainerId)
        }
        return rows(found.paged(query, mapOf("id" to { it.id }, "createdat" to { it.createdAt.toEpochMilli() }))
            .map(::userJson), found.size)
    }

    private fun visibleUser(caller: StubUser, id: Long): StubUser {
        val user = users[id] ?: throw ApiError(404, "User not found")
        if (caller.id != id && caller.role != "ADMIN" && user.trainerId != caller.id) throw ApiError(403, "Forbidden")
        return user
    }

    private fun userJson(user: StubUser): JsonObject = buildJsonObject {
        put("id", user.id)
        put("trainerId", user.trainerId)
        put("login", user.login)
        put("email", user.email)
        put("name", user.fullName)
        put("firstname", user.firstname)
        put("surname", user.surname)
        put("patronymic", user.patronymic)
        put("gender", user.gender)
        put("birthdate", user.birthdate?.toString())
        put("role", user.role)
        put("status", "ACTIVE")
        put("phone", user.phone)
        put("category", user.categoryId?.let(::categoryJson) ?: JsonNull)
        put("avatarId", user.avatarId)
        put("drivingLimit", user.drivingLimit)
        put("drivingLimitWeek", user.drivingLimitWeek)
        put("drivingCount", user.drivingCount)
        put("createdAt", user.createdAt.toString())
        put("updatedAt", user.updatedAt.toString())
        put("trainer", user.trainerId?.let(users::get)?.let(::brief) ?: JsonNull)
        put("educationCategory", educationCategory(user) ?: JsonNull)
    }

    private fun brief(user: StubUser): JsonObject = buildJsonObject {
        put("id", user.id)
        put("name", user.fullName)
        put("avatarId", user.avatarId)
        put("firstname", user.firstname)
        put("surname", user.surname)
        put("patronymic", user.patronymic)
        put("phone", user.phone)
        put("educationCategory", educationCategory(user) ?: JsonNull)
    }

    private fun educationCategory(user: StubUser): JsonObject? = user.groupId?.let {
        buildJsonObject {
            put("id", it)
            put("name", user.groupName)
            put("categoryId", user.categoryId)
        }
    }

    // ----- content -----

    fun versions(): JsonObject = buildJsonObject { put("minAndroid", minAndroid) }

    fun categories(): JsonObject = rows(categories.keys.mapNotNull(::categoryJson), categories.size)

    fun topics(caller: StubUser, query: Query): JsonObject {
        val own = questionsOf(caller)
        val list = topics.map { (id, name) ->
            buildJsonObject {
                put("id", id)
                put("name", name)
                put("createdAt", contentDate.toString())
                put("updatedAt", contentDate.toString())
                put("questionsCount", own.count { it.topicId == id })
            }
        }
        return rows(list.paged(query, mapOf("id" to { it.long("id") })), list.size)
    }

    fun tickets(query: Query): JsonObject {
        val categoryId = query.long("filter[categoryId]")
        val list = tickets.filter { categoryId == null || it.categoryId == categoryId }
        return rows(list.paged(query, mapOf("id" to { it.id })).map { ticket ->
            buildJsonObject {
                put("id", ticket.id)
                put("name", ticket.name)
                put("categoryId", ticket.categoryId)
                put("questionsCount", questions.count { it.ticketId == ticket.id })
                put("createdAt", contentDate.toString())
                put("updatedAt", contentDate.toString())
            }
        }, list.size)
    }

    fun news(query: Query): JsonObject {
        val list = news.map { n ->
            val date = startedAt.minus(Duration.ofDays(n.long("daysAgo")))
            buildJsonObject {
                put("id", n.long("id"))
                put("title", n.str("title"))
                put("description", n.str("description"))
                put("createdAt", date.toString())
                put("updatedAt", date.toString())
                put("images", n["images"] ?: JsonArray(emptyList()))
            }
        }
        val keys = mapOf<String, (JsonObject) -> Long>(
            "id" to { it.long("id") },
            "createdat" to { Instant.parse(it.str("createdAt")).toEpochMilli() },
            "updatedat" to { Instant.parse(it.str("updatedAt")).toEpochMilli() },
        )
        return rows(list.paged(query, keys), list.size)
    }

    fun partners(query: Query): JsonObject {
        val list = partners.map { p ->
            buildJsonObject {
                p.forEach { (key, value) -> put(key, value) }
                put("createdAt", contentDate.toString())
                put("updatedAt", contentDate.toString())
            }
        }
        return rows(list.paged(query, mapOf("id" to { it.long("id") })), list.size)
    }

    fun teachers(query: Query): JsonObject =
        rows(teachers.paged(query, mapOf("id" to { it.long("id") })), teachers.size)

    fun pages(): JsonObject = rows(pages.map { pageJson(it, withValue = false) }, pages.size)

    fun page(id: Long): JsonObject =
        pages.firstOrNull { it.long("id") == id }?.let { pageJson(it, withValue = true) }
            ?: throw ApiError(404, "Page not found")

    private fun pageJson(page: JsonObject, withValue: Boolean) = buildJsonObject {
        put("id", page.long("id"))
        put("title", page.str("title"))
        if (withValue) put("value", page.str("value"))
        put("createdAt", contentDate.toString())
        put("updatedAt", contentDate.toString())
    }

    /** The colour of a file's placeholder image, as "#RRGGBB". */
    fun fileColour(id: Long): String = fileColours[id] ?: throw ApiError(404, "File not found")

    private fun categoryBrief(id: Long): JsonObject? = categories[id]?.let { name ->
        buildJsonObject {
            put("id", id)
            put("name", name)
        }
    }

    private fun categoryJson(id: Long): JsonObject? = categories[id]?.let { name ->
        buildJsonObject {
            put("id", id)
            put("name", name)
            put("createdAt", contentDate.toString())
            put("updatedAt", contentDate.toString())
        }
    }

    // ----- exams and statistics -----

    private fun categoryOf(user: StubUser): Long? = user.categoryId

    private fun questionsOf(user: StubUser): List<Question> {
        val categoryId = categoryOf(user)
        return questions.filter { categoryId == null || it.categoryId == categoryId }
    }

    fun startExam(caller: StubUser, body: JsonObject): JsonObject {
        val userId = body.longOrNull("userId") ?: caller.id
        if (userId != caller.id) throw ApiError(403, "Forbidden")
        val type = body.strOrNull("type")?.uppercase() ?: throw ApiError(400, "type is required")
        val entityId = body.longOrNull("entityId")
        val own = questionsOf(caller)
        val drawn = when (type) {
            "TICKET" -> questions.filter { it.ticketId == entityId }
            "TOPIC" -> own.filter { it.topicId == entityId }
            "EXAM" -> own.shuffled().take(EXAM_QUESTIONS)
            "MARATHON" -> own.shuffled()
            else -> throw ApiError(400, "Unknown exam type $type")
        }
        if (drawn.isEmpty()) throw ApiError(404, "No questions for $type $entityId")
        val now = Instant.now()
        val exam = StubExam(newId(), caller.id, type, entityId, drawn.map { it.id }, emptyList(), "STARTED", 0, now, now)
        exams[exam.id] = exam
        return examJson(exam)
    }

    /** Checks the answers and keeps the result; a marathon stays open until every question is answered. */
    fun finishExam(caller: StubUser, id: Long, body: JsonObject) {
        val exam = exams[id]?.takeIf { it.userId == caller.id } ?: throw ApiError(404, "Exam not found")
        val answers = body["answers"]?.let { it as? JsonArray }?.map { it.jsonObject }.orEmpty()
            .mapNotNull { a ->
                val questionId = a.longOrNull("questionId") ?: return@mapNotNull null
                val answerId = a.strOrNull("answerId") ?: a.strOrNull("selectedAnswerId") ?: return@mapNotNull null
                val question = questions.firstOrNull { it.id == questionId && it.id in exam.questionIds }
                    ?: throw ApiError(400, "Question $questionId is not in exam $id")
                StubExamAnswer(questionId, answerId, question.answers.any { it.id == answerId && it.right })
            }
            .associateBy { it.questionId }.values.toList()
        val complete = answers.size == exam.questionIds.size
        exams[id] = exam.copy(
            answers = answers,
            status = if (exam.type == "MARATHON" && !complete) "IN_PROGRESS" else "FINISHED",
            time = body.longOrNull("time") ?: 0,
            updatedAt = Instant.now(),
        )
    }

    fun myExams(caller: StubUser, query: Query): JsonObject {
        val type = query.first("filter[type]")?.uppercase()
        val list = exams.values.filter { it.userId == caller.id && (type == null || it.type == type) }
        val keys = mapOf<String, (StubExam) -> Long>(
            "id" to { it.id },
            "createdat" to { it.createdAt.toEpochMilli() },
            "updatedat" to { it.updatedAt.toEpochMilli() },
        )
        return rows(list.paged(query, keys).map(::examJson), list.size)
    }

    private fun examJson(exam: StubExam): JsonObject = buildJsonObject {
        put("id", exam.id)
        put("userId", exam.userId)
        put("type", exam.type)
        put("status", exam.status)
        put("questions", buildJsonArray {
            exam.questionIds.forEach { qid ->
                val q = questions.first { it.id == qid }
                add(buildJsonObject {
                    put("id", q.id)
                    put("categoryId", q.topicId)
                    put("name", q.name)
                    put("text", q.hint)
                    put("image", JsonNull)
                    put("imageId", q.imageId)
                    put("answers", buildJsonArray {
                        q.answers.forEach { o ->
                            add(buildJsonObject {
                                put("id", o.id)
                                put("text", o.text)
                                put("isRight", o.right)
                            })
                        }
                    })
                })
            }
        })
        put("answers", buildJsonArray {
            exam.answers.forEach { a ->
                add(buildJsonObject {
                    put("answerId", a.answerId)
                    put("questionId", a.questionId)
                    put("isRight", a.isRight)
                })
            }
        })
    }

    private fun finished(userId: Long, type: String) =
        exams.values.filter { it.userId == userId && it.type == type && it.status == "FINISHED" }

    fun overallStatistics(caller: StubUser, userId: Long): JsonObject {
        val user = visibleUser(caller, userId)
        val own = questionsOf(user)
        val ownTickets = tickets.filter { t -> own.any { it.ticketId == t.id } }
        val ownTopics = topics.keys.filter { t -> own.any { it.topicId == t } }
        val all = exams.values.filter { it.userId == userId && it.status == "FINISHED" }
        val exam = finished(userId, "EXAM")
        return buildJsonObject {
            put("ticketCount", ownTickets.size)
            put("completedTickets", finished(userId, "TICKET").filter { it.isPassed }.mapNotNull { it.entityId }.toSet().size)
            put("topicCount", ownTopics.size)
            put("completedTopics", finished(userId, "TOPIC").filter { it.isPassed }.mapNotNull { it.entityId }.toSet().size)
            put("answeredQuestions", all.flatMap { e -> e.answers.filter { it.isRight }.map { it.questionId } }.toSet().size)
            put("questionCount", own.size)
            put("passedExams", exam.count { it.isPassed })
            put("examCount", exam.size)
        }
    }

    /** Per ticket or topic, the result of its latest finished attempt. */
    fun statisticsByType(caller: StubUser, userId: Long, type: String): JsonArray {
        visibleUser(caller, userId)
        val examType = when (type) {
            "tickets" -> "TICKET"
            "topics" -> "TOPIC"
            else -> throw ApiError(404, "Unknown statistics type $type")
        }
        return buildJsonArray {
            finished(userId, examType).filter { it.entityId != null }.groupBy { it.entityId }.values
                .map { attempts -> attempts.maxBy { it.updatedAt } }
                .forEach { e ->
                    add(buildJsonObject {
                        put("entityId", e.entityId)
                        put("answers", e.answers.count { it.isRight })
                        put("questions", e.questionIds.size)
                        put("status", if (e.isPassed) "PASSED" else "FAILED")
                    })
                }
        }
    }

    // ----- drivings -----

    fun availableDrivings(caller: StubUser, month: String): JsonArray {
        val yearMonth = runCatching { YearMonth.parse(month) }.getOrElse { throw ApiError(400, "Month must be yyyy-MM") }
        val now = Instant.now()
        return buildJsonArray {
            drivings.values
                .filter {
                    it.userId == null && it.status == "OPEN" && it.date.isAfter(now) &&
                        YearMonth.from(it.date.atZone(MOSCOW)) == yearMonth &&
                        (caller.role == "ADMIN" || it.trainerId == caller.trainerId)
                }
                .sortedBy { it.date }
                .forEach { d ->
                    add(buildJsonObject {
                        put("id", d.id)
                        put("userId", d.userId)
                        put("trainerId", d.trainerId)
                        put("date", d.date.toString())
                        put("status", d.status)
                    })
                }
        }
    }

    fun myDrivings(caller: StubUser, query: Query): JsonArray {
        val statuses = query.all("filter[status]")
        return buildJsonArray {
            drivings.values
                .filter { it.userId == caller.id && (statuses.isEmpty() || it.status in statuses) }
                .sortedBy { it.date }
                .forEach { d ->
                    add(buildJsonObject {
                        put("id", d.id)
                        put("userId", caller.id)
                        put("trainerId", d.trainerId)
                        put("date", d.date.toString())
                        put("status", d.status)
                        put("reason", d.reason)
                        put("user", brief(caller))
                        put("trainer", brief(users.getValue(d.trainerId)))
                    })
                }
        }
    }

    /** Books a free slot for the caller, within the hours left and the week limit. */
    fun takeDriving(caller: StubUser, id: Long) {
        val slot = drivings[id] ?: throw ApiError(404, "Driving not found")
        when {
            slot.userId != null || slot.status != "OPEN" || !slot.date.isAfter(Instant.now()) ->
                throw ApiError(400, "Driving is not available")
            caller.role != "ADMIN" && slot.trainerId != caller.trainerId ->
                throw ApiError(400, "Driving is not available")
            caller.drivingCount + slot.duration > caller.drivingLimit ->
                throw ApiError(400, "Driving recording hours limit")
        }
        val week = weekOf(slot.date)
        val bookedThisWeek = drivings.values.count {
            it.userId == caller.id && it.status == "OPEN" && weekOf(it.date) == week
        }
        if (bookedThisWeek >= caller.drivingLimitWeek) throw ApiError(400, "Driving recording week limit")
        drivings[id] = slot.copy(userId = caller.id)
        users[caller.id] = caller.copy(drivingCount = caller.drivingCount + slot.duration)
    }

    /** Cancels the caller's booking; the time is offered again as a new free slot. */
    fun leaveDriving(caller: StubUser, id: Long) {
        val driving = drivings[id]?.takeIf { it.userId == caller.id } ?: throw ApiError(404, "Driving not found")
        if (driving.status != "OPEN" || !driving.date.isAfter(Instant.now())) {
            throw ApiError(400, "Driving can not be cancelled")
        }
        drivings[id] = driving.copy(status = "CANCEL", reason = "Cancelled by the student")
        users[caller.id] = caller.copy(drivingCount = maxOf(caller.drivingCount - driving.duration, 0.0))
        addFreeSlot(driving.trainerId, driving.date, driving.duration)
    }

    fun schedule(caller: StubUser, query: Query): JsonArray {
        val trainerId = query.long("filter[trainerId]") ?: caller.id
        if (caller.role != "ADMIN" && trainerId != caller.id) throw ApiError(403, "Forbidden")
        val from = query.first("filter[date][gte]")?.let { LocalDate.parse(it).atStartOfDay(MOSCOW).toInstant() }
        val until = query.first("filter[date][lt]")?.let { LocalDate.parse(it).atStartOfDay(MOSCOW).toInstant() }
        return buildJsonArray {
            drivings.values
                .filter {
                    it.trainerId == trainerId && (from == null || !it.date.isBefore(from)) &&
                        (until == null || it.date.isBefore(until))
                }
                .sortedBy { it.date }
                .forEach { d ->
                    add(buildJsonObject {
                        put("id", d.id)
                        put("userId", d.userId)
                        put("trainerId", d.trainerId)
                        put("date", d.date.toString())
                        put("status", d.status)
                        put("comment", d.comment)
                        put("reason", d.reason)
                        put("duration", d.duration)
                        put("rating", d.rating)
                        put("user", d.userId?.let(users::get)?.let(::brief) ?: JsonNull)
                    })
                }
        }
    }

    private fun addFreeSlot(trainerId: Long, date: Instant, duration: Double) {
        val id = newId()
        drivings[id] = StubDriving(id, trainerId, null, date, "OPEN", null, null, duration, 0)
    }

    private fun weekOf(date: Instant): LocalDate =
        date.atZone(MOSCOW).toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    // ----- messages -----

    fun myMessages(caller: StubUser, query: Query): JsonObject {
        val list = messages(caller.id)
        val keys = mapOf<String, (StubMessage) -> Long>("id" to { it.id }, "createdat" to { it.createdAt.toEpochMilli() })
        return rows(list.paged(query, keys).map { m ->
            buildJsonObject {
                put("id", m.id)
                put("userId", m.userId)
                put("title", m.title)
                put("text", m.text)
                put("createdAt", m.createdAt.toString())
                put("isRead", m.isRead)
            }
        }, list.size)
    }

    fun unreadCount(caller: StubUser): Int = messages(caller.id).count { !it.isRead }

    fun markAsRead(caller: StubUser, ids: List<Long>) {
        ids.forEach { id ->
            messages[id]?.takeIf { it.userId == caller.id }?.let { messages[id] = it.copy(isRead = true) }
        }
    }

    // ----- helpers -----

    private fun newId() = nextId++

    private fun rows(rows: List<JsonElement>, count: Int) = buildJsonObject {
        put("rows", JsonArray(rows))
        put("count", count)
    }

    /** Sorts by orderBy (one of keys, else id) in orderType's direction (any case), then offset and limit. */
    private fun <T> List<T>.paged(query: Query, keys: Map<String, (T) -> Long>): List<T> {
        val key = keys[query.first("orderBy")?.lowercase()] ?: keys.getValue("id")
        val sorted = if (query.first("orderType").equals("desc", ignoreCase = true)) sortedByDescending(key) else sortedBy(key)
        return sorted.drop(query.int("offset") ?: 0).take(query.int("limit") ?: Int.MAX_VALUE)
    }

    private fun moscowInstant(day: LocalDate, time: String): Instant =
        day.atTime(LocalTime.parse(time)).atZone(MOSCOW).toInstant()

    companion object {
        val MOSCOW: ZoneId = ZoneId.of("Europe/Moscow")
        val ACCESS_TOKEN_LIFETIME: Duration = Duration.ofHours(1)
        const val EXAM_QUESTIONS = 20
    }
}

private fun JsonObject.list(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it.jsonObject }.orEmpty()
private fun JsonObject.strOrNull(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.str(key: String): String = strOrNull(key) ?: error("$key is missing")
private fun JsonObject.longOrNull(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
private fun JsonObject.long(key: String): Long = longOrNull(key) ?: error("$key is missing")
private fun JsonObject.double(key: String): Double = (this[key] as? JsonPrimitive)?.doubleOrNull ?: 0.0
