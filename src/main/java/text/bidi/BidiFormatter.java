/*
 * Finds the first and last strong text direction of a string and wraps text in Unicode marks and
 * embeddings chosen against a left-to-right or right-to-left context. Both scans read Character
 * directionality values through BidiCursor, track nesting of LRE, LRO, RLE, RLO and PDF controls,
 * and return -1 for left-to-right, 1 for right-to-left or 0. unicodeWrap combines them with the
 * BidiConstants heuristics.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {

    public static final BidiFormatter LTR;
    public static final String LRM;
    public static final String RLM;
    public static final BidiFormatter RTL;
    public final boolean isRtl;

    static {
        MenuPresenterWrapper defaultHeuristic = BidiConstants.ltrDefault;
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtl) {
        MenuPresenterWrapper ltrHeuristic = BidiConstants.ltrFlag;
        this.isRtl = isRtl;
    }

    /**
     * Scans forward; a strong character outside any embedding decides at once, so "abc" returns -1
     * at 'a' and a leading Hebrew letter returns 1.
     */
    public static int firstStrongDirection(CharSequence charSequence) {
        BidiCursor bidiCursor = new BidiCursor(charSequence);
        bidiCursor.index = 0;
        int firstLevel = 0;
        int level = 0;
        int lastDirection = 0;
        while (bidiCursor.index < bidiCursor.length) {
            // firstLevel turns non-zero once a character other than a boundary neutral or an
            // embedding control appears inside an embedding, which ends the forward scan.
            if (firstLevel != 0) {
                break;
            }
            CharSequence text = bidiCursor.text;
            byte directionality;
            if (Character.isHighSurrogate(bidiCursor.current = text.charAt(bidiCursor.index))) {
                int codePoint = Character.codePointAt(text, bidiCursor.index);
                bidiCursor.index = Character.charCount(codePoint) + bidiCursor.index;
                directionality = Character.getDirectionality(codePoint);
            } else {
                bidiCursor.index++;
                char current = bidiCursor.current;
                // characters below U+0700 are looked up in the cursor's table
                if (current < '\u0700') {
                    directionality = BidiCursor.DIRECTIONALITY_CACHE[current];
                } else {
                    directionality = Character.getDirectionality(current);
                }
            }
            // Values are Character.DIRECTIONALITY_* constants: 0 left-to-right, 1 and 2
            // right-to-left, 9 boundary neutral (skipped), 14 and 15 LRE/LRO, 16 and 17 RLE/RLO,
            // 18 PDF.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    if (level == 0) {
                        return 1;
                    }
                } else if (directionality != 9) {
                    switch (directionality) {
                        case 14:
                        case 15:
                            level++;
                            lastDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            level++;
                            lastDirection = 1;
                            continue;
                        case 18:
                            level--;
                            lastDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else {
                    continue;
                }
            } else if (level == 0) {
                return -1;
            }
            firstLevel = level;
        }
        if (firstLevel == 0) {
            return 0;
        }
        // An embedding opened right before that character decides: for RLE followed by 'a', level
        // is 1, lastDirection is 1 and the result is 1.
        if (lastDirection != 0) {
            return lastDirection;
        }
        // Otherwise walk back to the control that opened firstLevel, raising level at each PDF
        // passed and lowering it at each other opener, and return that opener's direction.
        while (bidiCursor.index > 0) {
            switch (bidiCursor.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstLevel == level) {
                        return -1;
                    }
                    break;
                case 16:
                case 17:
                    if (firstLevel == level) {
                        return 1;
                    }
                    break;
                case 18:
                    level++;
                    continue;
                default:
                    continue;
            }
            level--;
        }
        return 0;
    }

    /**
     * Mirror scan from the end: -1 or 1 for the last strong character at level 0, or the direction
     * of the embedding around the last character met inside one, else 0; "a!" returns -1 because
     * the neutral '!' is passed over.
     */
    public static int lastStrongDirection(CharSequence charSequence) {
        BidiCursor cursor = new BidiCursor(charSequence);
        cursor.index = cursor.length;
        int level = 0;
        outer:
        while (true) {
            // lastLevel fixes the level of the first strong or neutral character met inside an
            // embedding; reaching the opener at that level returns its direction.
            int lastLevel = level;
            while (cursor.index > 0) {
                byte previousDirectionality = cursor.previousDirectionality();
                if (previousDirectionality == 0) {
                    if (level == 0) {
                        return -1;
                    }
                    if (lastLevel == 0) {
                        continue outer;
                    }
                } else if (previousDirectionality == 1 || previousDirectionality == 2) {
                    if (level == 0) {
                        return 1;
                    }
                    if (lastLevel == 0) {
                        continue outer;
                    }
                } else if (previousDirectionality != 9) {
                    switch (previousDirectionality) {
                        case 14:
                        case 15:
                            if (lastLevel == level) {
                                return -1;
                            }
                            level--;
                            break;
                        case 16:
                        case 17:
                            if (lastLevel == level) {
                                return 1;
                            }
                            level--;
                            break;
                        case 18:
                            level++;
                            break;
                        default:
                            if (lastLevel == 0) {
                                continue outer;
                            }
                            break;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Returns null for null, otherwise a new builder with an optional leading mark, the text
     * wrapped in RLE or LRE plus a closing PDF when textLtr differs from isRtl, and an optional
     * trailing mark; the LTR formatter gives LRM, RLE, text, PDF, LRM for Hebrew text and plain
     * "abc" for "abc".
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        // textLtr is true when the first strong character is right-to-left and false when it is
        // left-to-right or absent, since ltrDefault's flag is false; rtlFlag and ltrFlag below
        // just return their flag, so both isTextLtr results equal textLtr.
        boolean textLtr = BidiConstants.ltrDefault.isTextLtr(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        MenuPresenterWrapper heuristic = textLtr ? BidiConstants.rtlFlag : BidiConstants.ltrFlag;
        boolean isTextLtr = heuristic.isTextLtr(charSequence, charSequence.length());
        String str = "";
        // A left-to-right context gets LRM when textLtr is true or firstStrongDirection returns 1;
        // a right-to-left context gets RLM when textLtr is false or it returns -1; otherwise no
        // mark is added.
        spannableStringBuilder.append((!this.isRtl && (isTextLtr || (firstStrongDirection(charSequence) == 1))) ? LRM : (this.isRtl && (!isTextLtr || (firstStrongDirection(charSequence) == -1))) ? RLM : str);
        if (textLtr != this.isRtl) {
            spannableStringBuilder.append(textLtr ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        MenuPresenterWrapper heuristic2 = textLtr ? BidiConstants.rtlFlag : BidiConstants.ltrFlag;
        boolean isTextLtr2 = heuristic2.isTextLtr(charSequence, charSequence.length());
        // The trailing mark applies the same test with lastStrongDirection: LRM for a
        // left-to-right context when textLtr is true or the last direction is 1, RLM for a
        // right-to-left one when textLtr is false or it is -1.
        if (this.isRtl || (!isTextLtr2 && (lastStrongDirection(charSequence) != 1))) {
            if (this.isRtl && (!isTextLtr2 || (lastStrongDirection(charSequence) == -1))) {
                str = RLM;
            }
            spannableStringBuilder.append(str);
            return spannableStringBuilder;
        }
        str = LRM;
        spannableStringBuilder.append(str);
        return spannableStringBuilder;
    }
}
