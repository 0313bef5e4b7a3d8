package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reservation2.ReservationRepository
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Polls until the guest has confirmed the e-mail (the reservation list stops answering 401), then
 * delivers the list; any other error ends the poll and is delivered for a retry.
 */
class AwaitingConfirmationViewModel(private val reservationRepository: ReservationRepository) : ViewModel() {

    private val assignments = MutableLiveData<List<*>>()
    private val error = MutableLiveData<HMAException>()
    private var active = false
    private var polling: Job? = null

    fun assignments(): LiveData<List<*>> = assignments

    fun error(): LiveData<HMAException> = error

    fun refresh() {
        if (!active || polling?.isActive == true) return
        polling = viewModelScope.launch {
            val result = reservationRepository.isUserAuthenticated()
            if (result.isError) error.value = result.error else assignments.value = result.data ?: emptyList<Any>()
        }
    }

    fun resume() {
        active = true
    }

    fun pause() {
        active = false
    }

    fun release() {
        polling?.cancel()
        polling = null
    }
}
