/*
 * Sets the package-private session and key-repository fields of an AccessErrorMapper from outside
 * it; the mapper reads both while matching keys and labels.
 */
package errors;

import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;

public final class ErrorMapperBinder {

	public static void bindSession(AccessErrorMapper mapper, final AssignmentStorage session) {
		mapper.session = session;
	}

	public static void bindKeyRepository(AccessErrorMapper mapper, final ReservationStorage repository) {
		mapper.keyRepository = repository;
	}
}
