/*
 * Decodes HTML character references in a string and returns the result, or the same string when it
 * holds no '&' or nothing decodable. A single left-to-right scan stops at each '&'. It reads
 * either a named reference, resolved by binary search over the shared EntityTable with a
 * longest-prefix fallback, or a decimal or hexadecimal one parsed through EntityParser, and
 * records the last character the reference covers in entEnd. Text between references is copied
 * into a StringBuilder that is created only at the first decoded reference, and the scan resumes
 * after entEnd.
 */
package unnamed;

/**
 * The HTML entity decoding that TimetableFetcher's second source applied to the page (unbescape's
 * HtmlEscape.unescapeHtml, inlined). The build decodes with jsoup's Parser.unescapeEntities, which
 * the served jsoup exposes; EntityParser and EntityTable are unbescape internals.
 */
final class TimetableFetcher {
    static String unescapeHtml(String bodyString) {
                String html = bodyString;
                // Decode HTML character references: named, decimal and hexadecimal
                if (html != null && html.indexOf('&') >= 0) {
                    char[] CHARS = EntityParser.CHARS;
                    EntityTable table = EntityTable.TABLE;
                    int count = html.length();
                    // len is the index of the first input character not yet copied into sb; entEnd
                    // is the last index of the reference just decoded.
                    int len = 0;
                    int entEnd = 0;
                    StringBuilder sb = null;
                    for (int index = 0; index < count; index++) {
                        char ch = html.charAt(index);
                        // A '&' in the last position cannot start a reference and is kept as text.
                        if (ch != '&' || index + 1 >= count) {
                            continue;
                        }
                        int codePoint;
                        if (ch == '&') {
                            char nextCh = html.charAt(index + 1);
                            // An ampersand followed by whitespace, '<' or another '&' is a
                            // literal, so in "a & b" nothing is decoded; a second '&' is examined
                            // on the next pass.
                            if (nextCh == ' ' || nextCh == '\n' || nextCh == '\t' || nextCh == '\f' || nextCh == '<' || nextCh == '&') {
                                continue;
                            }
                            if (nextCh != '#') {
                                // Named reference: the name runs over ASCII letters and digits
                                // from just after the '&', so "&amp;x" yields the run "amp" ending
                                // at the ';'.
                                int ampPos = index + 1;
                                int ePos;
                                for (ePos = ampPos; ePos < count; ePos++) {
                                    char c = html.charAt(ePos);
                                    if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9')) {
                                        break;
                                    }
                                }
                                if (ePos - ampPos <= 0) {
                                    continue;
                                }
                                // A directly following ';' becomes part of the candidate, which
                                // makes textLen for "&amp;x" equal 5: the '&', the name and the
                                // ';'.
                                if (ePos < count && html.charAt(ePos) == ';') {
                                    ePos++;
                                }
                                // Binary search over the entity names, remembering the longest partial match
                                char[][] cArr2 = table.names;
                                int low = 0;
                                int high = cArr2.length - 1;
                                // result keeps the table index of the best partial match and
                                // maxMatch its encoded leftover; MIN_VALUE in both means none yet.
                                int result = Integer.MIN_VALUE;
                                int maxMatch = Integer.MIN_VALUE;
                                int entId;
                                while (true) {
                                    if (low > high) {
                                        // When the search runs out, the best partial match is
                                        // returned as -(index + 10), or MIN_VALUE when there was
                                        // none; index 2 becomes -12.
                                        entId = result != Integer.MIN_VALUE ? (result + 10) * -1 : Integer.MIN_VALUE;
                                        break;
                                    }
                                    entId = (low + high) >>> 1;
                                    char[] str = cArr2[entId];
                                    // textLen counts the '&', the name and any ';', matching table
                                    // names that carry the '&' at position 0; comparison starts at
                                    // 1, so that first character is never compared.
                                    int textLen = ePos - index;
                                    int minLen = Math.min(str.length, textLen);
                                    int i = 1;
                                    while (i < minLen && str[i] == html.charAt(index + i)) {
                                        i++;
                                    }
                                    int mismatch;
                                    // At the first differing character ';' sorts before every
                                    // other character; -1 means the table name is smaller and the
                                    // search moves right, and 1 moves it left.
                                    if (i < minLen) {
                                        char ch2 = html.charAt(index + i);
                                        char ch3 = str[i];
                                        if (ch3 < ch2) {
                                            mismatch = ch2 == ';' ? 1 : -1;
                                        } else if (ch3 != ';') {
                                            mismatch = 1;
                                        } else {
                                            mismatch = -1;
                                        }
                                    } else if (str.length <= i) {
                                        // The whole table name matched. If the text goes on with
                                        // ';' the name ranks above it, which orders a name's ';'
                                        // form before its bare form. Any other continuation is a
                                        // partial match, and no continuation is an exact one.
                                        if (textLen > i) {
                                            if (html.charAt(index + i) == ';') {
                                                mismatch = 1;
                                            } else {
                                                // The name matched fully but the text continues
                                                // without ';': the leftover length is encoded as
                                                // -(rest + 10), at most -11; "&ampx" against "&amp"
                                                // leaves 1 and gives -11.
                                                mismatch = -(textLen - i + 10);
                                            }
                                        } else {
                                            // Equal lengths with all characters matched is an
                                            // exact hit, which ends the search with entId at this
                                            // index.
                                            mismatch = 0;
                                        }
                                    } else if (str[i] != ';') {
                                        mismatch = 1;
                                    } else {
                                        mismatch = -1;
                                    }
                                    if (mismatch == -1) {
                                        low = entId + 1;
                                    } else if (mismatch == 1) {
                                        high = entId - 1;
                                    } else if (mismatch >= -10) {
                                        break;
                                    } else {
                                        // A partial match keeps searching right for a longer name;
                                        // the entry with the fewest leftover characters is kept,
                                        // as -11 beats -12.
                                        low = entId + 1;
                                        if (result == Integer.MIN_VALUE || maxMatch < mismatch) {
                                            maxMatch = mismatch;
                                            result = entId;
                                        }
                                    }
                                }
                                int[] iArr = table.values;
                                // A non-negative entId is an exact match; MIN_VALUE means no name
                                // matched and the '&' stays as text.
                                if (entId >= 0) {
                                    codePoint = iArr[entId];
                                } else {
                                    if (entId == Integer.MIN_VALUE) {
                                        continue;
                                    }
                                    if (entId >= -10) {
                                        throw new RuntimeException("Invalid unescape codepoint after search: " + entId);
                                    }
                                    // Undoes the -(index + 10) encoding, so -12 gives table index
                                    // 2.
                                    int high2 = (entId + 10) * -1;
                                    char[] cArr3 = table.names[high2];
                                    codePoint = iArr[high2];
                                    // Sets ePos to index plus the name length, so the unmatched
                                    // tail stays as text; in "&ampx" at index 0 the entity ends at
                                    // 3 and "x" is kept.
                                    ePos -= ePos - index - cArr3.length;
                                }
                                // entEnd is the index of the reference's last character, so
                                // "&amp;" at index 0 ends at 4.
                                entEnd = ePos - 1;
                            } else {
                                // Numeric reference: "&#" must be followed by at least one more
                                // character.
                                int numStart = index + 2;
                                if (numStart >= count) {
                                    continue;
                                }
                                char prefix = html.charAt(numStart);
                                int hexStart;
                                // hexStart is assigned only when the third character is 'x' or
                                // 'X'. A bare "&#x" at the end of the input falls into the decimal
                                // branch, where 'x' is not a digit and the text is kept.
                                if (prefix != 'x' && prefix != 'X' || (hexStart = index + 3) >= count) {
                                    if (prefix < '0' || prefix > '9') {
                                        continue;
                                    }
                                    int entPos;
                                    for (entPos = numStart; entPos < count; entPos++) {
                                        char c = html.charAt(entPos);
                                        if (c < '0' || c > '9') {
                                            break;
                                        }
                                    }
                                    if (entPos - numStart <= 0) {
                                        continue;
                                    }
                                    // The digits from numStart up to entPos are parsed in base 10
                                    // before entPos is adjusted.
                                    int parsed = EntityParser.parseDigits(numStart, html, entPos, 10);
                                    int lastDigit = entPos - 1;
                                    // Without a closing ';' the reference ends at its last digit,
                                    // so "&#65x" covers four characters and "x" stays. With one,
                                    // "&#65;" covers five.
                                    if (entPos >= count || html.charAt(entPos) != ';') {
                                        entPos = lastDigit;
                                    }
                                    codePoint = EntityParser.checkCodePoint(parsed);
                                    entEnd = entPos;
                                } else {
                                    int entPos;
                                    // Hex digits are accepted in either case, starting just after
                                    // the 'x'.
                                    for (entPos = hexStart; entPos < count; entPos++) {
                                        char c = html.charAt(entPos);
                                        if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
                                            break;
                                        }
                                    }
                                    if (entPos - hexStart <= 0) {
                                        continue;
                                    }
                                    int parsed = EntityParser.parseDigits(hexStart, html, entPos, 16);
                                    int lastDigit = entPos - 1;
                                    if (entPos >= count || html.charAt(entPos) != ';') {
                                        entPos = lastDigit;
                                    }
                                    codePoint = EntityParser.checkCodePoint(parsed);
                                    entEnd = entPos;
                                }
                            }
                        } else {
                            codePoint = 0;
                        }
                        // The builder is created at the first decoded reference, so input without
                        // one is returned as the same String.
                        if (sb == null) {
                            sb = new StringBuilder(count + 5);
                        }
                        // Copies the plain text between the previous reference and this '&'.
                        if (index - len > 0) {
                            sb.append(html, len, index);
                        }
                        // The next copy starts just after this reference.
                        len = entEnd + 1;
                        // Code points above 0xFFFF need a surrogate pair, which Character.toChars
                        // produces.
                        if (codePoint > 0xFFFF) {
                            sb.append(Character.toChars(codePoint));
                        } else if (codePoint < 0) {
                            // A negative value selects an entry of table.pairs that expands to two
                            // code points: -1 picks pairs[0] and -3 picks pairs[2].
                            int[] pair = table.pairs[(-1 * codePoint) - 1];
                            if (pair[0] > 0xFFFF) {
                                sb.append(Character.toChars(pair[0]));
                            } else {
                                sb.append((char) pair[0]);
                            }
                            if (pair[1] > 0xFFFF) {
                                sb.append(Character.toChars(pair[1]));
                            } else {
                                sb.append((char) pair[1]);
                            }
                        } else {
                            sb.append((char) codePoint);
                        }
                        // Jumping to entEnd lets the loop's increment resume at the first
                        // character after the reference.
                        index = entEnd;
                    }
                    // Appends whatever follows the last decoded reference.
                    if (sb != null) {
                        if (count - len > 0) {
                            sb.append(html, len, count);
                        }
                        html = sb.toString();
                    }
                }

                return html;
    }
}
