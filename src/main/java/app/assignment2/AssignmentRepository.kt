package app.assignment2

import app.repository.PollAtomLinkRepository
import app.repository.ApiRequest as RepositoryCall
import network.ApiResponse
import app.keys.async.Result
import app.access.model.DigitalKey
import app.request.RequestContext
import app.storage.ApplicationStorage
import assignmentapi.AssignmentAPI

/**
 * Every API call here identifies the caller by the userId and appInstanceId held in
 * applicationStorage.
 */
class AssignmentRepository(
    private val assignmentAPI: AssignmentAPI,
    private val applicationStorage: ApplicationStorage,
    private val pollAtomLinkRepository: PollAtomLinkRepository
) {

    /**
     * This method loads the Digital Keys of the user.
     *
     * @return the [Result] of the API call -> list of [DigitalKey] or an error
     */
    suspend fun loadAssignments(): Result<List<DigitalKey>> {

        return object : RepositoryCall<List<DigitalKey>>() {

            override suspend fun request(): ApiResponse<List<DigitalKey>> {
                // Read inside call() rather than captured earlier, so each execution uses the
                // currently stored IDs.
                val userId = applicationStorage.userId
                val appInstanceId = applicationStorage.appInstanceId
                return assignmentAPI.getAssignments(userId, appInstanceId)
            }
        }.execute()
    }

    /**
     * This method requests a Digital Key for the given assignment
     *
     * @param assignmentId of the Assignment which we want the Keys for
     *
     * @return Result with
     * - Status to track the progress and provide the information in case of error,
     * - Error which indicates what happened if the progress was impossible to get.
     */
    suspend fun requestKeyForAssignment(assignmentId: String): Result<Unit> {

        // A successful request yields a RequestContext that is then polled, so the caller gets the
        // final outcome, not just the acceptance.
        val requestKeyResult = object : RepositoryCall<RequestContext>() {

            override suspend fun request(): ApiResponse<RequestContext> {
                val userId = applicationStorage.userId
                val appInstanceId = applicationStorage.appInstanceId
                return assignmentAPI.requestKey(userId, appInstanceId, assignmentId)
            }
        }.execute()

        // Key request failure -> return error
        if (requestKeyResult.isError) {
            // Only the error is forwarded and polling is skipped, since polling needs non-null
            // request data.
            return Result(null, requestKeyResult.error)
        }

        // Track the progress of the key request
        return pollAtomLinkRepository.getPollAtomLinkResponse(
            Unit::class.java,
            requestKeyResult.data!!
        )
    }
}
