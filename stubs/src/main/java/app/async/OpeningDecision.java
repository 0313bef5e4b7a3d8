package app.async;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.Reader;

/** Stand-in: a decision on a scanned reader, with the trigger action it concerns. */
public class OpeningDecision {

    private final OpeningDecisionState state;
    private final OpeningTriggerAction action;
    private final Reader reader;

    public OpeningDecision(OpeningDecisionState state, OpeningTriggerAction action, Reader reader) {
        this.state = state;
        this.action = action;
        this.reader = reader;
    }

    public OpeningDecisionState getState() {
        return state;
    }

    public OpeningTriggerAction getAction() {
        return action;
    }

    public Reader getReader() {
        return reader;
    }
}
