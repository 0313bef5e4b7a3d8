package app.async;

/** Stand-in: the outcome of asking whether a trigger's opening may go ahead. */
public enum OpeningDecisionState {
    NOT_HANDLED,
    UNDECIDED,
    ALLOWED,
    DENIED
}
