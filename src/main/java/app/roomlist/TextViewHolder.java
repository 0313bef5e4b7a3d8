/*
 * Sets a string as the text of the item view, which bind casts to TextView, so the holder must be
 * built with one.
 */
package app.roomlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TextViewHolder extends BaseViewHolder<String> {
    public TextViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Context context, String text) {
        ((TextView) this.itemView).setText(text);
    }
}
