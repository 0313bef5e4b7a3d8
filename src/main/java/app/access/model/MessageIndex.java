package app.access.model;

import x7.c_2;

/**
 * Only the guest value has a getter; operator is never exposed.
 */
public class MessageIndex {
    @c_2("guest")
    private int guest;

    @c_2("operator")
    private int operator;

    public int getGuest() {
        return guest;
    }
}
