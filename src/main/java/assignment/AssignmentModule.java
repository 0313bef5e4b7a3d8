/*
 * Wires the assignment feature in three layers, each provide method feeding the next through its
 * matching factory. First the Retrofit API, then a repository over that API, app storage and the
 * poll-link repository, then an interactor over the repository.
 */
package assignment;

import app.assignment.AssignmentInteractor;
import app.assignment2.AssignmentRepository;
import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import assignmentapi.AssignmentAPI;
import retrofit2.Retrofit;

public class AssignmentModule {
    public AssignmentAPI provideAssignmentApi(Retrofit retrofit) {
        // Retrofit builds the implementation from the annotations declared on AssignmentAPI.
        return retrofit.create(AssignmentAPI.class);
    }

    public AssignmentRepository provideAssignmentRepository(AssignmentAPI assignmentAPI, ApplicationStorage applicationStorage, PollAtomLinkRepository pollAtomLinkRepository) {
        return new AssignmentRepository(assignmentAPI, applicationStorage, pollAtomLinkRepository);
    }

    public AssignmentInteractor provideAssignmentInteractor(AssignmentRepository assignmentRepository) {
        return new AssignmentInteractor(assignmentRepository);
    }
}
