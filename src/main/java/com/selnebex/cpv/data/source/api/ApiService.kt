/*
 * Declares the Retrofit HTTP endpoints for the app's backend: account registration, login and
 * profile updates, partners, topics, tickets and exams, news, file upload and download, schedule
 * appointments and pages. Every call is a suspend function returning a Retrofit Response, so
 * callers read the status code and body themselves. Authenticated calls take the token as an
 * explicit Authorization header argument on each call. Register, login, registration check and
 * user patch send no such header. Callers such as the appointments repository wrap these calls and
 * decide what the status codes mean.
 */
package com.selnebex.cpv.data.source.api

import com.selnebex.cpv.data.entity.account.CheckRegResponse
import com.selnebex.cpv.data.entity.account.LoginUser
import com.selnebex.cpv.data.entity.account.PatchUser
import com.selnebex.cpv.data.entity.account.RegisterUser
import com.selnebex.cpv.data.entity.account.RegisterUserResponse
import com.selnebex.cpv.data.entity.account.User
import com.selnebex.cpv.data.entity.news.remote.RemoteNews
import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.data.entity.page.remote.RemotePages
import com.selnebex.cpv.data.entity.partner.remote.RemotePartners
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.data.entity.tickets.remote.FullTicket
import com.selnebex.cpv.data.entity.tickets.remote.RemoteTickets
import com.selnebex.cpv.data.entity.tickets.remote.RemoteTopics
import com.selnebex.cpv.data.entity.tickets.remote.ResultPostBody
import com.selnebex.cpv.data.entity.tickets.remote.TicketPostBody
import com.selnebex.cpv.redesigned.data.database.entity.FileEntity
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    @POST("api/auth/register")
    suspend fun register(
        @Body registerUser: RegisterUser
    ): Response<RegisterUserResponse>

    /**
     * Same endpoint as register, but sent as multipart form so the license file can go with the
     * account fields; each field must already be built as a MultipartBody.Part by the caller.
     */
    @Multipart
    @POST("api/auth/register")
    suspend fun registerWithLicense(
        @Part name: MultipartBody.Part,
        @Part password: MultipartBody.Part,
        @Part login: MultipartBody.Part,
        @Part birthdate: MultipartBody.Part,
        @Part phone: MultipartBody.Part,
        @Part firebaseToken: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): Response<RegisterUserResponse>

    @POST("api/auth/login")
    suspend fun login(
        @Body loginUser: LoginUser
    ): Response<User>

    /**
     * The reply body is declared as Unit, so only the status code tells the caller whether the
     * logout succeeded.
     */
    @GET("api/auth/logout")
    suspend fun logout(
        @Header("Authorization") token: String
    ): Response<Unit>

    /**
     * Retrofit rejects a null value for a path parameter, so callers must pass a real id despite
     * the nullable type.
     */
    @GET("api/auth/check/{id}")
    suspend fun checkRegistration(
        @Path("id") id: Int?
    ): Response<CheckRegResponse>

    @GET("api/partners")
    suspend fun getPartners(
        @Header("Authorization") token: String,
        @QueryMap filter: Map<String, String>
    ): Response<RemotePartners>

    @PATCH("api/users/{id}")
    suspend fun patchUser(
        @Path("id") id: Int,
        @Body patchUser: PatchUser
    ): Response<RegisterUserResponse>

    @GET("api/topics")
    suspend fun getTopics(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int
    ): Response<RemoteTopics>

    /**
     * The query map entries are sent as extra query parameters next to limit, so a map key named
     * limit would add a second limit parameter.
     */
    @GET("api/tickets")
    suspend fun getAllTickets(
        @Header("Authorization") token: String,
        @QueryMap filter: Map<String, Long>,
        @Query("limit") limit: Int
    ): Response<RemoteTickets>

    /**
     * The exam is requested with POST: the TicketPostBody chooses what to fetch, and the reply is
     * the full ticket with its questions.
     */
    @POST("api/exams")
    suspend fun getQuestions(
        @Header("Authorization") token: String,
        @Body body: TicketPostBody
    ): Response<FullTicket>

    /**
     * The outcome is read from the status code alone, because the response body is declared as
     * Unit.
     */
    @POST("api/exams/{examId}")
    suspend fun submitTry(
        @Header("Authorization") token: String,
        @Path("examId") examId: Long?,
        @Body resultPostBody: ResultPostBody
    ): Response<Unit>

    @GET("api/news")
    suspend fun getNews(
        @Header("Authorization") token: String,
        @QueryMap filter: Map<String, String>
    ): Response<RemoteNews>

    @Multipart
    @POST("api/files/upload")
    suspend fun uploadFile(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part
    ): Response<FileEntity>

    @GET("api/schedule/my")
    suspend fun getMyAppointments(
        @Header("Authorization") token: String
    ): Response<List<Appointment>>

    /**
     * Uses the same path as scheduleAppointment; only the HTTP method differs, GET here and POST
     * there.
     */
    @GET("api/schedule/take/{id}")
    suspend fun getAppointment(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<Appointment>

    @POST("api/schedule/take/{id}")
    suspend fun scheduleAppointment(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<Appointment>

    @POST("api/schedule/leave/{id}")
    suspend fun removeAppointment(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<Unit>

    /**
     * The month goes into the URL path verbatim, so its text format must match what the server
     * expects.
     */
    @GET("api/schedule/available/{month}")
    suspend fun getAvailableAppointmentsByMonth(
        @Header("Authorization") token: String,
        @Path("month") month: String
    ): Response<List<Appointment>>

    @GET("api/pages/{id}")
    suspend fun getPage(
        @Header("Authorization") token: String,
        @Path("id") pageId: Long
    ): Response<Page>

    @GET("api/files/{id}/download")
    suspend fun fileById(
        @Header("Authorization") token: String,
        @Path("id") fileId: Long
    ): Response<ResponseBody>

    @GET("api/pages")
    suspend fun getPages(
        @Header("Authorization") token: String,
        @QueryMap filter: Map<String, String>
    ): Response<RemotePages>
}
