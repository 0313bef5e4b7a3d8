package feedback;

import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import retrofit2.Retrofit;

public class FeedbackModule {
    public FeedbackApi provideFeedbackApi(Retrofit retrofit) {
        return retrofit.create(FeedbackApi.class);
    }

    public FeedbackRepository provideFeedbackRepository(FeedbackApi feedbackApi, PollAtomLinkRepository pollAtomLinkRepository, ApplicationStorage applicationStorage) {
        return new FeedbackRepository(feedbackApi, pollAtomLinkRepository, applicationStorage);
    }
}
