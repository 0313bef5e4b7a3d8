/*
 * Holds the chat screen's state as LiveData and runs repository work on the io scheduler,
 * delivering results on the main thread. A single long-lived load subscription feeds messages.
 * draftText carries the current conversation reference back to the activity, replySent signals a
 * finished send, and errorEvent carries noInternet or serverError. initDisposables must precede
 * any fetch, send or seen update, since each adds to the disposable set, and onCleared disposes
 * that set and resets the load subscription.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chat.ChatMessage;
import app.ui2.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public class MessageViewModel extends ViewModel {
    private final MutableLiveData<String> draftText = new MutableLiveData<>();
    private final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    private final MessageRepository messageRepository;
    private final MutableLiveData<List<ChatMessage>> messages = new MutableLiveData<>();
    private final NetworkChecker connectionChecker;

    private final MutableLiveData<Boolean> replySent = new MutableLiveData<>();
    private Disposable subscription;
    private CompositeDisposable disposables;

    public MessageViewModel(MessageRepository messageRepository, NetworkChecker connectionChecker) {
        this.messageRepository = messageRepository;
        this.connectionChecker = connectionChecker;
        // Starts with an empty list, so the first observer shows the empty state.
        this.messages.setValue(new ArrayList<>());
    }

    private void onLoadError(Throwable e) {
        Timber.tag("getAllMessagesResponse").e("Error: %s", e.getLocalizedMessage());
        errorEvent.setValue("serverError");
    }

    private void onReplySent(String reference, String referenceId) {
        // referenceId here is the string returned by the send, and reference is the reference
        // originally passed to sendReply.
        if (!referenceId.isEmpty()) {
            draftText.setValue(referenceId);
        } else {
            draftText.setValue("");
        }

        replySent.setValue(true);

        // Example: a first message sent with an empty reference that returns abc publishes abc as
        // draftText and fetches abc; an existing reference is refetched unchanged.
        fetchMessages(reference.isEmpty() ? referenceId : reference);
    }

    private void onReplyError(Throwable e) {
        errorEvent.setValue("serverError");
    }

    private static void onLastSeenUpdated(Long l) {
        Timber.tag("lastseenindexresp").d("Update last seen operator message successful: %s", l);
    }

    private static void onLastSeenError(Throwable e) {
        Timber.tag("lastseenindexresp").e("Update last seen operator message unsuccessful: %s", e);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
            subscription = null;
        }
    }

    @SuppressLint("CheckResult")
    public void fetchMessages(String referenceId) {
        // There is no return here: the error is published and the load still goes ahead.
        if (!connectionChecker.isConnected()) {
            errorEvent.setValue("noInternet");
        }
        draftText.setValue(referenceId);

        // Only the first call subscribes; while that stream is live, later calls only mark the
        // given reference as seen.
        if (subscription == null) {
            subscription = messageRepository.loadMessages(referenceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            messages::setValue,
                            this::onLoadError);
            // disposables is null before initDisposables and after onCleared, so it must be
            // initialized before this point.
            disposables.add(subscription);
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
        disposables = new CompositeDisposable();
    }

    public LiveData<Boolean> getReplySent() {
        return replySent;
    }

    @SuppressLint("CheckResult")
    public void sendReply(String message, String reservationId, String referenceId) {
        if (!connectionChecker.isConnected()) {
            // Unlike fetchMessages, sending stops here when offline.
            errorEvent.setValue("noInternet");
            return;
        }

        disposables.add(messageRepository.sendReply(message, reservationId, referenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (s) -> onReplySent(referenceId, s),
                        this::onReplyError));
    }

    @SuppressLint("ThrowableNotAtBeginning")
    public void updateLastSeen(String referenceId, List<ChatMessage> messages) {
        // Results are handled on io as well, since they are only logged.
        disposables.add(messageRepository.saveMessages(referenceId, messages)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        (s) -> onLastSeenUpdated(s),
                        (e) -> onLastSeenError(e)
                ));
    }
}
