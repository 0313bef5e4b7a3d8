package com.assaabloy.seos.access.apdu;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

/**
 * Stand-in for the key SDK's command APDU (not available): ISO 7816-4 short APDU
 * CLA INS P1 P2 [Lc data] [Le].
 */
public final class ApduCommand {
    /** No response data expected. */
    public static final int NO_LE = -1;

    private final int cla;
    private final int ins;
    private final int p1;
    private final int p2;
    private final byte[] data;
    private final int le;

    public ApduCommand(int cla, int ins, int p1, int p2, byte[] data, int le) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        this.data = data == null ? new byte[0] : ArrayUtils.copy(data);
        this.le = le;
    }

    public int ins() {
        return ins;
    }

    public byte[] data() {
        return ArrayUtils.copy(data);
    }

    public byte[] toBytes() {
        FluentOutputStream out = new FluentOutputStream()
            .write((byte) cla).write((byte) ins).write((byte) p1).write((byte) p2);
        if (data.length > 0) {
            out.write((byte) data.length).write(data);
        }
        if (le != NO_LE) {
            out.write((byte) le);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return HexUtils.toHex(toBytes());
    }
}
