/*
 * Decodes a hex literal once, when the class loads, into a shared ByteString; the getter returns
 * that same instance.
 */
package util.bytes;

import okio.ByteString;

public abstract class ByteStrings {
    public static final ByteString prefixBytes = ByteString.Companion.decodeHex("000000ffff");

	
	public static final ByteString getPrefixBytes() {
		return prefixBytes;
	}

}
