/*
 * Runs interactor calls in viewModelScope and publishes their results through LiveData. Loading
 * assignments also updates local storage before the result is published.
 */
package app.assignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keys.async.Result
import kotlinx.coroutines.launch
import errors.ErrorType
import app.model.AssignmentEntity
import app.storage.AssignmentStorage
import app.storage.LockInfoStorage

class AssignmentViewModel constructor(
    private val assignmentInteractor: AssignmentInteractor,
    private val lockInfoStorage: LockInfoStorage,
    private val assignmentStorage: AssignmentStorage
) : ViewModel() {

    /**
     * The mutable state stays private, so observers get only the read-only assignments view.
     */
    private val assignmentsState: MutableLiveData<Result<List<AssignmentEntity>>> by lazy { MutableLiveData<Result<List<AssignmentEntity>>>() }
    val assignments: LiveData<Result<List<AssignmentEntity>>> get() = assignmentsState

    private val requestKeyState: MutableLiveData<Result<Unit>> by lazy { MutableLiveData<Result<Unit>>() }
    val requestKeyResult: LiveData<Result<Unit>> get() = requestKeyState

    fun loadAssignments() {
        viewModelScope.launch {
            val result = assignmentInteractor.getAssignments()
            if (result.isError) {
                // Only an UNAUTHORIZED error wipes stored assignments; any other error leaves
                // storage as it was.
                if (result.error?.errorCode == ErrorType.UNAUTHORIZED) {
                    assignmentStorage.clear()
                }
            } else {
                // The non-null assertion relies on toAssignmentResult setting data on its success
                // branch. Both storages are written before the value is published.
                assignmentStorage.save(result.data!!)
                lockInfoStorage.save(result.data)
            }
            // Success and error results are both published, from the main-thread viewModelScope.
            assignmentsState.value = result
        }
    }

    fun requestKeyForAssignment(assignmentId: String) {
        viewModelScope.launch {
            requestKeyState.value = assignmentInteractor.requestKeyForAssignment(assignmentId)
        }
    }
}
