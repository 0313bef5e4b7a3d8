package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the key SDK's manual trigger, the base of OpeningTriggerMediator. It opens nothing
 * by itself (the app makes no manual opening requests).
 */
public class ManualOpeningTrigger extends OpeningTrigger {
}
