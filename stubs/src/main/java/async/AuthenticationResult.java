package async;

import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Stand-in for the key SDK's authentication result (not available): the session keys agreed by a
 * GENERAL AUTHENTICATE and whether they protect the following commands.
 */
public final class AuthenticationResult {
    private final SymmetricKey sessionEncryptionKey;
    private final SymmetricKey sessionMacKey;
    private final SelectionResult selectionResult;
    private final boolean secureMessaging;

    public AuthenticationResult(SymmetricKey sessionEncryptionKey, SymmetricKey sessionMacKey,
                                SelectionResult selectionResult, boolean secureMessaging) {
        this.sessionEncryptionKey = sessionEncryptionKey;
        this.sessionMacKey = sessionMacKey;
        this.selectionResult = selectionResult;
        this.secureMessaging = secureMessaging;
    }

    public SymmetricKey sessionEncryptionKey() {
        return sessionEncryptionKey;
    }

    public SymmetricKey sessionMacKey() {
        return sessionMacKey;
    }

    public SelectionResult selectionResult() {
        return selectionResult;
    }

    public boolean secureMessaging() {
        return secureMessaging;
    }
}
