/*
 * Collects free-text feedback of at most 1000 characters, submits it through FeedbackViewModel
 * and, on success, slides in a thank-you view. A text watcher updates the character counter and
 * recolors the counter and the submit button while the user types. A submit needs at least 3
 * characters with some non-whitespace, and the feedbackSent flag blocks repeat submits until an
 * error result clears it. The result observer either shows an error toast and restores the button
 * or plays the thank-you animation. Any touch on the screen also hides the soft keyboard.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui2.ViewModelFactory
import app.ui.binding.GiveFeedbackBinding
import errors.ErrorType
import feedback.FeedbackViewModel
import app.logging.Logger2
import feedback.UserFeedbackHandler
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import javax.inject.Inject

class GiveFeedbackActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var userFeedbackHandler: UserFeedbackHandler

    private lateinit var binding: GiveFeedbackBinding

    lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * Set to true when a submit starts and reset only by an error result, so a second request
     * can't start while one is pending or after success.
     */
    private var feedbackSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GiveFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        (application as HmaApplication).appComponent.inject(this)

        feedbackViewModel = ViewModelProvider(this, viewModelFactory)
            .get(FeedbackViewModel::class.java)

        setupStaticText()
        setupListeners()
        observeFeedbackResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Closes the screen and consumes the event, so the superclass never sees the home
            // item.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The thank-you texts are set here as well, although that view stays hidden until a successful
     * submit.
     */
    @SuppressLint("SetTextI18n")
    private fun setupStaticText() {
        binding.toolBar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(binding.toolBar)
        binding.toolBar.title = getString(R.string.settings_give_feedback)
        binding.feedbackInfoText.text = getString(R.string.feedback_header)
        binding.whatCanWeImproveText.text = getString(R.string.what_can_we_improve)
        // The 1000 limit is also hard-coded in onTextChanged, onSubmitClicked and
        // updateCharCounterColor, so all of them must change together.
        binding.characterCounterText.text = "0/1000"
        binding.infoText.text = getString(R.string.feedback_info_title)
        binding.submitFeedbackButton.text = getString(R.string.feedback_submit)
        binding.thankYouText.text = getString(R.string.feedback_thank_you)
        binding.thankYouSubText.text =
            String.format(getString(R.string.feedback_thank_you_message), getResources().getString(R.string.appName))
        binding.doneCloseButton.text = getString(R.string.feedback_done)
    }

    private fun setupListeners() {
        binding.feedbackEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input has a trimmed length of zero: "   " gives 3 here and 0 as
                // the trimmed length, so the button stays faded.
                val trimmed = s?.trim()?.length ?: 0
                val textLen = s?.length ?: 0

                // Shows the untrimmed length, so it can pass 1000, and updateCharCounterColor then
                // turns it red.
                binding.characterCounterText.text = "$textLen/1000"
                updateSubmitButtonColor(textLen, trimmed)
                updateCharCounterColor(textLen)
            }
        })

        binding.submitFeedbackButton.setOnClickListener { onSubmitClicked() }
        binding.doneCloseButton.setOnClickListener { finish() }
    }

    private fun onSubmitClicked() {
        // Lengths are read again from the field instead of reusing the watcher's values.
        val length = binding.feedbackEditText.text?.length ?: 0
        val trimLength = binding.feedbackEditText.text?.trim()?.length ?: 0

        // Over-limit text is rejected with a shake and vibration before any other check.
        if (length > 1000) {
            showLimitExceeded()
            return
        }

        // Uses the same thresholds as updateSubmitButtonColor. "ab" does nothing, and "  a"
        // (length 3, trimmed 1) submits; taps that fail these checks are ignored without feedback.
        if (length >= 3 && trimLength > 0 && !feedbackSent) {
            feedbackSent = true
            updateSubmitState()
            submitFeedback()
        }
    }

    /**
     * Replaces the button with the spinner while a request is pending, and swaps them back after
     * an error.
     */
    private fun updateSubmitState() {
        if (feedbackSent) {
            binding.submitFeedbackButton.visibility = View.INVISIBLE
            binding.loadingSpinner.visibility = View.VISIBLE
        } else {
            binding.submitFeedbackButton.visibility = View.VISIBLE
            binding.loadingSpinner.visibility = View.INVISIBLE
        }
    }

    private fun updateCharCounterColor(length: Int) {
        if (length > 1000) {
            // Inside this class, resources is the Activity's getResources(); the null theme
            // argument resolves the color without theme attributes.
            binding.characterCounterText.setTextColor(resources.getColor(R.color.red_text, null))
        } else {
            binding.characterCounterText.setTextColor(resources.getColor(R.color.textColorPrimary, null))
        }
    }

    private fun showLimitExceeded() {
        // Each view gets its own animation instance.
        binding.feedbackEditText.startAnimation(createShakeAnimation())
        binding.characterCounterText.startAnimation(createShakeAnimation())

        userFeedbackHandler.vibrate(200)
    }

    private fun createShakeAnimation(): TranslateAnimation {
        // A 10-pixel horizontal shift run through CycleInterpolator(7f) swings between -10 and +10
        // pixels seven times within 200 ms.
        return TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 200
            interpolator = CycleInterpolator(7f)
        }
    }

    private fun submitFeedback() {
        // Sends the untrimmed text.
        feedbackViewModel.submit(binding.feedbackEditText.editableText.toString())
    }

    private fun observeFeedbackResult() {
        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // started.
        feedbackViewModel.feedbackResult.observe(this) { result ->
            if (result.isError) {
                // Network errors get their own message; every other error shares a generic one.
                if (result.error?.errorCode == ErrorType.NETWORK) {
                    Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, getString(R.string.error_msg_on_feedback_response), Toast.LENGTH_SHORT).show()
                }

                Logger2.withTag("GiveFeedbackResult").verbose("ERROR: ${result.error?.localizedMessage}")
                // Clearing the flag and showing the button again lets the user retry with the same
                // text.
                feedbackSent = false
                updateSubmitState()
                return@observe
            }

            // Any result that isn't an error counts as success, and the form is not restored.
            playThankYouAnimation()
        }
    }

    private fun playThankYouAnimation() {
        // Handle view swaps
        val slideLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left)
        val slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)

        // Both slides start before the visibility swap that follows.
        binding.feedbackView.startAnimation(slideLeft)
        binding.thankYouView.startAnimation(slideRight)

        binding.feedbackView.visibility = View.GONE
        binding.thankYouView.visibility = View.VISIBLE

        // Handle tick appearing
        val pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse)
        // The tick becomes visible and pulses only after the thank-you view finishes sliding in.
        slideRight.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.greenTick.startAnimation(pulseAnimation)
                binding.greenTick.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
    }

    /**
     * Dynamic coloring depending on state
     * @param textLength Length of the written text
     * @param trimLength Length of the trimmed written text
     */
    fun updateSubmitButtonColor(textLength: Int, trimLength: Int) {
        // With (2,2) or (3,0) the button is faded; with (3,1) it is solid, matching whether
        // onSubmitClicked would submit.
        if ((textLength < 3 || trimLength < 1)) {
            binding.submitFeedbackButton.setBackgroundColor(resources.getColor(R.color.black_button_5_transparent, null))
            return
        }

        binding.submitFeedbackButton.setBackgroundColor(resources.getColor(R.color.black_button, null))
    }

    /**
     * Whenever a view has focus, a touch anywhere hides the keyboard, and the event is still
     * dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }
}
