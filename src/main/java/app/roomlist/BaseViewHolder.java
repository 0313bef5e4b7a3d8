/*
 * Base for room-list holders: each subclass wraps an item view and fills it with one item of type
 * T in bind.
 */
package app.roomlist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder <T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Context context, T dataItem);
}
