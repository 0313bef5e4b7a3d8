/*
 * Retrofit interface for the chat backend. Calls on conversations send an Authorization header,
 * but getResult does not. startConversation and sendMessage answer with a RequestContext.
 * getResult reads a results resource by id into a ConversationResponse, whose status tells success
 * from error. Reading messages and marking them seen return Observables; the two posts return
 * Singles.
 */
package app.api

import app.request.RequestContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Chat with the hotel: conversations, their messages and the last operator message seen. */
interface MessageApi {
    @GET("conversations/{conversationId}/messages")
    fun getMessages(@Header("Authorization") token: String?, @Path("conversationId") conversationId: String?): Observable<MessagesResponse>

    @POST("conversations")
    fun startConversation(@Header("Authorization") token: String?, @Body request: MessageRequest): Single<RequestContext>

    @POST("conversations/{conversationId}/messages")
    fun sendMessage(
        @Header("Authorization") token: String?,
        @Path("conversationId") conversationId: String?,
        @Body request: MessageRequest
    ): Single<RequestContext>

    @GET("results/{resultId}")
    fun getResult(@Path("resultId") resultId: String?): Observable<ConversationResponse>

    /**
     * The body's index is that of the last operator message the guest has seen.
     */
    @PUT("conversations/{conversationId}/seen")
    fun seenLastOperatorMessage(
        @Header("Authorization") token: String?,
        @Path("conversationId") conversationId: String?,
        @Body request: OperatorRequest
    ): Observable<RequestContext>
}
