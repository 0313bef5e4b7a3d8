package errors;

import events.AccessStep;
import app.ui2.GuestType;

/**
 * This class defines access info returned to user depending on access credential used.
 */
public class AccessInfo {

	GuestType credential;
	String identifier;
	AccessStep details;

	/**
	 * Stores the credential type, identifier and details as given. Nothing is checked or copied
	 * here.
	 */
	public AccessInfo(final GuestType credential, final String identifier, final AccessStep details) {
		this.credential = credential;
		this.identifier = identifier;
		this.details = details;
	}

	public GuestType getCredential() {
		return credential;
	}

	public String getIdentifier() {
		return identifier;
	}

	public AccessStep getDetails() {
		return details;
	}
}
