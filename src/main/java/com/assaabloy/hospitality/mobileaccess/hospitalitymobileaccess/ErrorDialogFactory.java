/*
 * Builds the two error dialog variants as MessageFragment instances: a plain message and a
 * confirm-style one. Both use dark red text and the warning drawable, and have the caller's
 * listener attached before they are returned. Each call returns a new fragment; DialogManager
 * decides whether it is shown.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.fragments.ConfirmDialogFragment;
import app.fragments.MessageFragment;
import app.fragments.OnActionListener;
import app.fragments.SimpleMessageFragment;

public class ErrorDialogFactory {

    public MessageFragment createErrorDialog(
            String message,
            OnActionListener listener) {

        MessageFragment dialog = MessageFragment.newInstance(
                new SimpleMessageFragment(),
                message,
                R.color.text_dark_red,
                R.drawable.asterix_warning
        );

        dialog.setController(listener);
        return dialog;
    }

    public MessageFragment createRetryErrorDialog(
            String message,
            OnActionListener listener) {

        // Differs from createErrorDialog only in the inner fragment passed: ConfirmDialogFragment
        // instead of SimpleMessageFragment.
        MessageFragment dialog =  MessageFragment.newInstance(
                new ConfirmDialogFragment(),
                message,
                R.color.text_dark_red,
                R.drawable.asterix_warning
        );
        dialog.setController(listener);
        return dialog;
    }
}
