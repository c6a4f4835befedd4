/*
 * Scans a CharArrayBuffer between a ParserCursor's position and its upper bound. parseToken
 * alternates skipWhitespace and copyContent, and each advances the cursor past what it consumed.
 * The scan stops at a delimiter or the bound, without consuming the delimiter.
 */
package http.tokenizer;

import cz.msebera.android.httpclient.message.ParserCursor;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.util.BitSet;

public class TokenParser {
    public static final TokenParser INSTANCE = new TokenParser();

    /**
     * Only space, tab, CR and LF count; other Unicode spaces are copied as ordinary characters.
     */
    public static boolean isWhitespace(char ch) {
        return (ch == ' ') || (ch == '\t') || (ch == '\r') || (ch == '\n');
    }

    public void copyContent(CharArrayBuffer buf, ParserCursor cursor, BitSet delimiters, StringBuilder dst) {
        int pos = cursor.getPos();
        int indexFrom = cursor.getPos();
        int indexTo = cursor.getUpperBound();
        // Stops before the first delimiter or whitespace; with a null delimiter set, only
        // whitespace ends the copy.
        for (int i = indexFrom; i < indexTo; i += 1) {
            char current = buf.charAt(i);
            if ((delimiters != null && delimiters.get(current)) || isWhitespace(current)) {
                break;
            } else {
                pos += 1;
                dst.append(current);
            }
        }
        // Leaves the cursor on the stopping character, so the caller sees it next.
        cursor.updatePos(pos);
    }

    // Reads words up to a delimiter, joining whitespace-separated words with a single space.
    public String parseToken(CharArrayBuffer buf, ParserCursor cursor, BitSet delimiters) {
        boolean whitespacePresent = false;
        StringBuilder dst = new StringBuilder();
        // The loop ends because every branch either breaks or advances the cursor at least one
        // character. Example: with ';' as delimiter, "  foo  bar;x" gives "foo bar" and leaves the
        // cursor on ';'.
        while (true) {
            if (cursor.atEnd()) break;
            char current = buf.charAt(cursor.getPos());
            if ((delimiters != null && delimiters.get(current))) {
                break;
            } else if (isWhitespace(current)) {
                skipWhitespace(buf, cursor);
                whitespacePresent = true;
            } else {
                // The length check keeps leading whitespace from adding a space. Trailing
                // whitespace sets the flag with no word after it, so no trailing space appears.
                if (whitespacePresent && (dst.length() > 0)) {
                    dst.append(' ');
                }
                copyContent(buf, cursor, delimiters, dst);
                whitespacePresent = false;
            }
        }
        return (dst.toString());
    }

    public void skipWhitespace(CharArrayBuffer buf, ParserCursor cursor) {
        int pos = cursor.getPos();
        int indexFrom = cursor.getPos();
        int indexTo = cursor.getUpperBound();
        for (int i = indexFrom; i < indexTo; i += 1) {
            char current = buf.charAt(i);
            if (isWhitespace(current))
                pos += 1;
            else {
                break;
            }
        }
        cursor.updatePos(pos);
    }
}
