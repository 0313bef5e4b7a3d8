package feedback;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity}.
 */
public final class GiveFeedbackInjector {
  public static void setUserFeedbackHandler(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity instance, feedback.UserFeedbackHandler userFeedbackHandler) {
    instance.userFeedbackHandler = userFeedbackHandler;
  }

  public static void setViewModelFactory(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity instance, app.ui2.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
