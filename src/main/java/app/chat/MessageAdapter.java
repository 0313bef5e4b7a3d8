/*
 * Feeds chat messages to a RecyclerView. Each position is mapped to one of three row layouts by
 * its sender. setMessages replaces the list and reverses it, then asks the view to redraw.
 * getItemViewType, onCreateViewHolder and onBindViewHolder share the numeric codes 1, 2 and 3, so
 * each code must select the same holder class in all three places, or the casts in binding fail.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import app.access.model.MessageIndexKind;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public MessageAdapter() {
    this.messages = new ArrayList<>();
  }
  /**
   * The adapter owns this list. setMessages copies entries into it, so later changes to the
   * caller's list are not seen until setMessages is called again.
   */
  private List<ChatMessage> messages;

  private class SentViewHolder extends RecyclerView.ViewHolder {
    TextView messageBody;
    TextView messageDate;
    SentViewHolder(@NonNull View itemView) {
      super(itemView);
      messageBody = itemView.findViewById(R.id.text_message_body);
      messageDate = itemView.findViewById(R.id.text_message_date);
    }

    /**
     * The timestamp must be text Joda can parse, such as ISO-8601. It is shown as hours and
     * minutes in the device's default time zone: "2020-05-01T14:05:00Z" shows as 14:05 on a UTC
     * device.
     */
    void bind(ChatMessage message) {
      messageBody.setText(message.getText());
      DateTime localtime = new DateTime(message.getTimestamp());
      messageDate.setText(localtime.toString("HH:mm"));
    }
  }

  private class ReceivedViewHolder extends RecyclerView.ViewHolder {
    TextView messageBody;
    TextView messageDate;
    ReceivedViewHolder(@NonNull View itemView) {
      super(itemView);
      messageBody = itemView.findViewById(R.id.text_message_body);
      messageDate = itemView.findViewById(R.id.text_message_date);
    }

    void bind(ChatMessage message) {
      messageBody.setText(message.getText());
      DateTime localtime = new DateTime(message.getTimestamp());

      messageDate.setText(localtime.toString("HH:mm"));
    }
  }

  private class DateViewHolder extends RecyclerView.ViewHolder {
    TextView dateView;
    DateViewHolder(@NonNull View itemView) {
      super(itemView);
      dateView = itemView.findViewById(R.id.text_view_date);
    }

    /**
     * Date rows show the raw timestamp string without any formatting.
     */
    void bind(ChatMessage message) {
      dateView.setText(message.getTimestamp());
    }
  }

  @Override
  public int getItemCount() {
    // Return the size of your dataset (invoked by the layout manager)
    return messages.size();
  }

  /**
   * Codes 1, 2 and 3 come from getItemViewType. Guest messages use the "send" layout and operator
   * messages use the "received" layout.
   */
  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflate the layout according to the view type
    if(viewType == 1 ){
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_send,
              parent, false);
      return new SentViewHolder(view);
    } else if(viewType == 2 ){
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_received,
              parent, false);
      return new ReceivedViewHolder(view);
    } else if(viewType == 3 ){
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_date_view,
              parent, false);
      return new DateViewHolder(view);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final ChatMessage message = messages.get(position);

    // Switches on the holder's own view type rather than recomputing it from the message, so each
    // cast matches the holder created in onCreateViewHolder.
    switch (holder.getItemViewType()) {
      case 1:
        // Call the sentViewHolder's bind method
        ((SentViewHolder)holder).bind(message);
        break;
      case 2:
        // call the receivedViewHolder's bind method
        ((ReceivedViewHolder)holder).bind(message);
        break;
      case 3:
        ((DateViewHolder)holder).bind(message);
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Determine the view type from the sender: 1 guest, 2 operator, 3 date
    final ChatMessage message = messages.get(position);

    int result;
    // Anything that is neither GUEST nor OPERATOR falls to the date row. This includes any unknown
    // sender type, because getSender maps those to DATE.
    if(message.getSender() == MessageIndexKind.GUEST){
      result = 1;
    } else if(message.getSender() == MessageIndexKind.OPERATOR ){
      result = 2;
    } else {
      // getSender() == MessageIndexKind.DATE
      result = 3;
    }
    return result;
  }

  public void setMessages(List<ChatMessage> messages) {
    this.messages.clear();
    this.messages.addAll(messages);
    // Reverses the incoming order: messages [a, b, c] are displayed as c, b, a.
    Collections.reverse(this.messages);

    notifyDataSetChanged();
  }
}
