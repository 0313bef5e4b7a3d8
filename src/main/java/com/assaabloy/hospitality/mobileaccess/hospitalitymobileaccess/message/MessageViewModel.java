package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chat.ChatMessage;
import app.ui2.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

import m8.a_2;

import n8.b_2;
import n8.c_2;

/**
 * draftText carries a reference ID, not typed text.
 */
public class MessageViewModel extends ViewModel {
    private final MutableLiveData<String> draftText = new MutableLiveData<>();
    private final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    private final MessageRepository messageRepository;
    private final MutableLiveData<List<ChatMessage>> messages = new MutableLiveData<>();
    private final NetworkChecker connectionChecker;

    private final MutableLiveData<Boolean> replySent = new MutableLiveData<>();
    private c_2 subscription;
    private b_2 disposables;

    public MessageViewModel(MessageRepository messageRepository, NetworkChecker connectionChecker) {
        this.messageRepository = messageRepository;
        this.connectionChecker = connectionChecker;
        this.messages.l(new ArrayList<>());
    }

    private void onLoadError(Throwable e) {
        ld.a_2.b("getAllMessagesResponse").b("Error: %s", e.getLocalizedMessage());
        errorEvent.l("serverError");
    }

    /**
     * reference is the ID the reply was sent with, and referenceId is sendReply's result. A
     * non-empty result becomes the draft value, and the original reference is reloaded unless it
     * was empty.
     */
    private void onReplySent(String reference, String referenceId) {
        if (!referenceId.isEmpty()) {
            draftText.l(referenceId);
        } else {
            draftText.l("");
        }

        replySent.l(true);

        fetchMessages(reference.isEmpty() ? referenceId : reference);
    }

    private void onReplyError(Throwable e) {
        errorEvent.l("serverError");
    }

    private static void onLastSeenUpdated(Long l) {
        ld.a_2.b("lastseenindexresp").a("Update last seen operator message successful: %s", l);
    }

    private static void onLastSeenError(Throwable e) {
        ld.a_2.b("lastseenindexresp").b("Update last seen operator message unsuccessful: %s", e);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The null check lets this run on every stop. Clearing subscription makes the next fetch
        // subscribe again.
        if (disposables != null) {
            disposables.f();
            disposables = null;
            subscription = null;
        }
    }

    @SuppressLint("CheckResult")
    public void fetchMessages(String referenceId) {
        // When offline the error is posted, but loading still proceeds.
        if (!connectionChecker.isConnected()) {
            errorEvent.l("noInternet");
        }
        draftText.l(referenceId);

        // Only the first fetch after setup subscribes. Later fetches only call markAsSeen.
        if (subscription == null) {
            subscription = messageRepository.loadMessages(referenceId)
                    .t(f9.a_2.c())
                    .j(a_2.a())
                    .p(
                            messages::l,
                            this::onLoadError);
            // disposables must have been created by initDisposables.
            disposables.b(subscription);
        } else {
            messageRepository.markAsSeen(referenceId);
        }
    }

    public LiveData<String> getDraftText() {
        return draftText;
    }

    public LiveData<String> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<List<ChatMessage>> getMessages() {
        return messages;
    }

    protected void initDisposables() {
        disposables = new b_2();
    }

    public LiveData<Boolean> getReplySent() {
        return replySent;
    }

    @SuppressLint("CheckResult")
    public void sendReply(String message, String reservationId, String referenceId) {
        // Unlike fetchMessages, sending stops here when offline.
        if (!connectionChecker.isConnected()) {
            errorEvent.l("noInternet");
            return;
        }

        disposables.b(messageRepository.sendReply(message, reservationId, referenceId)
                .k(f9.a_2.c())
                .h(a_2.a())
                .i(
                        (s) -> onReplySent(referenceId, s),
                        this::onReplyError));
    }

    /**
     * The outcome is only logged. Failures never reach errorEvent.
     */
    @SuppressLint("ThrowableNotAtBeginning")
    public void updateLastSeen(String referenceId, List<ChatMessage> messages) {
        disposables.b(messageRepository.saveMessages(referenceId, messages)
                .k(f9.a_2.c())
                .h(f9.a_2.c())
                .i(
                        (s) -> onLastSeenUpdated(s),
                        (e) -> onLastSeenError(e)
                ));
    }
}
