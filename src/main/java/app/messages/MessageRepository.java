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

import k8.d_2;
import k8.k_2;
import k8.n_2;
import k8.q_2;
import k8.u_2;

import p8.b_2;

import retrofit2.HttpException;

/**
 * Loads chat messages from MessageApi, stores them through MessageDao, and reports the index of
 * the newest operator message back to the server.
 */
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
   * The wait length is the context's polling interval in milliseconds. The second argument is
   * ignored.
   */
  private static n_2 delayRequest(RequestContext requestContext, Object o) {
    return k_2.E(requestContext.getPolling().getIntervalMillis(), TimeUnit.MILLISECONDS);
  }

  private static void logSuccess(String s) {
    // The result string is ignored. Only a fixed message is logged.
    ld.a_2.b("seenLastOperatorMessage").a("Successful");
  }

  private static void logError(Throwable throwable) {
    ld.a_2.b("seenLastOperatorMessage").b("Error: %s", throwable.getLocalizedMessage());
  }

  /**
   * fetchKey and fetchKeyRetry build the same chain. Both resolve the conversation id through
   * fetchConversationId.
   */
  private u_2 fetchKey(RequestContext requestContext) {
    return fetchConversationId(requestContext).w("");
  }
  private u_2 fetchKeyRetry(RequestContext requestContext) {
    return fetchConversationId(requestContext).w("");
  }

  @SuppressLint("CheckResult")
  private void sendOperatorMessage(String conversationId, List<ChatMessage> messages) {
    // This holds a message index, not a time. -1 means the list has no operator message.
    long lastOperatorMessageIndex = findLastOperatorTimestamp(messages);
    if (lastOperatorMessageIndex == -1) return;

    postOperatorRequest(conversationId, lastOperatorMessageIndex)
            .D(f9.a_2.c())
            .s(m8.a_2.a())
            .g(200, TimeUnit.MILLISECONDS)
            .A(result -> logSuccess(result), e -> logError(e));
  }

  private q_2<String> requestWithSession(String conversationId, MessageRequest messageRequest) {
    return messageApi.sendMessage(sessionProvider.getToken(), conversationId, messageRequest)
                     .d(this::fetchKey);
  }

  private q_2<String> requestWithoutSession(MessageRequest messageRequest) {
    return messageApi.startConversation(sessionProvider.getToken(), messageRequest)
                     .d(this::fetchKeyRetry);
  }

  /**
   * Scans from the end so the newest OPERATOR message wins. Example: senders USER, OPERATOR (index
   * 4), USER give 4. An empty list gives -1.
   */
  private long findLastOperatorTimestamp(List<ChatMessage> messages) {
    for (int i = messages.size() - 1; i >= 0; i--) {
      ChatMessage msg = messages.get(i);
      // The comparison is case-sensitive and needs a non-null sender type on every message it
      // reaches.
      if (msg.getSenderType().equals("OPERATOR")) {
        return msg.getIndex();
      }
    }
    return -1;
  }

  private d_2<List<ChatMessage>> loadMessages(String conversationId) {
    return messageDao.observeMessages(conversationId)
                     .i(MessageRepository::toMessageItems);
  }

  /**
   * Keeps the input order and copies index, content, sender type and timestamp. An empty input
   * gives an empty list.
   */
  private static List toMessageItems(List items) {
    List<ChatMessage> messageItems = new ArrayList<>();
    for (MessageEntity entity : (List<MessageEntity>) items) {
      ChatMessage item = new ChatMessage(entity.getIndex(),
                                         entity.getContent(),
                                         entity.getSenderType(),
                                         entity.getTimestamp());
      messageItems.add(item);
    }
    return messageItems;
  }

  private k_2<String> fetchConversationId(RequestContext requestContext) {
    return messageApi.getResult(requestContext.getResultId())
                     .v(response -> retryOnError(requestContext, response))
                     .j(MessageRepository::extractConversationId);
  }

  public k_2<String> postOperatorRequest(String conversationId, long index) {
    OperatorRequest operatorRequest = new OperatorRequest(index);
    return messageApi.seenLastOperatorMessage(sessionProvider.getToken(), conversationId, operatorRequest)
                     .j(this::fetchConversationId);
  }

  private n_2 retryOnError(RequestContext requestContext, k_2 reservations) {
    return reservations.K(k_2.u(1, 21),
            (b_2<Throwable, Integer, Object>) (throwable, retryCount) -> shouldRetry(throwable, retryCount)
    ).j(requestResultState -> delayRequest(requestContext, requestResultState));
  }

  private boolean isRetryableError(Throwable e) {
    // Only HttpException counts, and only when a() is not 401. Every other throwable is not
    // retryable.
    return e instanceof HttpException && ((HttpException) e).a() != 401;
  }

  private static n_2 extractConversationId(ConversationResponse conversationResponse) {
    // Fires for every response, before the code is checked.
    ConversationEvents.onResponse();
    String responseCode = conversationResponse.getCode();
    // Only code "OK-1" with non-empty data yields an id, and that data must then contain
    // "conversationId". Every other case emits an empty string.
    if ("OK-1".equals(responseCode)) {
      if (!conversationResponse.getData().isEmpty()) {
        return k_2.q(conversationResponse.getData().get("conversationId").toString());
      }
      return k_2.q("");
    }
    return k_2.q("");
  }

  private Object shouldRetry(Throwable throwableState, Integer integers) {
    if (isRetryableError(throwableState)) {
      return k_2.q(true);
    }
    return integers;
  }

  public d_2<List<ChatMessage>> refreshMessages(String conversationId) {
    // syncMessages only subscribes and returns. Messages from this sync reach the caller through
    // MessageDao, not directly.
    syncMessages(conversationId);
    return loadMessages(conversationId);
  }

  @SuppressLint("CheckResult")
  public void syncMessages(String conversationId) {
    messageApi.getMessages(sessionProvider.getToken(), conversationId)
              .D(f9.a_2.c())
              .s(f9.a_2.c())
              .r(messagesResponse -> saveMessages(conversationId, messagesResponse))
              .A(list -> onMessagesLoaded(conversationId, list), e -> logMessageRepoError(e));
  }

  public q_2<String> fetchMessage(String userMessage,
                                  String phone,
                                  String conversationId) {
    // A null or empty id starts a new conversation and sends the phone. An existing conversation
    // gets a null phone.
    if (conversationId == null || conversationId.isEmpty()) {
      return requestWithoutSession(new MessageRequest(userMessage, phone));
    }
    return requestWithSession(conversationId, new MessageRequest(userMessage, null));
  }

  public q_2<Long> saveOperatorTime(String conversationId, List<ChatMessage> list) {
    long operatorTimeStamp = findLastOperatorTimestamp(list);
    // With no operator message nothing is inserted and 0 is emitted.
    if (operatorTimeStamp == -1) return q_2.f(0L);

    OperatorEntity entity = new OperatorEntity(conversationId,
            operatorTimeStamp,
            "operator");
    return operatorDao.insert(entity);
  }

  private List saveMessages(String conversationId, MessagesResponse messagesResponse) {
    // Stored before the list is returned, so the DAO holds the messages before onMessagesLoaded
    // posts the operator index.
    messageDao.insertAll(MessageEntity.fromResponse(messagesResponse, conversationId));
    return messagesResponse.getMessages();
  }

  private void onMessagesLoaded(String conversationId, List list) {
    sendOperatorMessage(conversationId, list);
  }

  private static void logMessageRepoError(Throwable error) {
    ld.a_2.b("messagerepo").b("Msg repo API Error: %s", error.getLocalizedMessage());
  }
}
