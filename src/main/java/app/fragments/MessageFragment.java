/*
 * Abstract base for message dialogs. newInstance fills a given fragment with text, color resource
 * and image resource arguments under fixed keys. Subclasses read these arguments when building the
 * view and supply setText and setController.
 */
package app.fragments;

import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public abstract class MessageFragment extends BaseDialogFragment {

    public static MessageFragment newInstance(MessageFragment fragment, String text, @ColorRes int color, @DrawableRes int image) {
        Bundle args = new Bundle();
        args.putInt("colorRes", color);
        args.putInt("imageRes", image);
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    public abstract void setText(String text);

    public abstract void setController(OnActionListener receiver);
}
