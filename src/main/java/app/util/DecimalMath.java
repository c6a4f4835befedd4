/*
 * Performs decimal arithmetic, rounding, formatting and comparison on numbers given mostly as
 * strings, routing them through BigDecimal rather than binary floating point. Blank input is
 * turned into "0" by emptyToZero, and unparsable input becomes zero in toBigDecimal, so many
 * methods return a number instead of failing on bad text. Negative scales, zero divisors in the
 * integer-scaling helpers and null input to methods that read the string directly still throw.
 * Double arguments are first turned into their Double.toString text, so the short decimal form is
 * rounded rather than the exact binary value.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 十进制数值运算工具类
 */
public abstract class DecimalMath
{
    /**
     * 把 String 转换成 BigDecimal（无法解析时返回 0）
     */
    public static BigDecimal toBigDecimal(String numberString)
    {
        // Any parse failure, including null or text like "abc", yields zero instead of an
        // exception.
        try
        {
            return new BigDecimal(numberString);
        }
        catch (Exception e)
        {
            return new BigDecimal("0");
        }
    }


    /**
     * 处理空值
     */
    public static String emptyToZero(String value)
    {
        // TextUtils.isEmpty covers null and empty text; whitespace-only text is passed through and
        // later becomes zero in toBigDecimal.
        if (TextUtils.isEmpty(value))
            value = "0";
        return value;
    }


