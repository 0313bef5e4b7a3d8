/*
 * Static helpers that set, clear and test single bits in bytes and ints; the boolean and byte
 * overloads all pass through the int setBit, which builds a one-bit mask from the position.
 */
package com.assaabloy.seos.access.internal.util;

public final class BitOperation {
    private static int booleanToBit(final boolean value) {
        return (value ? 1 : 0);
    }

    public static byte asByte(final int input) {
        return (byte) (input & 0xFF);
    }
    
    public static byte setBit(final byte dataByte, final int position, final boolean bitSet) {
        return (byte) setBit(dataByte, position, booleanToBit(bitSet));
    }

    /**
     * A zero bitValue clears the bit and any other value sets it, so 2 acts like 1; for example,
     * setBit(0x0F, 1, 0) gives 0x0D.
     */
    public static int setBit(final int dataByte, final int position, final int bitValue) {
        final int mask = 1 << position;

        if (bitValue == 0) {
            return dataByte & ~mask;
        }
        return dataByte | mask;
    }

    public static int setBit(final int dataByte, final int position, final boolean bitSet) {
        return setBit(dataByte, position, booleanToBit(bitSet));
    }

    public static boolean isBitSet(final byte dataByte, final int position){
        return ((dataByte >> position) & 0x01) != 0;
    }

    private BitOperation(){
    }
}
