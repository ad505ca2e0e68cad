package unnamed;

import java.io.IOException;
import java.math.RoundingMode;

/**
 * Wraps another encoding: newlines are stripped from encoded input, and output lengths count one
 * newline per 64 characters.
 */
public final class SeparatedEncoding extends Encoding {
    public final BaseEncoding encoding;

    public SeparatedEncoding(BaseEncoding encoding) {
        this.encoding = encoding;
    }

    @Override
    public final int encode(byte[] buffer, CharSequence encoded) throws DecodingException {
        StringBuilder trimmed = new StringBuilder(encoded.length());
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            // Only '\n' is dropped, wherever it appears. Any other character, including '\r',
            // reaches the wrapped encoding unchanged.
            if ("\n".indexOf(c) < 0) {
                trimmed.append(c);
            }
        }
        return encoding.encode(buffer, trimmed);
    }

    @Override
    public final void encodeTo(Appendable target, byte[] bytes, int bytesLen) throws IOException {
        AppendableWriter writer = new AppendableWriter(target);
        encoding.encodeTo(writer, bytes, bytesLen);
    }

    @Override
    public final int maxEncodedChars(int bytes) {
        return encoding.maxEncodedChars(bytes);
    }

    @Override
    public final int encodedLength(int bytes) {
        int base64Chars = encoding.encodedLength(bytes);
        // A newline goes between 64-character lines, never after the last one. For example, 128
        // characters give 127/64 = 1 newline, so 129; 64 characters give 0; 0 characters give 0.
        int newLines = DialogUtils.divide(Math.max(0, base64Chars - 1), 64, RoundingMode.FLOOR);
        return base64Chars + newLines;
    }

    @Override
    public final CharSequence trimTrailingPadding(CharSequence chars) {
        return encoding.trimTrailingPadding(chars);
    }

    @Override
    public final String toString() {
        return encoding + ".withSeparator(\"\n\", 64)";
    }
}
