/*
 * Row holder that looks up the room number text and the horizontal line image in the row view
 * once, at construction, and exposes both. It has no bind method, so the caller fills the text and
 * sets up the line through the getters.
 */
package app.roomlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public class RoomViewHolder extends RecyclerView.ViewHolder {

    private final TextView roomNumberView;
    private final ImageView horizontalLineView;

    public RoomViewHolder(View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, and the getters then return
        // null.
        this.roomNumberView = (TextView) view.findViewById(R.id.room_number_view);
        this.horizontalLineView = (ImageView) view.findViewById(R.id.horizontal_line);
    }

    public ImageView getHorizontalLineView() {
        return horizontalLineView;
    }

    public TextView getRoomNumberView() {
        return roomNumberView;
    }
}
