package app.ui.reservation;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import app.ui.binding.OngoingReservationItemBinding;
import app.ui.binding.ReservationItemBinding;
import app.ui2.LocaleUtil;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import transition.SharedElementProvider;
import transition.SharedElementUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ReservationItemView.
 */
public abstract class ReservationItemView extends FrameLayout implements SharedElementProvider {
    
    /** The ongoing binding. */
    protected OngoingReservationItemBinding ongoingBinding;
    
    /** The upcoming binding. */
    protected ReservationItemBinding upcomingBinding;

    /**
     * Instantiates a new reservation item view.
     *
     * @param context the context
     * @param layoutId the layout id
     */
    public ReservationItemView(Context context, int layoutId) {
        super(context);
        // Only one binding is inflated, chosen by layout id, and the other stays null. Any other
        // id inflates nothing and leaves both null.
        if(layoutId==R.layout.ongoing_reservation_item){
            ongoingBinding = OngoingReservationItemBinding
                    .inflate(LayoutInflater.from(context), this);
        } else if(layoutId==R.layout.upcoming_reservation_item) {
            upcomingBinding = ReservationItemBinding
                    .inflate(LayoutInflater.from(context), this);
        }
        // Fills the parent's width and sizes the height to the inflated content.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Clear shared images.
     */
    void clearSharedImages() {
        // Views are looked up by id at call time, so they must exist in whichever layout was
        // inflated. findViewById returns null otherwise.
        SharedElementUtil.clearTransitionName(findViewById(R.id.hotelImg));
        SharedElementUtil.clearTransitionName(findViewById(R.id.keyCardImg));
    }

    /**
     * Sets the shared image name.
     *
     * @param transitionId the new shared image name
     */
    void setSharedImageName(String transitionId) {
        Resources localizedResources = LocaleUtil.getLocalizedResources(getContext());
        SharedElementUtil.setTransitionName(findViewById(R.id.hotelImg), localizedResources.getString(R.string.transition_hotel_image) + transitionId);
    }

    /**
     * Update shared images.
     *
     * @param prefix the prefix
     */
    public void updateSharedImages(String prefix) {
        // Clearing first drops names left by the previous bind. Subclasses override both steps and
        // call super, so each also handles its own views.
        clearSharedImages();
        setSharedImageName(prefix);
    }

    /**
     * Gets the shared elements.
     *
     * @return the shared elements
     */
    @Override
    public List<Pair<View, String>> getSharedElements() {
        // A fresh list is built on every call; subclasses append their own views to it.
        List<Pair<View, String>> sharedElements = new ArrayList<>();
        SharedElementUtil.addViewWithTransitionName(sharedElements, findViewById(R.id.hotelImg));
        SharedElementUtil.addViewWithTransitionName(sharedElements, findViewById(R.id.keyCardImg));

        return sharedElements;
    }
}
