/*
 * Holds one chat entry: an optional index, a sender type string, the message text and a timestamp
 * string, filled by Gson through the serialized names on each field. getSender turns the sender
 * type into a MessageIndexKind, which decides how the entry is displayed.
 */
package app.chat;

import app.access.model.MessageIndexKind;

import com.google.gson.annotations.SerializedName;

public class ChatMessage {

  /**
   * Builds an entry with no index, marked by -1, and empty text, so only the sender type and
   * timestamp carry meaning, for example a date divider.
   */
  public ChatMessage(String senderType, String timestamp) {
    this.index = -1L;
    this.senderType =  senderType;
    this.text = "";
    this.timestamp = timestamp;
  }

  @SerializedName("index")
  private Long index;

  public Long getIndex() {
    return index;
  }

  public MessageIndexKind getSender() {
    MessageIndexKind result;
    // A switch on a String throws NullPointerException when senderType is null. Any value other
    // than "OPERATOR" or "GUEST", such as "SYSTEM", falls through to DATE.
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

  @SerializedName("senderType")
  private String senderType;

  @SerializedName("text")
  private String text;

  @SerializedName("timestamp")
  private String timestamp;

  public ChatMessage(Long index, String senderType, String text, String timestamp) {
    this.index = index;
    this.senderType = senderType;
    this.text = text;
    this.timestamp = timestamp;
  }

}
