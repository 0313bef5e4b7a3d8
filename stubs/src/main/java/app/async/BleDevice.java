package app.async;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/**
 * Stand-in for the key SDK's internal BLE device base of Reader: address, name and the reader's
 * advertised descriptor.
 */
public abstract class BleDevice {

    private final String address;
    private String name;
    protected ReaderDescriptor descriptor;

    protected BleDevice(String address, String name, ReaderDescriptor descriptor, SignalFilter rssiFilter) {
        this(address, name, descriptor);
    }

    protected BleDevice(String address, String name, ReaderDescriptor descriptor) {
        this.address = address;
        this.name = name;
        this.descriptor = descriptor;
    }

    public String address() {
        return address;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }
}
