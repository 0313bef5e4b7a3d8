/*
 * Status fragment that reports the outcome for one reservation to an EtaListener. When the status
 * finishes it confirms the reservation, and when a retry is requested it resends the stored ETA.
 * Both values travel through the arguments bundle set by newInstance and are read in onCreate.
 */
package app.fragments;

import android.os.Bundle;

public class EtaFragment extends BaseStatusFragment {
    private EtaListener listener;
    private String reservationId;
    private String eta;

    public EtaFragment() {
    }

    public static EtaFragment newInstance(String reservationId, String eta) {
        EtaFragment fragment = new EtaFragment();
        Bundle args = new Bundle();
        args.putString("bundle_reservation_id", reservationId);
        args.putString("bundle_eta", eta);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFinished() {
        // Without a listener set through setListener, the outcome is dropped. The listener is a
        // plain field, so a recreated fragment has none until it is set again.
        if (listener != null) {
            listener.onReservationConfirmed(reservationId);
        }
    }

    @Override
    public void onRetryRequested() {
        if (listener != null) {
            listener.onEtaUpdated(reservationId, eta);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments from newInstance; a missing or null value becomes an empty
        // string.
        reservationId = getArguments().getString("bundle_reservation_id", "");
        eta = getArguments().getString("bundle_eta", "");
    }

    public void setListener(EtaListener listener) {
        this.listener = listener;
    }

    public interface EtaListener {
        void onReservationConfirmed(String reservationId);

        void onEtaUpdated(String reservationId, String eta);
    }
}
