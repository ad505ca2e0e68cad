/*
 * Accumulates a tag token's name and attributes while the tokeniser scans characters, then commits
 * each finished name/value pair to an Attributes set. Text for a value arrives as fragments: the
 * first is held as a plain String and copied into the builder only when a second fragment follows.
 * finishAttribute commits the current pair and clears the per-attribute buffers, and resetAll
 * clears the whole token for reuse. When position tracking is on, the source offsets of each
 * attribute's name and value are recorded and stored as ranges in the attributes' user data.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.internal.Normalizer;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Range;
import org.jsoup.parser.CharacterReader;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Token$TokenType;

public abstract class TokenBuilder extends ParserToken {
    /**
     * First value fragment kept as-is until another fragment arrives; see appendString and
     * startValue.
     */
    public String pendingText;
    /**
     * Source offsets of the current attribute's name and value. clearBuffers sets them to -1,
     * after which a start keeps the first offset recorded and an end follows the latest one.
     */
    public int attrNameStart;
    public int attrNameEnd;
    public int attrValueStart;
    public int attrValueEnd;
    public String name;
    /**
     * Trimmed, lower-cased form of name, recomputed by setName and appendName every time name
     * changes.
     */
    public String normalizedName;
    /**
     * Null until the first finishAttribute; hasAttributes reports exactly this.
     */
    public Attributes attributes;
    public String pendingAttrName;
    public boolean selfClosing = false;
    public final StringBuilder nameBuilder = new StringBuilder();
    /**
     * Set once a name has begun, even if its text is empty; finishAttribute adds nothing unless it
     * is set.
     */
    public boolean hasAttrName = false;
    public final StringBuilder valueBuilder = new StringBuilder();
    public boolean hasAttrValue = false;
    /**
     * Applies only when no value text was started; it makes the committed value "" instead of
     * null.
     */
    public boolean hasEmptyValue = false;
    public final ParserState tokeniser;
    /**
     * Copied from the tokeniser at construction; when false, the offset fields are never written.
     */
    public final boolean trackPositions;

    public TokenBuilder(Token$TokenType type, ParserState parserState) {
        super(type);
        this.tokeniser = parserState;
        this.trackPositions = parserState.trackPositions;
    }

    @Override
    public void finish() {
        this.resetAll();
    }

    public final void appendChar(char c, int i, int i2) {
        startValue(i, i2);
        valueBuilder.append(c);
    }

    public final void appendCodePoints(final int i, final int i2, final int[] codePoints) {
        startValue(i, i2);
        for (final int codePoint : codePoints) {
            valueBuilder.appendCodePoint(codePoint);
        }
    }

    /**
     * Example with "a" then "b": the first call keeps pendingText "a"; in the second call,
     * startValue moves "a" into valueBuilder, "b" is appended, and the value reads "ab".
     */
    public final void appendString(final String pendingText, final int i, final int i2) {
        startValue(i, i2);
        if (valueBuilder.length() == 0) {
            this.pendingText = pendingText;
        }
        else {
            valueBuilder.append(pendingText);
        }
    }

    public final void appendName(final String s) {
        // NUL characters become U+FFFD; the fragment is appended to any name built so far, and the
        // normalized form is recomputed from the whole name.
        String name = s.replace('\0', '\ufffd');
        final String name2 = this.name;
        if (name2 != null) {
            name = name2.concat(name);
        }
        this.name = name;
        final ParseSettings htmlDefault = ParseSettings.htmlDefault;
        this.normalizedName = Normalizer.lowerCase(name.trim());
    }

    // moves any pending attribute name into the builder and records the name's source range
    public final void newAttribute(final int start, final int end) {
        this.hasAttrName = true;
        if (this.pendingAttrName != null) {
            this.nameBuilder.append(this.pendingAttrName);
            this.pendingAttrName = null;
        }
        if (this.trackPositions) {
            this.attrNameStart = ((this.attrNameStart > -1) ? this.attrNameStart : start);
            this.attrNameEnd = end;
        }
    }

    /**
     * Called before every value append: it marks the value as present and flushes pendingText into
     * valueBuilder so that fragments keep their order.
     */
    public final void startValue(final int start, final int end) {
        this.hasAttrValue = true;
        if (this.pendingText != null) {
            this.valueBuilder.append(this.pendingText);
            this.pendingText = null;
        }
        if (this.trackPositions) {
            this.attrValueStart = ((this.attrValueStart > -1) ? this.attrValueStart : start);
            this.attrValueEnd = end;
        }
    }

    public final boolean hasAttributes() {
        return this.attributes != null;
    }

    public final void setName(final String name) {
        this.name = name;
        final ParseSettings htmlDefault = ParseSettings.htmlDefault;
        this.normalizedName = Normalizer.lowerCase(name.trim());
    }

    public final void finishAttribute() {
        if (this.attributes == null) {
            this.attributes = new Attributes();
        }
        // A started name is required, and only while the set holds fewer than 512 entries, so at
        // most 512 are added; past that, attributes are dropped but the buffers are still cleared.
        if (this.hasAttrName && this.attributes.size() < 512) {
            String lowerCase;
            // Name text comes from the builder when it holds anything, otherwise from
            // pendingAttrName; a name that is blank after trimming is skipped.
            if (this.nameBuilder.length() > 0) {
                lowerCase = this.nameBuilder.toString();
            }
            else {
                lowerCase = this.pendingAttrName;
            }
            final String trim = lowerCase.trim();
            if (trim.length() > 0) {
                String pendingText;
                // Value resolution: builder text, else pending text when a value was started; ""
                // when only hasEmptyValue is set; otherwise null, which gives a valueless
                // attribute.
                if (this.hasAttrValue) {
                    if (this.valueBuilder.length() > 0) {
                        pendingText = this.valueBuilder.toString();
                    }
                    else {
                        pendingText = this.pendingText;
                    }
                }
                else if (this.hasEmptyValue) {
                    pendingText = "";
                }
                else {
                    pendingText = null;
                }
                this.attributes.add(trim, pendingText);
                if (this.trackPositions && this.hasPositions()) {
                    final ParserState parserState = ((TagToken) this).tokeniser;
                    final CharacterReader reader = parserState.reader;
                    final boolean preserveAttributeCase = parserState.settings.preserveAttributeCase();
                    Map map;
                    // Ranges are kept in a map stored in the attributes' user data under
                    // "jsoup.attrs", created on first use.
                    if ((map = (Map) this.attributes.userData("jsoup.attrs")) == null) {
                        map = new HashMap();
                        this.attributes.userData("jsoup.attrs", map);
                    }
                    String lowerCase2 = trim;
                    // The key is lower-cased unless the settings preserve attribute case, and only
                    // the first occurrence of a key records its range.
                    if (!preserveAttributeCase) {
                        lowerCase2 = Normalizer.lowerCase(trim);
                    }
                    if (!map.containsKey(lowerCase2)) {
                        if (!this.hasAttrValue) {
                            // An attribute with no value gets an empty value range placed at the
                            // end of its name.
                            this.attrValueStart = (this.attrValueEnd = this.attrNameEnd);
                        }
                        final int attrNameStart = this.attrNameStart;
                        final Range.Position position = new Range.Position(attrNameStart, reader.lineNumber(attrNameStart), reader.columnNumber(this.attrNameStart));
                        final int attrNameEnd = this.attrNameEnd;
                        final Range.Position position2 = new Range.Position(attrNameEnd, reader.lineNumber(attrNameEnd), reader.columnNumber(this.attrNameEnd));
                        final int attrValueStart = this.attrValueStart;
                        final Range.Position position3 = new Range.Position(attrValueStart, reader.lineNumber(attrValueStart), reader.columnNumber(this.attrValueStart));
                        final int attrValueEnd = this.attrValueEnd;
                        final Range.Position position4 = new Range.Position(attrValueEnd, reader.lineNumber(attrValueEnd), reader.columnNumber(this.attrValueEnd));
                        map.put(lowerCase2, new Range.AttributeRange(new Range(position, position2), new Range(position3, position4)));
                    }
                }
            }
        }
        // Buffers are cleared whether or not an attribute was added, so the next attribute starts
        // from empty state.
        this.clearBuffers();
    }

    /**
     * Returns this so that a reset can be chained when the token is reused.
     */
    public TokenBuilder resetAll() {
        this.startPos = -1;
        this.endPos = -1;
        this.name = null;
        this.normalizedName = null;
        this.selfClosing = false;
        // Dropping the set makes hasAttributes false until finishAttribute creates a new one.
        this.attributes = null;
        this.clearBuffers();
        return this;
    }

    public final void clearBuffers() {
        ParserToken.reset(this.nameBuilder);
        this.pendingAttrName = null;
        this.hasAttrName = false;
        ParserToken.reset(this.valueBuilder);
        this.pendingText = null;
        this.hasEmptyValue = false;
        this.hasAttrValue = false;
        // Resetting the offsets to -1 lets the next newAttribute or startValue take its start from
        // the first offset it sees.
        if (this.trackPositions) {
            this.attrValueEnd = -1;
            this.attrValueStart = -1;
            this.attrNameEnd = -1;
            this.attrNameStart = -1;
        }
    }
}
