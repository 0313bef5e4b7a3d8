package app.chat;

import app.access.model.MessageIndexKind;

import x7.c_2;

public class ChatMessage {

  /**
   * Only sender type and timestamp are set. Index is -1 and text is empty.
   */
  public ChatMessage(String senderType, String timestamp) {
    this.index = -1L;
    this.senderType =  senderType;
    this.text = "";
    this.timestamp = timestamp;
  }

  @c_2("index")
  private Long index;

  public Long getIndex() {
    return index;
  }

  public MessageIndexKind getSender() {
    MessageIndexKind result;
    // Any unrecognised sender type maps to DATE, not just "DATE". A null senderType throws
    // NullPointerException.
    switch (this.senderType) {
      case "OPERATOR":
        result = MessageIndexKind.OPERATOR;
        break;
      case "GUEST":
        result = MessageIndexKind.GUEST;
        break;
      case "DATE":
      default:
        result = MessageIndexKind.DATE;
        break;
      }
      return result;
  }

  public String getSenderType() {
    return senderType;
  }

  public String getText() {
    return text;
  }

  public String getTimestamp() {
    return timestamp;
  }

  @c_2("senderType")
  private String senderType;

  @c_2("text")
  private String text;

  @c_2("timestamp")
  private String timestamp;

  public ChatMessage(Long index, String senderType, String text, String timestamp) {
    this.index = index;
    this.senderType = senderType;
    this.text = text;
    this.timestamp = timestamp;
  }

}
