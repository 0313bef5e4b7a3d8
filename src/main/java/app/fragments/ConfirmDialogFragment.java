/*
 * Confirmation dialog built on the retry/cancel layout. Its image, message and text color come
 * from the arguments imageRes, text and colorRes. Either button reports the clicked view to the
 * controller and then closes the dialog.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.RetryCancelFragmentBinding;
import app.ui2.LocaleUtil;

/**
 * Represents a generic dialog for confirming an action
 */
public class ConfirmDialogFragment extends MessageFragment implements View.OnClickListener {

  private OnActionListener listener;
  private RetryCancelFragmentBinding binding;
  private Resources r;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    binding = RetryCancelFragmentBinding.inflate(inflater, container, false);
    View view = binding.getRoot();
    r = LocaleUtil.getLocalizedResources(getActivity());

    binding.cardImage.setImageResource(getArguments().getInt("imageRes"));
    binding.messageDialogTxt.setText(getArguments().getString("text"));
    // colorRes must be a color resource id, because it is resolved to a color here.
    binding.messageDialogTxt.setTextColor(ContextCompat.getColor(getActivity(), getArguments().getInt("colorRes")));
    binding.cancelDialogBtn.setText(r.getText(R.string.cancel));
    binding.retryBtn.setText(r.getText(R.string.retry));

    // Both buttons share this onClick, so the controller tells them apart by the clicked view, for
    // example by its id.
    view.findViewById(R.id.cancelDialogBtn).setOnClickListener(this);
    view.findViewById(R.id.retryBtn).setOnClickListener(this);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override public void setController(OnActionListener listener) {
    this.listener = listener;
  }

  @Override public void setText(String text) {
    // binding is set only between onCreateView and onDestroyView, so setText must be called while
    // the view exists.
    if (binding.messageDialogTxt != null) {
      binding.messageDialogTxt.setText(text);
    }
  }

  @Override public void onClick(View clickedView) {
    if (listener != null) {
      listener.onAction(clickedView);
    }
    dismiss();
  }
}
