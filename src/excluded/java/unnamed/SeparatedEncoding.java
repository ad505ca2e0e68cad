/*
 * Wraps a BaseEncoding so that text read in has every newline removed before the wrapped encoding
 * parses it, and text written out gets a newline after each full 64-character line. Output goes
 * through an Appendable that counts characters and is built fresh for each encodeTo call. Length
 * estimates, padding trimming and naming also pass through to the wrapped encoding.
 */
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
        // Capacity matches the input, because removing characters can never make the result
        // longer.
        StringBuilder trimmed = new StringBuilder(encoded.length());
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            // Only '\n' is dropped, wherever it appears. Any other character, including '\r',
            // reaches the wrapped encoding unchanged.
            if ("\n".indexOf(c) < 0) {
                trimmed.append(c);
            }
        }
        // The wrapped encoding's return value and any DecodingException reach the caller
        // unchanged.
        return encoding.encode(buffer, trimmed);
    }

    @Override
    public final void encodeTo(Appendable target, byte[] bytes, int bytesLen) throws IOException {
        // The line-breaking Appendable sits beneath the writer, so every character the wrapped
        // encoding emits is counted.
        AppendableWriter writer = new AppendableWriter(separatingAppendable(target));
        encoding.encodeTo(writer, bytes, bytesLen);
    }

    private static Appendable separatingAppendable(final Appendable delegate) {
        return new Appendable() {
            // Counts characters since the last newline.
            private int charsInLine = 0;

            @Override
            public Appendable append(char c) throws IOException {
                // The newline is written only when a 65th character arrives. So 64 characters
                // produce no newline, and output never ends with one.
                if (charsInLine == 64) {
                    delegate.append('\n');
                    charsInLine = 0;
                }
                delegate.append(c);
                charsInLine++;
                return this;
            }

            @Override
            public Appendable append(CharSequence csq) throws IOException {
                // A null sequence is appended as the four characters "null", as the Appendable
                // contract specifies.
                CharSequence chars = csq == null ? "null" : csq;
                return append(chars, 0, chars.length());
            }

            @Override
            public Appendable append(CharSequence csq, int start, int end) throws IOException {
                CharSequence chars = csq == null ? "null" : csq;
                for (int i = start; i < end; i++) {
                    // Routing each character through append(char) keeps the line count correct
                    // across calls.
                    append(chars.charAt(i));
                }
                return this;
            }
        };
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
