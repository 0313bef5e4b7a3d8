/*
 * Talks to a chat API through RxJava and mirrors its messages into a local store. Sending a
 * message or a seen-operator notice returns a request context, which fetchConversationId polls via
 * getResult. That polling retries retryable HTTP errors and maps the final response to a
 * conversation id or an empty string. syncMessages downloads messages on the io scheduler, saves
 * them through the message DAO, then reports the last operator message as seen. refreshMessages
 * starts that sync and returns the DAO's stream without waiting for it.
 */
package app.messages;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ConversationResponse;
import app.api.MessageApi;
import app.api.MessageRequest;
import app.api.MessagesResponse;
import app.api.OperatorRequest;
import app.chat.ChatMessage;
import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;
import app.dao.MessageEntity;
import app.dao.OperatorEntity;
import app.request.RequestContext;
import app.storage.ApplicationStorage;
import app.ui2.ConversationEvents;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

import retrofit2.HttpException;

public class MessageRepository {

  private MessageDao messageDao;
  private LastSeenIndexDao operatorDao;
  private MessageApi messageApi;
  private ApplicationStorage sessionProvider;

  public MessageRepository(MessageDao messageDao, LastSeenIndexDao operatorDao, MessageApi messageApi, ApplicationStorage sessionProvider) {
    this.messageDao = messageDao;
    this.operatorDao = operatorDao;
    this.messageApi = messageApi;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Acts as the retry trigger: the timer emits once after the context's polling interval in
   * milliseconds, and that emission makes retryWhen resubscribe to getResult; the second argument
   * is not read.
   */
  private static ObservableSource delayRequest(RequestContext requestContext, Object o) {
    return Observable.timer(requestContext.getPolling().getIntervalMillis(), TimeUnit.MILLISECONDS);
  }

  private static void logSuccess(String s) {
    Timber.tag("seenLastOperatorMessage").d("Successful");
  }

  private static void logError(Throwable throwable) {
    Timber.tag("seenLastOperatorMessage").e("Error: %s", throwable.getLocalizedMessage());
  }

  /**
   * Reduces the polling stream to a Single holding the first conversation id emitted, or the empty
   * string if the stream completes without one.
   */
  private SingleSource fetchKey(RequestContext requestContext) {
    return fetchConversationId(requestContext).first("");
  }
  private SingleSource fetchKeyRetry(RequestContext requestContext) {
    return fetchConversationId(requestContext).first("");
  }

  @SuppressLint("CheckResult")
  private void sendOperatorMessage(String conversationId, List<ChatMessage> messages) {
    long lastOperatorMessageIndex = findLastOperatorTimestamp(messages);
    // -1 means the list holds no operator message, so no seen notice is sent.
    if (lastOperatorMessageIndex == -1) return;

    // Fire-and-forget: the request runs on the io scheduler, each result reaches the main thread
    // after a 200 ms delay, and outcomes are only logged.
    postOperatorRequest(conversationId, lastOperatorMessageIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribe(result -> logSuccess(result), e -> logError(e));
  }

  private Single<String> requestWithSession(String conversationId, MessageRequest messageRequest) {
    return messageApi.sendMessage(sessionProvider.getToken(), conversationId, messageRequest)
                     .flatMap(this::fetchKey);
  }

  private Single<String> requestWithoutSession(MessageRequest messageRequest) {
    return messageApi.startConversation(sessionProvider.getToken(), messageRequest)
                     .flatMap(this::fetchKeyRetry);
  }

  private long findLastOperatorTimestamp(List<ChatMessage> messages) {
    // Walks backward so the first hit is the latest operator message; for [USER 1, OPERATOR 2,
    // USER 3] it returns index 2, and an empty list or one with no "OPERATOR" sender gives -1.
    for (int i = messages.size() - 1; i >= 0; i--) {
      ChatMessage msg = messages.get(i);
      if (msg.getSenderType().equals("OPERATOR")) {
        return msg.getIndex();
      }
    }
    return -1;
  }

  private Flowable<List<ChatMessage>> loadMessages(String conversationId) {
    return messageDao.findMessages(conversationId)
                     .map(MessageRepository::toMessageItems);
  }

  private static List toMessageItems(List items) {
    List<ChatMessage> messageItems = new ArrayList<>();
    for (MessageEntity entity : (List<MessageEntity>) items) {
      ChatMessage item = new ChatMessage(entity.getIndex(),
                                         entity.getSenderType(),
                                         entity.getContent(),
                                         entity.getTimestamp());
      messageItems.add(item);
    }
    return messageItems;
  }

  private Observable<String> fetchConversationId(RequestContext requestContext) {
    return messageApi.getResult(requestContext.getResultId())
                     .retryWhen(response -> retryOnError(requestContext, response))
                     .flatMap(MessageRepository::extractConversationId);
  }

  public Observable<String> postOperatorRequest(String conversationId, long index) {
    OperatorRequest operatorRequest = new OperatorRequest(index);
    return messageApi.seenLastOperatorMessage(sessionProvider.getToken(), conversationId, operatorRequest)
                     .flatMap(this::fetchConversationId);
  }

  /**
   * Pairs each upstream error with an attempt number from 1 to 21. A retryable error on attempts 1
   * to 20 waits one polling interval and resubscribes; the 21st error, or any non-retryable one,
   * is re-emitted and ends the stream, so getResult runs at most 21 times.
   */
  private ObservableSource retryOnError(RequestContext requestContext, Observable reservations) {
    return reservations.zipWith(Observable.range(1, 21),
            (BiFunction<Throwable, Integer, Object>) (throwable, retryCount) -> shouldRetry(throwable, retryCount)
    ).flatMap(requestResultState -> requestResultState instanceof Throwable
            ? Observable.error((Throwable) requestResultState)
            : delayRequest(requestContext, requestResultState));
  }

  private boolean isRetryableError(Throwable e) {
    // Only HTTP errors other than 401 are retried; every other exception fails at once.
    return e instanceof HttpException && ((HttpException) e).code() != 401;
  }

  private static ObservableSource extractConversationId(ConversationResponse conversationResponse) {
    ConversationEvents.onResponse();
    String responseCode = conversationResponse.getCode();
    // Only code "OK-1" with non-empty data yields the conversationId entry as a string; every
    // other case emits an empty string, which fetchKey passes on unchanged.
    if ("OK-1".equals(responseCode)) {
      if (!conversationResponse.getData().isEmpty()) {
        return Observable.just(conversationResponse.getData().get("conversationId").toString());
      }
      return Observable.just("");
    }
    return Observable.just("");
  }

  private Object shouldRetry(Throwable throwableState, Integer integers) {
    // Returns a non-Throwable marker to ask retryOnError for another attempt, or the error itself
    // to stop retrying.
    if (isRetryableError(throwableState) && integers < 21) {
      return Observable.just(true);
    }
    return throwableState;
  }

  public Flowable<List<ChatMessage>> refreshMessages(String conversationId) {
    // The sync only starts here; the returned Flowable does not wait for the server response.
    syncMessages(conversationId);
    return loadMessages(conversationId);
  }

  @SuppressLint("CheckResult")
  public void syncMessages(String conversationId) {
    messageApi.getMessages(sessionProvider.getToken(), conversationId)
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.io())
              .map(messagesResponse -> saveMessages(conversationId, messagesResponse))
              .subscribe(list -> onMessagesLoaded(conversationId, list), e -> logMessageRepoError(e));
  }

  public Single<String> fetchMessage(String userMessage,
                                  String phone,
                                  String conversationId) {
    // No conversation yet: start one and include the phone; with an id, the phone is sent as null.
    if (conversationId == null || conversationId.isEmpty()) {
      return requestWithoutSession(new MessageRequest(userMessage, phone));
    }
    return requestWithSession(conversationId, new MessageRequest(userMessage, null));
  }

  public Single<Long> saveOperatorTime(String conversationId, List<ChatMessage> list) {
    long operatorTimeStamp = findLastOperatorTimestamp(list);
    // No operator message means nothing is written and 0 is returned instead of an insert result.
    if (operatorTimeStamp == -1) return Single.just(0L);

    OperatorEntity entity = new OperatorEntity(conversationId,
            operatorTimeStamp,
            "operator");
    return operatorDao.insert(entity);
  }

  private List saveMessages(String conversationId, MessagesResponse messagesResponse) {
    messageDao.insertMessages(MessageEntity.fromResponse(messagesResponse, conversationId));
    return messagesResponse.getMessages();
  }

  private void onMessagesLoaded(String conversationId, List list) {
    sendOperatorMessage(conversationId, list);
  }

  private static void logMessageRepoError(Throwable error) {
    Timber.tag("messagerepo").e("Msg repo API Error: %s", error.getLocalizedMessage());
  }
}
