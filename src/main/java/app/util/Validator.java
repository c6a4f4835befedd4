/*
 * Holds precompiled regular expressions for common input checks, plus helpers that treat blank
 * text and empty collections the same way.
 */
package app.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.regex.Pattern;

public abstract class Validator
{
    /**
     * When matched as a whole, this is exactly 11 characters: a 1 followed by ten digits.
     */
    public static Pattern phonePattern = Pattern.compile("1[0-9]{10}");
    /**
     * Accepts 6 to 15 characters from outside the class, which excludes the parenthesis characters
     * as well as the CJK range.
     */
    public static Pattern passwordPattern = Pattern.compile("[^(\\u4e00-\\u9fa5)]{6,15}");
    public static Pattern usernamePattern = Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]{1,16}");
    /**
     * The * quantifier lets this also match the empty string.
     */
    public static Pattern digitsPattern = Pattern.compile("[0-9]*");
    public static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    public static Pattern letterPattern = Pattern.compile("[a-zA-Z]");
    public static Pattern punctuationPattern = Pattern.compile("\\p{P}");
    public static Pattern emailPattern = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");

    public static boolean isBlankText(CharSequence charSequence)
    {
        try
        {
            // Treats null, empty text, whitespace-only text and the word "null" in any letter case
            // as blank.
            if (TextUtils.isEmpty(charSequence) || charSequence.equals(" ") || charSequence.toString().trim().equals("") || charSequence.toString().trim().equalsIgnoreCase("null"))
                return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isEmptyCollection(Collection collection)
    {
        return collection == null || collection.size() == 0;
    }
}
