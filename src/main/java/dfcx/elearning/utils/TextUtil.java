/*
 * Number rounding and a letter-plus-digit check for strings.
 */
package dfcx.elearning.utils;

import java.math.BigDecimal;

public class TextUtil {

    public static BigDecimal formatFloat(float fl) {
        // new BigDecimal(float) keeps the float's exact binary value, so 1.005f (about 1.0049999)
        // rounds half-up to 1.00, not 1.01.
        return new BigDecimal(fl).setScale(2, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * True only when at least one digit and at least one letter occur; other characters are
     * allowed, an empty string gives false, and isLetter also counts non-Latin letters.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        boolean isRight = isDigit && isLetter;
        return isRight;
    }


}
