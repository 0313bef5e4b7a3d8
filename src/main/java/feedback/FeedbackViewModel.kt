package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keys.async.Result
import kotlinx.coroutines.launch

/** Submits feedback from the feedback screen and hands back the outcome. */
class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : ViewModel() {

    private val result = MutableLiveData<Result<Unit>>()

    val feedbackResult: LiveData<Result<Unit>>
        get() = result

    fun submit(text: String) {
        viewModelScope.launch { result.value = feedbackRepository.sendFeedback(text) }
    }
}
