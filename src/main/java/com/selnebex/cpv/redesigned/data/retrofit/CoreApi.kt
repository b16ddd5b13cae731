/*
 * Declares the Retrofit suspend endpoints for the app's core data: topics, tickets, driving
 * sessions and schedules, users and statistics, messages, news, documents, exams, partners,
 * teachers and logout. Every call returns a raw Response, leaving status checks and body handling
 * to callers. List endpoints share paging defaults from the companion object and sort through
 * OrderType, whose toString supplies the query text "asc" or "desc".
 */
package com.selnebex.cpv.redesigned.data.retrofit

import com.selnebex.cpv.redesigned.data.entity.CategoryResponse
import com.selnebex.cpv.redesigned.data.entity.ExamsDTO
import com.selnebex.cpv.redesigned.data.entity.ExamsRequest
import com.selnebex.cpv.redesigned.data.entity.FinishExamsRequest
import com.selnebex.cpv.redesigned.data.entity.LogoutRequest
import com.selnebex.cpv.redesigned.data.entity.MarathonResponse
import com.selnebex.cpv.redesigned.data.entity.MessagesResponse
import com.selnebex.cpv.redesigned.data.entity.NewsResponse
import com.selnebex.cpv.redesigned.data.entity.OverallStatisticsDTO
import com.selnebex.cpv.redesigned.data.entity.PartnersResponse
import com.selnebex.cpv.redesigned.data.entity.TeacherResponse
import com.selnebex.cpv.redesigned.data.entity.TicketsResponse
import com.selnebex.cpv.redesigned.data.entity.TypeStatisticsDTO
import com.selnebex.cpv.redesigned.data.entity.UserDataDTO
import com.selnebex.cpv.redesigned.data.entity.UserEditRequestDTO
import com.selnebex.cpv.redesigned.data.entity.VersionsDTO
import com.selnebex.cpv.redesigned.data.entity.documents.DocumentInfoDTO
import com.selnebex.cpv.redesigned.data.entity.documents.DocumentsResponse
import com.selnebex.cpv.redesigned.data.entity.driving.AvailableDrivingDTO
import com.selnebex.cpv.redesigned.data.entity.driving.DrivingCategoryResponse
import com.selnebex.cpv.redesigned.data.entity.driving.DrivingDTO
import com.selnebex.cpv.redesigned.data.entity.schedule.ScheduleSlotDTO
import com.selnebex.cpv.redesigned.data.entity.schedule.ScheduleTrainerKnownUsersDTO
import com.selnebex.cpv.redesigned.data.retrofit.QueryParams.OrderType
import java.time.LocalDate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CoreApi {

    @GET("categories")
    suspend fun fetchDrivingCategories(): Response<DrivingCategoryResponse>

    /**
     * Retrofit leaves out a null query value, so orderBy is sent only when given; with all
     * defaults the request carries offset=0, limit=1000 and orderType=asc, one page of up to 1000
     * topics.
     */
    @GET("topics")
    suspend fun fetchCategories(
        @Query("orderBy") orderBy: String? = null,
        @Query("offset") offset: Int = DEFAULT_OFFSET,
        @Query("limit") limit: Int = DEFAULT_LIMIT,
        @Query("orderType") orderType: OrderType = OrderType.Asc,
    ): Response<CategoryResponse>

    /**
     * The month segment is placed into the path as passed, so the caller must format yearMonth in
     * the form the server expects.
     */
    @GET("driving/available/{month}")
    suspend fun fetchAvailableDrivings(@Path("month") yearMonth: String): Response<List<AvailableDrivingDTO>>

    /**
     * Retrofit repeats a list query once per element, so two statuses become two filter[status]
     * parameters; an empty list sends no status filter at all.
     */
    @GET("driving/my")
    suspend fun fetchMyDrivings(
        @Query("filter[status]") filter: List<String>,
    ): Response<List<DrivingDTO>>

    @POST("driving/take/{id}")
    suspend fun takeDriving(@Path("id") id: Long): Response<Unit>

    @POST("driving/leave/{id}")
    suspend fun leaveDriving(@Path("id") id: Long): Response<Unit>

    /**
     * Dates go through Retrofit's string conversion, which for LocalDate gives ISO year-month-day
     * text; gte makes startDate inclusive and lt makes endDate exclusive, so one week is startDate
     * to startDate plus seven days.
     */
    @GET("driving")
    suspend fun fetchDrivingsSchedule(
        @Query("filter[date][gte]") startDate: LocalDate,
        @Query("filter[date][lt]") endDate: LocalDate,
        @Query("filter[trainerId]") trainerId: Long,
    ): Response<List<ScheduleSlotDTO>>

    /**
     * Unlike the topic and message lists, the default here sorts descending, still returning one
     * page of at most 1000 users for the given role and trainer.
     */
    @GET("users")
    suspend fun fetchTrainerKnownUsers(
        @Query("filter[role]") role: String,
        @Query("filter[trainerId]") trainerId: Long,
        @Query("limit") limit: Int = DEFAULT_LIMIT,
        @Query("offset") offset: Int = DEFAULT_OFFSET,
        @Query("orderType") orderType: OrderType = OrderType.Desc,
    ): Response<ScheduleTrainerKnownUsersDTO>

    @GET("users/{id}")
    suspend fun fetchUser(@Path("id") id: Long): Response<UserDataDTO>

    @GET("statistics/user/{userId}")
    suspend fun fetchUserStatistics(@Path("userId") userId: Long): Response<OverallStatisticsDTO>

    @GET("statistics/user/{userId}/{type}")
    suspend fun fetchUserStatisticsByType(
        @Path("userId") userId: Long,
        @Path("type") type: String,
    ): Response<List<TypeStatisticsDTO>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL; the same holds for the two message calls below.
     */
    @GET("/messages/my")
    suspend fun fetchMessages(
        @Query("orderBy") orderBy: String? = null,
        @Query("offset") offset: Int = DEFAULT_OFFSET,
        @Query("limit") limit: Int = DEFAULT_LIMIT,
        @Query("orderType") orderType: OrderType = OrderType.Asc,
    ): Response<MessagesResponse>

    /**
     * Returns the number of unread messages for the current user.
     */
    @GET("/messages/my/unread")
    suspend fun fetchUnreadMessagesCount(): Response<Int>

    /**
     * Sets each message in the list as read for the current user.
     * Request body is a list of ID's of messages
     */
    @POST("/messages/markAsRead")
    suspend fun readMessages(@Body ids: List<Long>): Response<Unit>

    @GET("v2/news")
    suspend fun fetchNews(
        @Query("orderBy") orderBy: String? = null,
        @Query("offset") offset: Int = DEFAULT_OFFSET,
        @Query("limit") limit: Int = DEFAULT_LIMIT,
        @Query("orderType") orderType: OrderType = OrderType.Asc,
    ): Response<NewsResponse>


    /**
     * Only categoryId is required; the remaining paging and sort parameters behave as in
     * fetchCategories.
     */
    @GET("tickets")
    suspend fun fetchTicketByCategoryId(
        @Query("filter[categoryId]") categoryId: Long,
        @Query("orderBy") orderBy: String? = null,
        @Query("offset") offset: Int = DEFAULT_OFFSET,
        @Query("limit") limit: Int = DEFAULT_LIMIT,
        @Query("orderType") orderType: OrderType = OrderType.Asc,
    ): Response<TicketsResponse>

    /**
     * Requests the host root itself, independent of any path in the base URL.
     */
    @GET("/")
    suspend fun fetchVersions(): Response<VersionsDTO>

    @GET("pages/{id}")
    suspend fun fetchDocumentInfo(@Path("id") id: Long): Response<DocumentInfoDTO>

    @GET("pages")
    suspend fun fetchDocuments(): Response<DocumentsResponse>

    /**
     * With limit 1 ordered by updatedAt descending, the response holds at most the single most
     * recently updated exam of the marathon type.
     */
    @GET("exams/my")
    suspend fun fetchMarathonProgress(
        @Query("filter[type]") ticketType: String = ExamsRequest.RemoteTicketType.Marathon.value,
        @Query("limit") limit: Int = 1,
        @Query("orderBy") orderBy: String = QueryParams.Fields.UPDATED_AT,
        @Query("orderType") orderType: OrderType = OrderType.Desc,
    ): Response<MarathonResponse>

    @GET("partners")
    suspend fun fetchPartners(
        @Query("orderType") orderType: OrderType= OrderType.Desc,
    ): Response<PartnersResponse>

    @GET("teachers")
    suspend fun fetchTeachers(
        @Query("orderType") orderType: OrderType= OrderType.Asc,
    ): Response<TeacherResponse>

    @POST("exams")
    suspend fun startExams(@Body body: ExamsRequest): Response<ExamsDTO>

    @POST("exams/{id}")
    suspend fun finishExams(
        @Path("id") examsId: Long,
        @Body body: FinishExamsRequest,
    ): Response<Unit>

    @PATCH("users/{id}")
    suspend fun updateUser(
        @Path("id") id: Long,
        @Body updateRequest: UserEditRequestDTO,
    ): Response<Unit>

    /**
     * Retrofit omits a null header value, so without a refresh token the logout body is still sent
     * but with no Cookie header.
     */
    @POST("auth/logout")
    suspend fun logout(
        @Header("Cookie") refreshTokenHeader: String?,
        @Body body: LogoutRequest,
    ): Response<Unit>

    companion object {

        // Shared paging defaults: offset 0 starts at the first item and limit 1000 caps a single
        // page, so lists longer than 1000 need explicit offsets.
        private const val DEFAULT_OFFSET: Int = 0
        private const val DEFAULT_LIMIT: Int = 1000
    }
}
