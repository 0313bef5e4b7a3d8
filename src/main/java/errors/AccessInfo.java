package errors;

import app.details.AccessDetails;
import app.ui2.GuestType;

/**
 * This class defines access info returned to user depending on access credential used.
 */
public class AccessInfo {

	GuestType credential;
	String identifier;
	AccessDetails details;

	/**
	 * Stores the credential type, identifier and details as given. Nothing is checked or copied
	 * here.
	 */
	public AccessInfo(final GuestType credential, final String identifier, final AccessDetails details) {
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

	public AccessDetails getDetails() {
		return details;
	}
}
