/*
 * Screen that shows a reservation's chat thread and sends replies. onCreate resolves the
 * reservation id and the conversation reference. Each onStart rebuilds the list, gets the
 * MessageViewModel, loads messages and binds listeners, and onStop disposes the view model's
 * subscriptions so the next start loads again. Lists flow from LiveData into the adapter, sends go
 * through sendReply, and notification events trigger a refetch. referenceId is updated from the
 * view model's draftText.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.ChatMessage;
import app.chat.ConversationArgs;
import app.chat.MessageAdapter;
import app.model.CheckInRecord;
import app.chat.ReservationNotificationEvent;
import app.ui.dialog.ErrorDialogHelper;
import app.storage.ApplicationStorage;
import app.storage.ReservationStorage;
import app.ui.binding.MessageViewBinding;
import app.ui2.LocaleUtil;
import app.ui2.ToolbarUtil;
import app.ui2.ViewModelFactory;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.BaseReservationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MessageActivity extends BaseReservationActivity {
    /**
     * Package-private dependency fields, also settable through MessageActivityInjector. onCreate
     * uses messageService right after the inject call, and the other two are used from onStart.
     */
    ApplicationStorage sessionTracker;
    ReservationStorage messageService;
    ViewModelFactory viewModelFactory;

    private final ErrorDialogHelper errorDisplayer = new ErrorDialogHelper();
    private MessageAdapter adapter;
    private MessageViewBinding binding;
    /**
     * Holds the reservation id returned by resolveConversationId; conversation references are
     * saved under it.
     */
    private String conversationId;
    private LinearLayoutManager layoutManager;
    /**
     * Server conversation reference; an empty string means no conversation is known yet.
     */
    private String referenceId;
    private Resources localizedResources;
    private MessageViewModel viewModel;

    private String resolveConversationId(Bundle savedInstanceState) {
        String reservationId = ReservationBundles.getReservationId(getIntent(), savedInstanceState);
        // Falls back to the chat arguments when the reservation bundle yields no id.
        if (reservationId == null) {
            reservationId = ConversationArgs.getReservationId(getIntent(), savedInstanceState);
        }
        return reservationId;
    }

    private void setupRecyclerView() {
        adapter = new MessageAdapter();
        layoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end draws position 0 at the bottom edge, so scrolling to
        // 0 shows that end of the list.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        binding.messageListView.setLayoutManager(layoutManager);
        binding.messageListView.setAdapter(adapter);
    }

    private boolean isReplyIntent() {
        return ConversationArgs.isConversationStarted(getIntent());
    }

    private void showMessages(List<ChatMessage> list) {
        // Each delivered list is passed to updateLastSeen. The empty view is then toggled and the
        // spinner swapped back for the send button, which ends any pending send.
        viewModel.updateLastSeen(referenceId, list);
        setEmptyState(list.isEmpty());
        adapter.setMessages(list);
        layoutManager.scrollToPosition(0);
        binding.sendMessageButton.setVisibility(View.VISIBLE);
        binding.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    private void onReferenceChanged(String s) {
        // Empty values are ignored, so a known reference is kept. A non-empty one is saved under
        // the reservation id and used by later sends and fetches.
        if (!s.isEmpty()) {
            messageService.saveConversationId(conversationId, s);
            referenceId = s;
        }
    }

    private void clearInputField(Boolean aBoolean) {
        binding.editTextMessage.setText("");
    }

    private void showError(String s) {
        // Only the noInternet key has its own text; serverError and any other key show the generic
        // message.
        if (s.equals("noInternet")) {
            errorDisplayer.setMessage(getString(R.string.error_no_internet_connection));
        } else {
            errorDisplayer.setMessage(getString(R.string.error_text_unknown));
        }
        errorDisplayer.show(this);
        binding.sendMessageButton.setVisibility(View.VISIBLE);
        binding.loadingSpinner.setVisibility(View.INVISIBLE);
    }

    private void onSendClicked(View v) {
        String s = binding.editTextMessage.getText().toString().trim();
        // Trimmed text of 1 to 1000 characters is sent; empty or longer input is dropped without
        // feedback. The spinner stays until a list or an error arrives.
        if (!s.isEmpty() && s.length() <= 1000) {
            viewModel.sendReply(s, conversationId, referenceId);
            binding.sendMessageButton.setVisibility(View.INVISIBLE);
            binding.loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the keyboard is hidden, focus is removed from the input; when it is shown, the list
     * scrolls to position 0 at the bottom.
     */
    private void onFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            binding.editTextMessage.clearFocus();
        } else {
            binding.messageListView.smoothScrollToPosition(0);
        }
    }

    private void setEmptyState(boolean isEmpty) {
        // Resets to the list-visible state first, so the result is correct whatever state came
        // before.
        binding.emptyMessageView.setVisibility(View.GONE);
        binding.messageListView.setVisibility(View.VISIBLE);
        if (isEmpty) {
            binding.emptyMessageView.setVisibility(View.VISIBLE);
            binding.messageListView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        binding.sendMessageButton.setOnClickListener(this::onSendClicked);
        KeyboardVisibilityEvent.setEventListener(this, this::onFocusChanged);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(MessageViewModel.class);
        viewModel.initDisposables();
        // initDisposables must come before fetchMessages, which adds to the disposable set. With
        // no reference, nothing is loaded, and the initial empty list shows the empty state.
        if (!referenceId.isEmpty()) {
            viewModel.fetchMessages(referenceId);
        }
        observeViewModel();
    }

    private void observeViewModel() {
        // Observers stay until destroy, so on a restart the messages observer is removed and added
        // again. The other three are added only on the first start, which the errorEvent check
        // detects.
        viewModel.getMessages().removeObservers(this);
        viewModel.getMessages().observe(this, this::showMessages);
        if (viewModel.getErrorEvent().hasObservers()) {
            return;
        }
        viewModel.getDraftText().observe(this, this::onReferenceChanged);
        viewModel.getReplySent().observe(this, this::clearInputField);
        viewModel.getErrorEvent().observe(this, this::showError);
    }

    @Override
    protected void onAccessGranted() {
        // No action taken
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        localizedResources = LocaleUtil.getLocalizedResources(this);
        ((HmaApplication) getApplication()).getAppComponent().inject(this);
        binding.toolBar.setTitle(R.string.service_request_title);
        ToolbarUtil.setupToolbar(this, binding.toolBar, true);
        binding.emptyMessageText.setText(localizedResources.getText(R.string.empty_conversation_info));
        binding.editTextMessage.setHint(localizedResources.getText(R.string.message_placeholder_text));
        conversationId = resolveConversationId(savedInstanceState);
        CheckInRecord reservation = messageService.getReservation(conversationId);
        // A reference from a reply intent wins and is saved; otherwise the stored reservation's
        // conversation id is used, or empty when it has none.
        if (isReplyIntent()) {
            referenceId = ConversationArgs.getConversationId(getIntent(), savedInstanceState);
            messageService.saveConversationId(conversationId, referenceId);
        } else if (reservation.getConversation() != null) {
            referenceId = reservation.getConversation().getId();
        } else {
            referenceId = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReservationNotificationEvent e) {
        if (e.isNewConversation()) {
            messageService.saveConversationId(e.getReservationId(), e.getConversationId());
        }
        // Refetches with the event's conversation id, which the view model also publishes back as
        // the current reference.
        viewModel.fetchMessages(e.getConversationId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled, as back; every other item returns false.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // No action taken
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupRecyclerView();
        setupViewModel();
        bindListeners();
        sessionTracker.setChatActive(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes the view model's subscriptions so the next onStart subscribes afresh.
        viewModel.onCleared();
        sessionTracker.setChatActive(false);
    }
}
