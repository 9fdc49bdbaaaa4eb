package app.util.encoding

import okio.Buffer
import support.CharUtils

/**
 * Percent-encoding / decoding utilities.
 */
object PercentCodec {

    @JvmField
    val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    /**
     * Percent-encodes the characters of this [String] between [startIndex] and [endIndex] that are
     * control characters, DEL, non-ASCII (unless [allowNonAsciiChars]) or listed in [alwaysEncodeChars].
     *
     * @param startIndex the index of the first character to encode
     * @param endIndex the index past the last character to encode
     * @param alwaysEncodeChars the characters that are always encoded
     * @param alreadyEncoded `true` to keep existing '%' escapes, drop tab, LF, FF and CR, and keep '+' as is
     * @param strict `true` to keep a '%' only when it starts a valid escape
     * @param encodePlus `true` to encode '+'
     * @param allowNonAsciiChars `true` to permit and not encode any non-ASCII characters; otherwise `false`
     * @return a percent-encoded [String]
     */
    @JvmStatic
    fun String.percentEncodeWith(
        startIndex: Int = 0,
        endIndex: Int = this.length,
        alwaysEncodeChars: String,
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        encodePlus: Boolean,
        allowNonAsciiChars: Boolean = false,
    ): String {
        var index = startIndex
        // This first pass only looks for a code point that needs changing. If none is found, the
        // range is returned as a substring without building a buffer.
        while (index < endIndex) {
            // codePointAt reads a surrogate pair as one code point, and charCount then advances by
            // 2 for it.
            val codePoint = Character.codePointAt(this, index)
            if (codePoint < ' '.code ||
                codePoint == 127 ||
                codePoint >= 128 && !allowNonAsciiChars ||
                codePoint.toChar() in alwaysEncodeChars ||
                codePoint == '%'.code &&
                (!alreadyEncoded || strict && !isValidPercentEscape(index, endIndex)) ||
                codePoint == '+'.code && encodePlus
            ) {
                // The prefix already scanned is copied verbatim, and from here on each code point
                // is handled one at a time.
                val result = Buffer()
                result.writeUtf8(this, startIndex, index)
                // Created on first use and reused for every later escape. Each escape reads it to
                // exhaustion, so no bytes carry over.
                var encodedBytes: Buffer? = null

                while (index < endIndex) {
                    val innerCodePoint = Character.codePointAt(this, index)
                    // When alreadyEncoded is set, tab, LF, form feed (12) and CR are dropped
                    // rather than escaped.
                    if (alreadyEncoded && (innerCodePoint == '\t'.code || innerCodePoint == '\n'.code
                                || innerCodePoint == 12 || innerCodePoint == '\r'.code)
                    ) {
                        index += Character.charCount(innerCodePoint)
                    } else {
                        when {
                            // Space converted to '+' only for this exact encode set instance.
                            innerCodePoint == ' '.code &&
                                    alwaysEncodeChars === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~" -> {
                                result.writeUtf8("+")
                            }
                            // '+' is kept when already encoded, otherwise escaped.
                            innerCodePoint == '+'.code && encodePlus -> {
                                val encoded = if (alreadyEncoded) "+" else "%2B"
                                result.writeUtf8(encoded)
                            }
                            // Allowed ASCII or non-ASCII string codePoints that should not be encoded.
                            innerCodePoint >= ' '.code &&
                                    innerCodePoint != 127 &&
                                    (innerCodePoint < 128 || allowNonAsciiChars) &&
                                    innerCodePoint.toChar() !in alwaysEncodeChars &&
                                    (innerCodePoint != '%'.code ||
                                            alreadyEncoded &&
                                            (!strict || isValidPercentEscape(index, endIndex))) -> {
                                result.writeUtf8CodePoint(innerCodePoint)
                            }
                            // Everything else is written as %XX escapes of its UTF-8 bytes.
                            else -> {
                                // Example: 'é' (U+00E9) is the UTF-8 bytes C3 A9 and is written as
                                // "%C3%A9".
                                val buffer = encodedBytes ?: Buffer().also { encodedBytes = it }
                                buffer.writeUtf8CodePoint(innerCodePoint)
                                while (!buffer.exhausted()) {
                                    // Masking with 255 maps the signed byte into 0..255 first,
                                    // e.g. -61 becomes 195, which gives the digits 'C' and '3'.
                                    val unsignedByte = buffer.readByte().toInt() and 255
                                    // 37 is '%'.
                                    result.writeByte(37)
                                    result.writeByte(HEX_DIGITS[unsignedByte shr 4 and 15].code)
                                    result.writeByte(HEX_DIGITS[unsignedByte and 15].code)
                                }
                            }
                        }
                        index += Character.charCount(innerCodePoint)
                    }
                }
                return result.readUtf8()
            }
            index += Character.charCount(codePoint)
        }
        return this.substring(startIndex, endIndex)
    }

    @JvmStatic
    fun String.isValidPercentEscape(anchorIndex: Int, limit: Int): Boolean {
        // The check anchorIndex + 2 < limit keeps both hex digits inside the range. "%2F" at index
        // 0 needs a limit of at least 3.
        return anchorIndex + 2 < limit
                && this[anchorIndex] == '%'
                && CharUtils.hexDigitValue(this[anchorIndex + 1]) != -1
                && CharUtils.hexDigitValue(this[anchorIndex + 2]) != -1
    }

    /**
     * Percent-encodes characters in `this` [String]; see [percentEncodeWith].
     *
     * @param startIndex the index of the first character to encode
     * @param endIndex the index past the last character to encode
     * @param encodeSet the characters that are always encoded
     * @return a percent-encoded [String]
     */
    @JvmStatic
    fun String.percentEncode(
        startIndex: Int = 0,
        endIndex: Int = this.length,
        encodeSet: String,
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        encodePlus: Boolean = false,
        allowNonAsciiChars: Boolean = false,
    ): String {
        // This only forwards its arguments, and it defaults encodePlus to false.
        return percentEncodeWith(
            startIndex = startIndex,
            endIndex = endIndex,
            alwaysEncodeChars = encodeSet,
            alreadyEncoded = alreadyEncoded,
            strict = strict,
            encodePlus = encodePlus,
            allowNonAsciiChars = allowNonAsciiChars,
        )
    }

    /**
     * Return a decoded [String] starting from this [String] range from [startIndex]
     * until [endIndex] after decoding any '%' sequences and, optionally, '+' into spaces.
     *
     * @param startIndex the start index of the [String]
     * @param endIndex the end index of the [String]
     * @param plusIsSpace `true` to convert '+' to spaces; otherwise `false`
     * @return the decoded [String]
     */
    @JvmStatic
    fun String.percentDecode(
        startIndex: Int = 0,
        endIndex: Int = length,
        plusIsSpace: Boolean = false,
    ): String {
        var index = startIndex
        while (index < endIndex) {
            val c = this[index]
            // If the range has no '%', and no '+' when plusIsSpace is set, it is returned as a
            // substring without copying.
            if (c != '%' && (c != '+' || !plusIsSpace)) {
                index++
            } else {
                val out = Buffer()
                out.writeUtf8(this, startIndex, index)
                while (index < endIndex) {
                    val codePoint = Character.codePointAt(this, index)
                    when {
                        // A '%' with fewer than two characters left before endIndex, or followed
                        // by non-hex digits, is kept as is. "%zz" and a trailing "%4" stay
                        // unchanged.
                        codePoint == '%'.code && index + 2 < endIndex -> {
                            val d1 = CharUtils.hexDigitValue(this[index + 1])
                            val d2 = CharUtils.hexDigitValue(this[index + 2])
                            if (d1 != -1 && d2 != -1) {
                                // Escapes are written as raw bytes and decoded together as UTF-8
                                // by readUtf8, so "%C3%A9" becomes 'é'.
                                out.writeByte((d1 shl 4) + d2)
                                index += Character.charCount(codePoint) + 2
                            } else {
                                out.writeUtf8CodePoint(codePoint)
                                index += Character.charCount(codePoint)
                            }
                        }
                        codePoint == '+'.code && plusIsSpace -> {
                            // 32 is a space.
                            out.writeByte(32)
                            index++
                        }
                        else -> {
                            out.writeUtf8CodePoint(codePoint)
                            index += Character.charCount(codePoint)
                        }
                    }
                }
                return out.readUtf8()
            }
        }
        return this.substring(startIndex, endIndex)
    }
}
