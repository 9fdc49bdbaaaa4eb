/*
 * Immutable value pairing a string key with a label resource id, equal only when both fields
 * match.
 */
package app.ui.listeners2;

public final class DropdownOption {
    public final String key;
    public final int labelRes;
    public DropdownOption(String key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!( obj  instanceof DropdownOption)) return false;
        DropdownOption other = (DropdownOption) obj;
        return key.equals(other.key) && labelRes == other.labelRes;
    }
    @Override
    public int hashCode() { return key.hashCode() * 31 + labelRes; }
    @Override
    public String toString() { return "DropdownOption(key=" + key + ", labelRes=" + labelRes + ")"; }
}
