/*
 * Message dialog built from the arguments set by MessageFragment.newInstance. It shows the image,
 * the text in the given color and a localized OK button. Pressing the button dismisses the dialog
 * and then passes the clicked view to the controller, if one was set.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.OkFragmentBinding;
import app.ui2.LocaleUtil;

public class SimpleMessageFragment extends MessageFragment {
    private OnActionListener message;
    private OkFragmentBinding binding;
    private Resources resources;

    private void onButtonClicked(@NonNull View view) {
        dismiss();
        // With no controller set, the button only dismisses the dialog.
        if (message != null) {
            message.onAction(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setController(OnActionListener receiver) {
        // Called after the dialog is dismissed by its button.
        this.message = receiver;
    }

    @Override
    public void setText(String text) {
        // Needs the view to exist. binding is set in onCreateView and cleared in onDestroyView, so
        // calls outside that span reach a null binding.
        if (binding.messageDialogText != null) {
            binding.messageDialogText.setText(text);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OkFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRootView();
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.cardImage.setImageResource(getArguments().getInt("imageRes"));
        binding.messageDialogText.setText(getArguments().getString("text"));
        // colorRes is a color resource id, which ContextCompat resolves against the context before
        // it is applied.
        binding.messageDialogText.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("colorRes")));
        binding.okButton.setOnClickListener(this::onButtonClicked);
        binding.okButton.setText(resources.getText(R.string.ok));
        return rootView;
    }
}
