/*
 * Creates thirty distinct FragmentKey objects, then maps caller-facing screen names onto them.
 * Several names alias one object, so comparing keys by identity treats aliases such as COMMENT and
 * CLIP_COMMENTS as the same screen. Static fields initialise in declaration order, so the
 * extendedN constants must stay above the aliases that read them, or an alias would hold null.
 */
package app.ui;

public final class FragmentKey extends ValueType {
    /**
     * Only these thirty constructor calls create keys; every named key further down reuses one of
     * them rather than building its own.
     */
    public static final FragmentKey extended1 = new FragmentKey();
    public static final FragmentKey extended2 = new FragmentKey();
    public static final FragmentKey extended3 = new FragmentKey();
    public static final FragmentKey extended4 = new FragmentKey();
    public static final FragmentKey extended5 = new FragmentKey();
    public static final FragmentKey extended6 = new FragmentKey();
    public static final FragmentKey extended7 = new FragmentKey();
    public static final FragmentKey extended8 = new FragmentKey();
    public static final FragmentKey extended9 = new FragmentKey();
    public static final FragmentKey extended10 = new FragmentKey();
    public static final FragmentKey extended11 = new FragmentKey();
    public static final FragmentKey extended12 = new FragmentKey();
    public static final FragmentKey extended13 = new FragmentKey();
    public static final FragmentKey extended14 = new FragmentKey();
    public static final FragmentKey extended15 = new FragmentKey();
    public static final FragmentKey extended16 = new FragmentKey();
    public static final FragmentKey extended17 = new FragmentKey();
    public static final FragmentKey extended18 = new FragmentKey();
    public static final FragmentKey extended19 = new FragmentKey();
    public static final FragmentKey extended20 = new FragmentKey();
    public static final FragmentKey extended21 = new FragmentKey();
    public static final FragmentKey extended22 = new FragmentKey();
    public static final FragmentKey extended23 = new FragmentKey();
    public static final FragmentKey extended24 = new FragmentKey();
    public static final FragmentKey extended25 = new FragmentKey();
    public static final FragmentKey extended26 = new FragmentKey();
    public static final FragmentKey extended27 = new FragmentKey();
    public static final FragmentKey extended28 = new FragmentKey();
    public static final FragmentKey extended29 = new FragmentKey();
    public static final FragmentKey extended30 = new FragmentKey();

    /** The names the callers use; names for the same screen share one instance. */
    public static final FragmentKey HOME = extended1;
    public static final FragmentKey CLIPS = extended2;
    public static final FragmentKey DOWNLOAD = extended3;
    public static final FragmentKey WATCH_PARTY = extended4;
    public static final FragmentKey PROFILE = extended5;
    public static final FragmentKey POST = extended6;
    /**
     * POST_DETAILS is the same object as POST, not a separate key for a details screen.
     */
    public static final FragmentKey POST_DETAILS = extended6;
    public static final FragmentKey COLLECTION = extended7;
    public static final FragmentKey CUSTOM_LIST = extended8;
    public static final FragmentKey COMMENT = extended9;
    /**
     * COMMENT and CLIP_COMMENTS share extended9, so either name selects the same screen.
     */
    public static final FragmentKey CLIP_COMMENTS = extended9;
    public static final FragmentKey SINGLE_CLIP = extended10;
    public static final FragmentKey CLIP_DETAILS = extended10;
    /**
     * Clip differs from CLIP only in letter case, yet it is extended10, shared with SINGLE_CLIP
     * and CLIP_DETAILS, while CLIP below is the separate extended30; using one in place of the
     * other selects a different screen.
     */
    public static final FragmentKey Clip = extended10;
    public static final FragmentKey TOP_CLIPS = extended11;
    public static final FragmentKey USER_CLIPS = extended12;
    public static final FragmentKey PENDING_CLIPS = extended13;
    public static final FragmentKey APPROVAL_CARD = extended14;
    public static final FragmentKey FOLLOW = extended15;
    /**
     * FOLLOW and CONNECTIONS resolve to the same extended15 object.
     */
    public static final FragmentKey CONNECTIONS = extended15;
    public static final FragmentKey SETTINGS = extended16;
    /**
     * PROFILE, PROFILE_SETTINGS, EDIT_PROFILE and PROFILES are four distinct keys despite their
     * similar names.
     */
    public static final FragmentKey PROFILE_SETTINGS = extended17;
    public static final FragmentKey EDIT_PROFILE = extended18;
    public static final FragmentKey PROFILES = extended19;
    public static final FragmentKey ABOUT = extended20;
    public static final FragmentKey FEEDBACK = extended21;
    /**
     * FEEDBACK and FEEDBACK_LIST share extended21; FEEDBACK_BOARDING is a different key.
     */
    public static final FragmentKey FEEDBACK_LIST = extended21;
    public static final FragmentKey FEEDBACK_BOARDING = extended22;
    public static final FragmentKey FEEDBACK_DETAIL = extended23;
    public static final FragmentKey FEEDBACK_DETAILS = extended23;
    /**
     * FEEDBACK_POST is the feedback-detail key extended23, not the same object as POST, which is
     * extended6.
     */
    public static final FragmentKey FEEDBACK_POST = extended23;
    public static final FragmentKey FEEDBACK_VOTERS = extended24;
    public static final FragmentKey FEEDBACK_EDIT = extended25;
    public static final FragmentKey FEEDBACK_RESULT = extended26;
    public static final FragmentKey NEW_FEEDBACK = extended27;
    public static final FragmentKey DISCOVER_FIRST_OPTION = extended28;
    /**
     * The two discover options are separate keys, extended28 and extended29.
     */
    public static final FragmentKey DISCOVER_SECOND_OPTION = extended29;
    /** The clip upload screen, which edits the clip its CLIP_ID argument names. */
    public static final FragmentKey CLIP = extended30;
}
