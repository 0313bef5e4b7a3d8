/*
 * Retrofit interface for the legal-consent endpoints: a GET returns the current agreement
 * versions, and a PUT records the acceptance for one user id and app instance id, answering with a
 * RequestContext.
 */
package app.api

import app.access.model.AgreementVersions
import app.request.AcceptEulaRequest
import app.request.RequestContext
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** Latest EULA and privacy-policy versions, and the guest's acceptance of them. */
interface LegalConsentVersionAPI {
    @GET("legal/versions")
    suspend fun getLegalConsentVersion(): AgreementVersions

    @PUT("guests/{userId}/instances/{appInstanceId}/consent")
    suspend fun acceptLegalConsent(
        @Path("userId") userId: String?,
        @Path("appInstanceId") appInstanceId: String?,
        @Body request: AcceptEulaRequest
    ): RequestContext
}
