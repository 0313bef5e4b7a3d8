/*
 * Builds the user API and the user repository. provideErrorApi has Retrofit create a UserApi
 * implementation. provideUserRepository passes its five inputs unchanged to the UserRepository
 * constructor.
 */
package errors;

import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import app.storage.RegistrationStorage;
import app.user.UserRepository;
import app.user.api.UserApi;
import retrofit2.Retrofit;
import storage.ApplicationState;

public class ErrorModule {
    public UserApi provideErrorApi(Retrofit retrofit) {
        // Retrofit builds a proxy implementing the annotated methods of the UserApi interface.
        return retrofit.create(UserApi.class);
    }

    public UserRepository provideUserRepository(UserApi userApi, ApplicationStorage applicationStorage, ApplicationState applicationState, RegistrationStorage registrationStorage, PollAtomLinkRepository pollAtomLinkRepository) {
        // The arguments go to the constructor in the same order they are received.
        return new UserRepository(userApi, applicationStorage, applicationState, registrationStorage, pollAtomLinkRepository);
    }
}
