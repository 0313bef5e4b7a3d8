/*
 * Names the analytics events the app can report, grouped by the section comments into stay, hotel,
 * settings, onboarding and service request actions; each constant is a bare identifier with no
 * data.
 */
package app.analytics

enum class TrackingEvent {

    //MyStay
    PULL_TO_REFRESH,
    BEGIN_CHECK_IN,
    REQUEST_KEY,
    ETA_DONE,
    RE_REGISTER,
    UNREGISTER,
    BLUETOOTH_DISABLED_PROMPT,

    //Hotel
    VIEW_HOTEL_CONTACTS,
    VIEW_HOTEL_ADDRESS,
    VIEW_ACCESS_LOCATION_MAP,
    VIEW_HOTEL_MAP,
    VIEW_HOTEL_WEBSITE,
    CONTACT_HOTEL_EMAIL,
    CONTACT_HOTEL_CALL,

    //Settings
    CHANGED_CRASHLYTICS_SETTING,
    SHOW_ADDITIONAL_ACCESS,
    HIDE_ADDITIONAL_ACCESS,

    //Onboarding
    SKIP_ONBOARDING,
    DONE_ONBOARDING,
    DEVICE_LANGUAGE_SETTINGS,
    LANGUAGE_CHANGED,

    //Service request
    CONTACT_SERVICE_REQUEST,
    ADDRESS_MAP_URL_SCHEME

}
