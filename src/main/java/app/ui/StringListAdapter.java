/*
 * Shows a list of strings in RoomViewHolder rows inflated from a layout id given by the caller. A
 * divider line is drawn under every row except the final one.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.roomlist.RoomViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<RoomViewHolder>{

    private List<String> items;
    int layoutResId;

    public StringListAdapter(List<String> items, int layoutResId) {
        // The items are copied, so later changes to the caller's list don't reach the adapter.
        this.items = new ArrayList<>(items);
        this.layoutResId = layoutResId;
    }

    /**
     * Only swaps the list; the caller must notify the adapter so the rows redraw.
     */
    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        holder.getRoomNumberView().setText(items.get(position));
        // With 3 items only position 2 hides its divider. Other rows set it to VISIBLE again,
        // because recycled holders keep the visibility from their previous row.
        if(position == items.size() -1) {
            holder.getHorizontalLineView().setVisibility(View.GONE);
        } else {
            holder.getHorizontalLineView().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(layoutResId, null);
        RoomViewHolder roomVH = new RoomViewHolder(view);
        return roomVH;
    }
}
