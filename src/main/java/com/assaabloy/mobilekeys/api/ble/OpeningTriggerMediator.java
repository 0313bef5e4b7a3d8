package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.async.OpeningDecision;
import app.async.OpeningDecisionState;
import app.async.OpeningStarter;

/**
 * A {@link ManualOpeningTrigger opening trigger} which includes the behavior of allowing extensions with their own
 * {@link OpeningTrigger openingtriggers} to do the actual action regarding opening readers.
 *
 * <p>This class is implemented to be able to host, delegate and mediate amongst multiple
 * {@link OpeningTrigger openingtriggers}, that is using the decision of a prioritized list
 * of {@link OpeningTrigger openingtriggers} for deciding what to do at a {@link Reader} specific point in time.</p>
 *
 */
public class OpeningTriggerMediator extends ManualOpeningTrigger {


    /** Internal list of added {@link OpeningTrigger openingtriggers}.*/
    private final List<OpeningTrigger> openingTriggers = new ArrayList<>();

    /**
     * Receives a scanned {@link Reader} and queries the added {@link OpeningTrigger openingtriggers} in order.
     * The first decision that is not {@link OpeningDecisionState#NOT_HANDLED} is returned, otherwise the
     * decision of the {@link ManualOpeningTrigger}.
     * @param context The context passed on to the opening check, may be null
     * @param reader The scanned reader
     * @return The decision as a {@link OpeningDecisionState} with a {@link OpeningTriggerAction}
     */
    private OpeningDecision onScanReceivedInternalNetworkAware(Context context, Reader reader) {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                final OpeningTriggerAction triggerAction = openingTrigger.scanReceived(reader);
                if (triggerAction.action() != OpeningTriggerAction.OpeningAction.NONE) {
                    final OpeningDecision decision = getInternalOpeningTriggerAction(context, openingTrigger, triggerAction);
                    if (decision.getState() != OpeningDecisionState.NOT_HANDLED) {
                        return decision;
                    }
                }
            }
        }
        return new OpeningDecision(OpeningDecisionState.NOT_HANDLED, super.onScanReceived(reader), reader);
    }

    private OpeningDecision getInternalOpeningTriggerAction(Context context, OpeningTrigger openingTrigger, OpeningTriggerAction triggerAction) {
        final OpeningDecisionState[] state = new OpeningDecisionState[1];
        state[0] = OpeningDecisionState.UNDECIDED;

        OpeningStarter.requestOpening(context,
                openingTrigger,
                triggerAction.openingType(),
                triggerAction.reader(),
                (reader, openingType, granted) -> {
                    if (granted) {
                        state[0] = OpeningDecisionState.ALLOWED;
                    } else {
                        state[0] = OpeningDecisionState.DENIED;
                    }
                }, () -> {
                    state[0] = OpeningDecisionState.NOT_HANDLED;
                }
        );
        return new OpeningDecision(state[0], triggerAction, triggerAction.reader());
    }

    /**
     * Method of adding {@link OpeningTrigger openingtriggers} to the hosted and delegated pool of
     * {@link OpeningTrigger openingtriggers}. As the internal list is ordered, this method indicates the
     * priority of adding a certain trigger. The first added has the highest priority amongst all.
     * @param openingTrigger The opening trigger to be added to the pool
     */
    public void add(final OpeningTrigger openingTrigger) {
        synchronized (openingTriggers) {
            openingTriggers.remove(openingTrigger);
            openingTriggers.add(openingTrigger);
            if (isCreated()) {
                openingTrigger.create(getBleScanner());
            }
            if (isEnabled() && isStarted()) {
                openingTrigger.start();
            }
        }
    }

    /**
     * Convenience method to add multiple {@link OpeningTrigger openingtriggers} to the hosted and
     * delegated pool of {@link OpeningTrigger openingtriggers}.
     * @param openingTriggers The opening triggers to be added to the pool
     */
    public void addAll(final List<OpeningTrigger> openingTriggers) {
        for(final OpeningTrigger openingTrigger : openingTriggers) {
            add(openingTrigger);
        }

    }

    /**
     * Removes all {@link OpeningTrigger openingtriggers} from the hosted and delegated pool of
     * {@link OpeningTrigger openingtriggers}.
     */
    public void clear() {
        removeAll(getOpeningTriggers());
    }

    /**
     * Returns all {@link OpeningTrigger openingtriggers} from the hosted and delegated pool of
     * {@link OpeningTrigger openingtriggers}.
     * @return A copy of the internal list which can be of any size.
     */
    public List<OpeningTrigger> getOpeningTriggers() {
        synchronized (openingTriggers) {
            return new ArrayList<>(openingTriggers);
        }
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger is created, it creates
     * all stored {@link OpeningTrigger openingtriggers} within the pool with its {@link BleScanner}.
     */
    @Override
    public void onCreate() {
            final BleScanner bleScanner = getBleScanner();
        synchronized (openingTriggers) {
            for(final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.create(bleScanner);
            }
        }
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger is destroyed, it forwards
     * the destruction to all stored {@link OpeningTrigger openingtriggers} within the pool.
     */
    @Override
    public void onDestroy() {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.destroy();
            }
        }
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger is no longer receiving information
     * about any {@link Reader}, it handles forwarding this information to
     * all stored {@link OpeningTrigger openingtriggers} within the pool.
     */
    @Override
    public void onNoReadersInRange() {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.noReadersInRange();
            }
        }
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger receives information
     * about any {@link Reader}, it handles forwarding this information to
     * all stored {@link OpeningTrigger openingtriggers} within the pool.
     */
    @Override
    public void onReadersInRange() {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.readersInRange();
            }
        }
    }

    /**
     * Queries the stored {@link OpeningTrigger openingtriggers} for a scanned {@link Reader}.
     * @param reader The scanned reader
     * @return The {@link OpeningTriggerAction} of the resulting decision
     */
    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        return onScanReceivedInternalNetworkAware(null, reader).getAction();
    }

    public OpeningDecision onScanReceivedInternal(Context context, Reader reader) {
        return onScanReceivedInternalNetworkAware(context, reader);
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger is forwarded information
     * that a special {@link Reader} session is finished, it handles forwarding this
     * information to all stored {@link OpeningTrigger openingtriggers} within the pool.
     * @param address of the reader
     * @param openingStatus the {@link OpeningStatus} of the finished opening
     * @param openingType the requested {@link OpeningType} of the finished opening
     */
    @Override
    public void onSessionFinished(String address, OpeningStatus openingStatus, OpeningType openingType) {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.sessionFinished(address, openingStatus, openingType);
            }
        }
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger is requested to start handling
     * behavior regarding opening, it forwards the start
     * to all stored {@link OpeningTrigger openingtriggers} within the pool.
     */
    @Override
    public void onStart() {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.start();
            }
        }
    }

    /**
     * When a {@link OpeningTriggerMediator} opening trigger is requested to stop handling
     * behavior regarding opening, it forwards the stop
     * to all stored {@link OpeningTrigger openingtriggers} within the pool.
     */
    @Override
    public void onStop() {
        synchronized (openingTriggers) {
            for (final OpeningTrigger openingTrigger : openingTriggers) {
                openingTrigger.stop();
            }
        }
    }

    /**
     * Removes an {@link OpeningTrigger} from the trigger pool. A removed trigger is destroyed.
     * @param openingTrigger The opening trigger to be removed
     */
    public void remove(final OpeningTrigger openingTrigger) {
        synchronized (openingTriggers) {
            if (openingTriggers.remove(openingTrigger)) {
                openingTrigger.destroy();
            }
        }
    }

    /**
     * Convenience method to remove {@link OpeningTrigger openingtriggers} from
     * the hosted and delegated pool of {@link OpeningTrigger openingtriggers}.
     * @param openingTriggers The opening triggers to be removed from the pool
     */
    public void removeAll(final List<OpeningTrigger> openingTriggers) {
        for (final OpeningTrigger openingTrigger : openingTriggers) {
            remove(openingTrigger);
        }
    }
}
