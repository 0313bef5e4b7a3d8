package keyaccess;

import errors.AccessErrorMapper;

/**
 * Target of the component's injectTaskListener: it receives the access error mapper that turns key
 * task failures into user-facing errors.
 */
public class TaskListener {
    AccessErrorMapper preferenceStore;
}
