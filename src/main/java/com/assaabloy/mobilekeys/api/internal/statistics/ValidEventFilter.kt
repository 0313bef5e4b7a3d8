/*
 * Wraps a set of event strings in one read-only property.
 */
package com.assaabloy.mobilekeys.api.internal.statistics

class ValidEventFilter(val events: Set<String>)
