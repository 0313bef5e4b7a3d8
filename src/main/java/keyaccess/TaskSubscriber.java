package keyaccess;

import errors.AccessErrorMapper;

/**
 * Target of the component's injectTaskSubscriber: it receives the access error mapper that turns key
 * task failures into user-facing errors.
 */
public class TaskSubscriber {
    AccessErrorMapper preferenceStore;
}
