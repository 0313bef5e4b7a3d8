package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the listener that MobileKeys.addListener takes (the app passes a method reference
 * taking one int). The stand-in stores listeners and sends no events.
 */
public interface MobileKeysListener {
    void onMobileKeysEvent(int event);
}
