package app.api

import retrofit2.http.GET
import retrofit2.http.Url

/** Reads the result behind a RequestContext link. */
interface PollAtomLinkAPI {
    @GET
    suspend fun pollAtomLink(@Url location: String): ConversationResponse
}
