package com.tellevan.strategylibrary.messaging;

/**
 * Holds the faults that a loader met, so that the main menu can report them instead of the app
 * crashing while it loads.
 */
public class ThrowedExceptions {
    private final StringBuilder text = new StringBuilder();

    public synchronized void add(String where, Throwable e) {
        text.append(where).append(": ").append(e).append('\n');
    }

    public synchronized boolean isSet() {
        return text.length() > 0;
    }

    /** The recorded faults, or "OK" when there is none. */
    public synchronized String print() {
        return isSet() ? text.toString() : "OK";
    }

    public synchronized void clear() {
        text.setLength(0);
    }
}
