/*
 * Rounds ratings up to whole numbers for star display.
 */
package dfcx.elearning.utils;

/**
 * 数字工具类
 */

public class NumberUtils {

    //有小数部分时向上取整，得到星星数
    public static int getStarNum(float star){
        int i = (int) star;
        if (star>i){
            return i+1;
        }
        return i;
    }

    /**
     * Rounds up based only on the first decimal digit: 3.25 gives A 32, B 2, result 4; 3.05 gives
     * A 30, B 0, result 3.
     */
    public static int getEnterFloat(float star){
        int A=(int) (star * 10);
        int B=A%10;
        if (B > 0) {
            return A / 10 + 1;
        } else {
            return A / 10;
        }

    }
}
