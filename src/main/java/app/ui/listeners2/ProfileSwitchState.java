/*
 * Immutable value of three flags describing a profile switch, compared field by field.
 */
package app.ui.listeners2;

public final class ProfileSwitchState {
    public final boolean isSameProfile;
    public final boolean pinRequired;
    public final boolean canConfirm;
    public ProfileSwitchState(boolean isSameProfile, boolean pinRequired, boolean canConfirm) {
        this.isSameProfile = isSameProfile;
        this.pinRequired = pinRequired;
        this.canConfirm = canConfirm;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProfileSwitchState)) return false;
        ProfileSwitchState other = (ProfileSwitchState) obj;
        // Returns at the first differing flag; all three must match for equality, matching what
        // hashCode combines.
        if (isSameProfile != other.isSameProfile) return false;
        if (pinRequired != other.pinRequired) return false;
        return canConfirm == other.canConfirm;
    }
    @Override
    public int hashCode() {
        // Uses 1231 for true and 1237 for false, the same codes as Boolean.hashCode, folded with
        // 31: all true gives (1231*31+1231)*31+1231 = 1222383.
        int result = isSameProfile ? 1231 : 1237;
        result = result * 31 + (pinRequired ? 1231 : 1237);
        result = result * 31 + (canConfirm ? 1231 : 1237);
        return result;
    }
    @Override
    public String toString() {
        return "ProfileSwitchState(isSameProfile=" + isSameProfile + ", pinRequired=" + pinRequired + ", canConfirm=" + canConfirm + ")";
    }
}
