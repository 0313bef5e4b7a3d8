/*
 * Binds the messaging screen layout: a message list, an input row with a text field and send
 * button, an empty-state area, a loading spinner and a toolbar, all inside a RelativeLayout root.
 * The inflate methods create the tree and pass the root to bind, which finds the eight views in a
 * fixed order and builds an immutable holder. Callers drive the screen through these fields, for
 * instance filling messageListView or showing emptyMessageView; the binding holds no state beyond
 * the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references to one inflated tree; inflating again gives a new instance pointing at new
 * views.
 */
public final class MessageViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final TextView emptyMessageText;

  /**
   * Container for the empty state; its text child is bound separately as emptyMessageText, and
   * both must be present.
   */
  @NonNull
  public final LinearLayout emptyMessageView;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Group that holds the input views. editTextMessage and sendMessageButton are looked up from the
   * root, not from this group, so they are found wherever they sit in the tree.
   */
  @NonNull
  public final ConstraintLayout messageInputLayout;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final ImageButton sendMessageButton;

  @NonNull
  public final ToolBar toolBar;

  /**
   * Private, and reached only from bind once all eight lookups succeed, so no field can be null.
   */
  private MessageViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText editTextMessage,
      @NonNull TextView emptyMessageText, @NonNull LinearLayout emptyMessageView,
      @NonNull ProgressBar loadingSpinner, @NonNull ConstraintLayout messageInputLayout,
      @NonNull RecyclerView messageListView, @NonNull ImageButton sendMessageButton,
      @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
    this.emptyMessageText = emptyMessageText;
    this.emptyMessageView = emptyMessageView;
    this.loadingSpinner = loadingSpinner;
    this.messageInputLayout = messageInputLayout;
    this.messageListView = messageListView;
    this.sendMessageButton = sendMessageButton;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for building the screen's content view without a parent; the root is
    // neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root, which bind needs; with
    // attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow ID name order (editTextMessage through toolBar). If, say, both loadingSpinner
    // and toolBar are missing, the break happens at loadingSpinner and the message names that ID.
    missingId: {
      id = R.id.editTextMessage;
      EditText editTextMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.emptyMessageTxt;
      TextView emptyMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      id = R.id.emptyMessageView;
      LinearLayout emptyMessageView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageView == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.messageInputLayout;
      ConstraintLayout messageInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.messageListView;
      // The view for this ID must be a RecyclerView or a subclass of it, or the cast throws a
      // ClassCastException before the null check runs.
      RecyclerView messageListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.sendMessageBtn;
      ImageButton sendMessageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level element to be a RelativeLayout.
      return new MessageViewBinding((RelativeLayout) rootView, editTextMessage, emptyMessageText,
          emptyMessageView, loadingSpinner, messageInputLayout, messageListView, sendMessageButton,
          toolBar);
    }
    // Resolved only after a break, so id names the view that was not found and not the last ID in
    // the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
