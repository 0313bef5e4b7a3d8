/*
 * Base for commands without a result: every response parses to null, and secure messaging is
 * allowed.
 */
package com.assaabloy.seos.access.commands;

abstract class VoidResultCommand
    implements Command<Void>
{
    @Override
    public boolean supportsSecureMessaging()
    {
        return true;
    }


    @Override
    public Void parseResponse(byte[] response)
    {
        return null;
    }
}
