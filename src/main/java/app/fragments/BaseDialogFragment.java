/*
 * Base for the dialogs in this package: it adds itself through a transaction that may commit after
 * state saving, and gives its window no title bar, a custom animation and a 60% dim behind it.
 */
package app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public  class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Unlike a plain commit, this does not throw when the activity has already saved its
        // state, but the added dialog may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R.style.DialogAnimation);
        dialog.getWindow().setDimAmount(0.6f);
        return dialog;
    }
}
