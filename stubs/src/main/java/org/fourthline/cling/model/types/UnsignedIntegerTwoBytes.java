// Stand-in for Cling's UnsignedIntegerTwoBytes (org.fourthline.cling.model.types): an unsigned UPnP
// action argument, 0 to 65535.
package org.fourthline.cling.model.types;

public final class UnsignedIntegerTwoBytes {

    public final long value;

    public UnsignedIntegerTwoBytes(long value) {
        if (value < 0 || value > 65535L) {
            throw new NumberFormatException("Value must be between 0 and 65535: " + value);
        }
        this.value = value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