    /**
     * 格式化浮点型
     */
    public static String formatFloat(float value, int newScale, boolean removeZeros)
    {
        if (newScale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        // Going through String.valueOf(float) uses the float's shortest decimal text, so 1.005f at
        // scale 2 rounds from 1.005 to "1.01" instead of from its binary value just below 1.005.
        BigDecimal val = toBigDecimal(String.valueOf(Float.parseFloat(emptyToZero(String.valueOf(value)))));
        if (removeZeros)
        {
            // stripTrailingZeros drops the zeros that setScale padded on, so 1.5f at scale 2 gives
            // "1.5"; toPlainString keeps a stripped 100 as "100" rather than "1E+2".
            return val.setScale(newScale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        }
        else
        {
            return val.setScale(newScale, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
    }


    /**
     * 格式化小数,保留小数位尾部的0
     */
    public static String formatDecimal(String value, int newScale)
    {
        return formatDecimalOptions(value, newScale, false);
    }

    /**
     * 格式化小数
     */
    public static String formatDecimalOptions(String value, int newScale, boolean removeZeros)
    {
        if (newScale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }
        // Blank becomes "0", so formatDecimal("", 2) returns "0.00".
        String dValue = emptyToZero(value);
        if (removeZeros)
        {
            return toBigDecimal(dValue).setScale(newScale,
                BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        }
        else
        {
            return toBigDecimal(dValue).setScale(newScale,
                BigDecimal.ROUND_HALF_UP).toPlainString();
        }
    }

    public static String toSafeString(BigDecimal value)
    {
        if (value == null)
            return "0";
        // Rejects values with more than 1000 significant digits before setScale builds the full
        // plain string.
        if (value.precision() > 1000)
        {
            throw new IllegalArgumentException("数值过大，可能导致 OOM");
        }
        // The result always has exactly 15 decimal places, padded with zeros where needed.
        return value.setScale(15, RoundingMode.HALF_UP).toPlainString();
    }


    public static BigDecimal addDecimal(String v1, String v2)
    {
        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        return toBigDecimal(d1).add(toBigDecimal(d2));
    }

    public static String addScaled(String v1, String v2, int scale)
    {
        if (scale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }

        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        // The sum is exact before the single rounding step, e.g. "1.005" plus "0" at scale 2 gives
        // "1.01".
        return addDecimal(d1, d2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }


    public static String subtractScaled(String v1, String v2, int scale)
    {
        if (scale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }
        // Any exception from the subtraction or the rounding makes the result "0", so callers
        // cannot tell a failure from a real zero.
        try
        {
            return subtractDecimal(v1, v2).setScale(scale,
                BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        catch (Exception e)
        {
            return "0";
        }
    }


    public static BigDecimal subtractDecimal(String v1, String v2)
    {
        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        return toBigDecimal(d1).subtract(toBigDecimal(d2));
    }

    public static BigDecimal multiplyDecimal(String v1, String v2)
    {
        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        return toBigDecimal(d1).multiply(toBigDecimal(d2));
    }

    /**
     * 相乘后保留新的小数位数
     * 四舍五入（与人的四舍五入习惯相同）
     */
    public static BigDecimal multiplyScaled(String v1, String v2,
                                            int newScale)
    {
        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        if (newScale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }

        // Rounds only after the exact product is formed, e.g. "2.5" times "3" at scale 0 is 7.5,
        // which HALF_UP turns into 8.
        return toBigDecimal(d1).multiply(toBigDecimal(d2)).setScale(newScale,
            BigDecimal.ROUND_HALF_UP);
    }

    public static String multiplyToString(String v1, String v2,
                                          int newScale)
    {
        return multiplyScaled(v1, v2, newScale).toPlainString();
    }


    public static double roundDouble(double v1, int newScale)
    {
        if (newScale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }

        // Double.toString gives the shortest decimal text, so 2.675 rounds to 2.68 at scale 2 even
        // though its binary value is slightly below 2.675.
        return toBigDecimal(Double.toString(v1)).setScale(newScale,
            BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Finds the largest multiple of v2 that does not exceed v1 by scaling both values to integers
     * and counting down from v1. For example, "1.0" and "0.3" become 10 and 3, the loop stops at
     * 9, and the result is 0.9. A v1 at or below zero returns 0.0, a v2 that scales to zero makes
     * the % throw ArithmeticException, and the loop can run up to iV1 times.
     */
    public static double findMultipleOf(String v1, String v2)
    {
        // Counts the digits after the dot: "12.340" gives ".340", whose length 4 minus 1 is scale
        // 3; the larger of the two scales is then used for both values.
        int scale1 = v1.contains(".") ? v1.substring(v1.indexOf("."), v1.length()).length() - 1 : 0;
        int scale2 = v2.contains(".") ? v2.substring(v2.indexOf("."), v2.length()).length() - 1 : 0;
        if (scale1 < scale2)
        {
            scale1 = scale2;
        }

        // powerOfTen allows at most nine decimal places, and each scaled value must fit in an int
        // because Math.round's long result is cast.
        double power = powerOfTen(scale1);
        int iV1 = (int) Math.round(Double.valueOf(v1) * power);
        int iV2 = (int) Math.round(Double.valueOf(v2) * power);
        for (int i = iV1; i > 0; i--)
        {
            if (i % iV2 == 0)
            {
                return roundDouble(divideDouble(i, power), scale1);
            }
        }

        return 0.0D;
    }


    /**
     * 两数相除是否可以整除
     */
    public static boolean isDivisible(String v1, String v2)
    {
        String vv1 = v1;
        String vv2 = v2;
        // Blank covers null, whitespace and the text "null", all of which are treated as zero.
        if (Validator.isBlankText(vv1))
        {
            vv1 = "0";
        }

        if (Validator.isBlankText(vv2))
        {
            vv2 = "0";
        }

        int scale1 = vv1.contains(".") ? vv1.substring(vv1.indexOf("."), vv1.length()).length() - 1 : 0;
        int scale2 = vv2.contains(".") ? vv2.substring(vv2.indexOf("."), vv2.length()).length() - 1 : 0;
        // Both values are scaled by ten to the power of the larger scale, e.g. "1.5" and "0.5" use
        // 10 and test 15 % 5 == 0, which is true.
        String multiplier = String.valueOf(powerOfTen(scale1 < scale2 ? scale2 : scale1));

        // A divisor that scales to zero throws ArithmeticException, and a scaled value beyond the
        // int range makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(multiplyScaled(vv1, multiplier, 0).setScale(0, RoundingMode.HALF_UP).toString()) % Integer.valueOf(multiplyScaled(vv2, multiplier,
            0).setScale(0, RoundingMode.HALF_UP).toString()) == 0;
    }


    /**
     * v1 是否大于 v2
     */
    public static boolean isGreater(String v1, String v2)
    {
        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        // Unparsable text compares as zero, so isGreater("abc", "-1") is true.
        return toBigDecimal(d1).compareTo(toBigDecimal(d2)) > 0;
    }


    public static String divideString(String v1, String v2)
    {
        return divideStringScaled(v1, v2, 15);
    }


    public static String divideStringScaled(String v1, String v2, int scale)
    {
        if (scale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }
        // The zero test uses the raw v2, so a null, blank or unparsable divisor counts as zero and
        // returns "0" without dividing.
        if (toBigDecimal(v2).compareTo(BigDecimal.ZERO) == 0)
        {
            return "0";
        }
        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);
        // Rounds the quotient to the requested scale, e.g. "1" divided by "3" at scale 2 gives
        // "0.33".
        return toBigDecimal(d1).divide(toBigDecimal(d2),
            scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }


    public static double divideDouble(double v1, double v2)
    {
        return divideDoubleScaled(v1, v2, 15);
    }

    public static double divideDoubleScaled(double v1, double v2, int scale)
    {
        if (scale < 0)
        {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }

        BigDecimal d1 = toBigDecimal(Double.toString(v1));
        BigDecimal d2 = toBigDecimal(Double.toString(v2));
        // A zero divisor returns 0.0 instead of throwing.
        if (d2.compareTo(BigDecimal.ZERO) == 0)
        {
            return 0.0D;
        }
        return d1.divide(d2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 比较两个值是否相等
     */
    public static boolean isEqual(String v1, String v2)
    {
        // Either value being blank gives false, even when both are blank; compareTo ignores scale,
        // so "1.0" equals "1", and two unparsable strings both become zero and compare equal.
        return !Validator.isBlankText(v1) && !Validator.isBlankText(v2) && toBigDecimal(v1).compareTo(toBigDecimal(v2)) == 0;
    }


    public static boolean isPositive(String value)
    {
        if (Validator.isBlankText(value)) return false;
        // Unparsable text becomes zero, so it counts as neither positive nor negative.
        return toBigDecimal(value).compareTo(BigDecimal.ZERO) > 0;
    }

    public static boolean isNegative(String value)
    {
        if (Validator.isBlankText(value)) return false;
        return toBigDecimal(value).compareTo(BigDecimal.ZERO) < 0;
    }


    public static String remainderScaled(String v1, String v2, int scale)
    {
        if (scale < 0)
        {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        String d1 = emptyToZero(v1);
        String d2 = emptyToZero(v2);

        // The BigDecimal remainder takes the sign of the dividend, e.g. "-7" and "2" at scale 1
        // give "-1.0"; a zero divisor throws ArithmeticException.
        return toBigDecimal(d1).remainder(toBigDecimal(d2)).setScale(scale,
            BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String remainder2(String v1, String v2)
    {
        int scale1 = v1.contains(".") ? v1.substring(v1.indexOf("."), v1.length()).length() - 1 : 0;
        int scale2 = v2.contains(".") ? v2.substring(v2.indexOf("."), v2.length()).length() - 1 : 0;
        if (scale1 < scale2)
        {
            scale1 = scale2;
        }
        // Uses the same integer scaling as findMultipleOf, so a v2 that scales to zero makes the %
        // throw ArithmeticException.
        double power = powerOfTen(scale1);
        int iV1 = (int) Math.round(Double.valueOf(v1) * power);
        int iV2 = (int) Math.round(Double.valueOf(v2) * power);
        // For example "7.5" and "2" give 75 % 20 = 15, and 15 / 10 returns "1.5".
        return String.valueOf(divideDouble(iV1 % iV2, power));
    }

    public static double addDouble(double d1, double d2)
    {
        String i1 = Double.toString(d1);
        String i2 = Double.toString(d2);
        // Adding the decimal texts gives 0.1 + 0.2 = 0.3 rather than the double sum
        // 0.30000000000000004.
        return toBigDecimal(i1).add(toBigDecimal(i2)).doubleValue();
    }


    public static int powerOfTen(int digits)
    {
        if (digits == 0)
        {
            return 1;
        }
        else if (digits >= 1 && digits <= 9)
        {
            // Limited to nine digits because 10 to the tenth exceeds Integer.MAX_VALUE,
            // 2147483647.
            return (int) Math.pow(10.0D, (double) digits);
        }
        else
        {
            throw new IllegalArgumentException("The number of digits is out of range for an int result.");
        }
    }
}
