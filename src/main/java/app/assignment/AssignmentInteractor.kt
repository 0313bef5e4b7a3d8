/*
 * Loads digital keys from the repository and turns them into assignment entities, each wrapped in
 * a Result that holds either data or an error. Both load methods pass through toAssignmentResult.
 * The timed variant also turns a timeout into an error Result. Key requests go straight to the
 * repository.
 */
package app.assignment

import app.access.model.DigitalKey
import app.assignment2.AssignmentRepository
import app.keys.async.Result
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors.RestClientException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import errors.ErrorDomain
import app.error.ErrorMapper
import errors.ErrorType
import app.model.AssignmentEntity
import app.assignment.model.AssignmentEntityBuilder
import app.rest.ErrorCode
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException

class AssignmentInteractor(private val assignmentRepository: AssignmentRepository) {

    /**
     * The error check comes first, so a result carrying both error and data is treated as an
     * error. The else branch covers null data with no error and reports it as a mapped not-found
     * error.
     */
    private fun toAssignmentResult(keysResult: Result<List<DigitalKey>>): Result<List<AssignmentEntity>> {
        return when {
            keysResult.isError -> Result(null, keysResult.error)
            keysResult.data != null -> {
                val keys = keysResult.data
                val assignments = AssignmentEntityBuilder().withKeys(keys).build()
                Result(assignments, null)
            }
            else -> {
                val responseException = RestClientException(ErrorCode.RESOURCE_NOT_FOUND)
                val error = ErrorMapper.map(responseException)
                Result(null, error)
            }
        }
    }

    suspend fun getAssignments(): Result<List<AssignmentEntity>> {
        return toAssignmentResult(assignmentRepository.loadAssignments())
    }

    suspend fun getAssignmentsWithTimeout(): Result<List<AssignmentEntity>>? {
        var result: Result<List<AssignmentEntity>>? = null
        try {
            // After 25000 ms, withTimeout cancels the load and throws
            // TimeoutCancellationException. The catch below turns that into an error Result
            // instead of letting the cancellation reach the caller.
            withTimeout(25000) {
                result = toAssignmentResult(assignmentRepository.loadAssignments())
            }
        } catch (e: TimeoutCancellationException) {
            result = Result(null, HMAException(ErrorDomain.AAHMA_API, ErrorType.UNKNOWN, e))
        }
        return result
    }

    suspend fun requestKeyForAssignment(assignmentId: String): Result<Unit> {
        return assignmentRepository.requestKeyForAssignment(assignmentId)
    }
}
