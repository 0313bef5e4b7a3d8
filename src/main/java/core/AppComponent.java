/*
 * Declares one member-injection method per class that needs dependencies. Default methods route
 * shorter or shared names onto those methods. inject(ApplicationSyncActivity) and
 * injectReservationActivity pick the concrete method by runtime type. Java chooses among the
 * inject overloads by the argument's declared type, so an activity held as its base type would
 * otherwise miss its own members.
 */
package core;

import app.ble.BleScanner;
import app.ui.reservation.OngoingReservationView;
import app.ui.reservation.UpcomingReservationView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.BaseReservationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.CheckInActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.RequestKeyActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationDetailActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation.AwaitingConfirmationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.GcmHandlerService;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.UpdateDevicePropertiesService;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.SettingsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationDetailView;

import errors.AccessErrorMapper;
import keyaccess.TaskListener;
import keyaccess.TaskSubscriber;

/**
 * The application's object graph as its callers see it: one inject method per target, plus the
 * short names the targets call.
 */
public interface AppComponent {
    /**
     * Also reached through register(BleScanner).
     */
    void injectMainListener(BleScanner listener);

    void injectReservationSyncActivity(ReservationSyncActivity activity);

    /**
     * Among views and the application, only ReservationDetailView and UpcomingReservationView have
     * a shorter alias below.
     */
    void injectOngoingReservationView(OngoingReservationView view);

    /**
     * Called by injectReservationActivity for any activity that matches none of its instanceof
     * checks.
     */
    void injectBaseReservationActivity(BaseReservationActivity activity);

    void injectAccessErrorMapper(AccessErrorMapper accessErrorMapper);

    void injectRegisterActivity(RegisterActivity activity);

    void injectReservationListActivity(ReservationListActivity activity);

    /**
     * TaskSubscriber and TaskListener have no inject overload and must be called by these full
     * names.
     */
    void injectTaskSubscriber(TaskSubscriber taskSubscriber);

    void injectAwaitingConfirmationActivity(AwaitingConfirmationActivity activity);

    void injectSettingsActivity(SettingsActivity activity);

    void injectApplication(HmaApplication application);

    void injectDeepLinkActivity(DeepLinkActivity activity);

    void injectUpdateDeviceService(UpdateDevicePropertiesService service);

    void injectApplicationSyncActivity(ApplicationSyncActivity activity);

    void injectDeveloperSettingsActivity(DeveloperSettingsActivity activity);

    /**
     * Takes an UpcomingReservationView; injectUpcomingReservationView forwards to it.
     */
    void injectViewPresenter(UpcomingReservationView view);

    void injectGiveFeedbackActivity(GiveFeedbackActivity activity);

    void injectReservationDetailView(ReservationDetailView view);

    void injectCheckInActivity(CheckInActivity activity);

    void injectGcmHandlerService(GcmHandlerService service);

    void injectTaskListener(TaskListener taskListener);

    void injectRequestKeyActivity(RequestKeyActivity activity);

    void injectMessageActivity(MessageActivity activity);

    void injectContactDetailsActivity(ContactDetailsActivity activity);

    void injectReservationDetailActivity(ReservationDetailActivity activity);

    /**
     * A second name for injectMainListener, with the same effect.
     */
    default void register(BleScanner listener) {
        injectMainListener(listener);
    }

    /**
     * An alias whose name matches the view type it injects.
     */
    default void injectUpcomingReservationView(UpcomingReservationView view) {
        injectViewPresenter(view);
    }

    /**
     * RegisterActivity is injected only through this call from ApplicationSyncActivity, so the
     * runtime class decides which members are set.
     */
    default void inject(ApplicationSyncActivity activity) {
        // Because overloads resolve by declared type, a RegisterActivity held as an
        // ApplicationSyncActivity still lands here and is routed by this check.
        if (activity instanceof RegisterActivity) {
            injectRegisterActivity((RegisterActivity) activity);
        } else {
            injectApplicationSyncActivity(activity);
        }
    }

    /**
     * Routes by runtime class through the instanceof chain, where the first matching test wins. A
     * class matching none of the three gets only the base members.
     */
    default void injectReservationActivity(BaseReservationActivity activity) {
        if (activity instanceof CheckInActivity) {
            injectCheckInActivity((CheckInActivity) activity);
        } else if (activity instanceof RequestKeyActivity) {
            injectRequestKeyActivity((RequestKeyActivity) activity);
        } else if (activity instanceof ReservationDetailActivity) {
            injectReservationDetailActivity((ReservationDetailActivity) activity);
        } else {
            // The fallback for BaseReservationActivity itself and any other subclass.
            injectBaseReservationActivity(activity);
        }
    }

    /**
     * Each inject overload from here on forwards to one named method, so callers can write
     * inject(this) whatever their type.
     */
    default void inject(ReservationSyncActivity activity) {
        injectReservationSyncActivity(activity);
    }

    default void inject(ReservationListActivity activity) {
        injectReservationListActivity(activity);
    }

    default void inject(MessageActivity activity) {
        injectMessageActivity(activity);
    }

    default void inject(AwaitingConfirmationActivity activity) {
        injectAwaitingConfirmationActivity(activity);
    }

    default void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    default void inject(DeveloperSettingsActivity activity) {
        injectDeveloperSettingsActivity(activity);
    }

    default void inject(GiveFeedbackActivity activity) {
        injectGiveFeedbackActivity(activity);
    }

    default void inject(DeepLinkActivity activity) {
        injectDeepLinkActivity(activity);
    }

    default void inject(ContactDetailsActivity activity) {
        injectContactDetailsActivity(activity);
    }

    /**
     * Services use the same inject(this) form as activities.
     */
    default void inject(GcmHandlerService service) {
        injectGcmHandlerService(service);
    }

    default void inject(UpdateDevicePropertiesService service) {
        injectUpdateDeviceService(service);
    }

    /**
     * The only view with an inject overload; other views call their named methods.
     */
    default void inject(ReservationDetailView view) {
        injectReservationDetailView(view);
    }

    /**
     * AccessErrorMapper is the one non-UI class with an inject overload.
     */
    default void inject(AccessErrorMapper accessErrorMapper) {
        injectAccessErrorMapper(accessErrorMapper);
    }
}
