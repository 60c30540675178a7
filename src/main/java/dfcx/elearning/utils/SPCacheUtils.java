/*
 * Stores and reads simple values in SharedPreferences, using a separate private file per value
 * type named "string", "boolean", "int", "float" or "long". A value must be read with the getter
 * of the type it was written with, or it will not be found. Writes use commit(), which saves
 * synchronously and ignores the returned success flag. The login getters read the same files
 * through the application context, so they see values saved by putString or putInt under the
 * matching keys.
 */
package dfcx.elearning.utils;

import android.content.Context;
import android.content.SharedPreferences;

import dfcx.elearning.MyAppliction;

/**
 * SharedPreferences工具类
 */

public class SPCacheUtils {


    /**
     * Also the name of the preferences file holding all string values.
     */
    public static final String STRING = "string";

    /**
     * 保存一个String类型的数据
     */
    public static void putString(Context context, String key, String value) {

        SharedPreferences preferences = context.getSharedPreferences(STRING, Context.MODE_PRIVATE);
        // Passing null as value removes the key, per the SharedPreferences contract.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 获取一个String类型的数据
     */
    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(STRING, Context.MODE_PRIVATE);
        // Missing keys return "" rather than null.
        return preferences.getString(key, "");
    }



    /**
     * 删除上面的数据
     */
    public static void removeString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(STRING, Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }


    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("boolean", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("boolean", Context.MODE_PRIVATE);
        // Missing keys read as false, which cannot be told apart from a stored false.
        return preferences.getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int value) {

        SharedPreferences preferences = context.getSharedPreferences("int", Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences("float", Context.MODE_PRIVATE);
        preferences.edit().putFloat(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences("long", Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * The caller supplies the default; getInt and getFloat follow the same pattern for their own
     * files.
     */
    public static long getLong(Context context, String key, long defValues) {
        SharedPreferences preferences = context.getSharedPreferences("long", Context.MODE_PRIVATE);
        return preferences.getLong(key, defValues);
    }

    public static int getInt(Context context, String key, int defValues) {
        SharedPreferences preferences = context.getSharedPreferences("int", Context.MODE_PRIVATE);
        return preferences.getInt(key, defValues);
    }

    public static float getFloat(Context context, String key, float defValues) {
        SharedPreferences preferences = context.getSharedPreferences("float", Context.MODE_PRIVATE);
        return preferences.getFloat(key, defValues);
    }



    /**
     * 获取登录信息
     */
    public static String getSkey() {
        // Reads key "UserSkey" from the "string" file; "" means nothing has been saved.
        SharedPreferences sharedPreferences = MyAppliction.getApplication().getSharedPreferences("string", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("UserSkey", "");
        return string;
    }

    /**
     * 获取登录用户id
     */
    public static int getUserId() {
        // Reads "user_id" from the "int" file, so it must have been written with putInt; 0 when
        // absent.
        SharedPreferences sharedPreferences = MyAppliction.getApplication().getSharedPreferences("int", Context.MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("user_id", 0);
        return user_id;
    }

    /**
     * 获取登录用户名
     */
    public static String getUserName() {
        // Note the mixed-case key "user_Name"; it must match the key used when saving.
        SharedPreferences sharedPreferences = MyAppliction.getApplication().getSharedPreferences("string", Context.MODE_PRIVATE);
        String user_name = sharedPreferences.getString("user_Name", "");
        return user_name;
    }

    /**
     * 获取用户积分
     */
    public static float getUserIntegral() {
        // Reads "user_integral" from the "float" file, and returns 0 when absent.
        SharedPreferences sharedPreferences = MyAppliction.getApplication().getSharedPreferences("float", Context.MODE_PRIVATE);
        float user_integral = sharedPreferences.getFloat("user_integral", 0);
        return user_integral;
    }

    /**
     * 获取签名值
     */
    public static String getSign() {
        SharedPreferences sharedPreferences = MyAppliction.getApplication().getSharedPreferences("string", Context.MODE_PRIVATE);
        // Falls back to a fixed default string when no "sign" has been saved.
        String sign = sharedPreferences.getString("sign", "YOUR_SIGN_KEY");
        return sign;
    }

}
