// Stand-in for Cling's UnsignedIntegerFourBytes (org.fourthline.cling.model.types): an unsigned UPnP
// action argument, 0 to 4294967295.
package org.fourthline.cling.model.types;

public final class UnsignedIntegerFourBytes {

    public final long value;

    public UnsignedIntegerFourBytes(long value) {
        if (value < 0 || value > 4294967295L) {
            throw new NumberFormatException("Value must be between 0 and 4294967295: " + value);
        }
        this.value = value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
