/*
 * Limits an EditText's total length and rejects input with characters outside an allowed set.
 * Android calls filter for each edit, and the filter decides in a fixed order. It first checks
 * remaining room, which shows the stored message when full. Then it checks forbidden characters,
 * then whether the whole insertion fits, else it truncates. Returning null keeps the edit as
 * typed, and returning "" drops it.
 */
package dfcx.elearning.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import dfcx.elearning.course96k.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyLengthFilter implements InputFilter {
    private final int mMax;
    private Context context;
    /**
     * Matches any single character NOT in the allowed set of ASCII letters and digits, listed
     * punctuation and CJK ideographs; one match anywhere in the source rejects the whole
     * insertion.
     */
    Pattern pattern = Pattern.compile("[^a-zA-Z0-9~!@#$%^&*()_+<>?:,./;’，。、‘：“《》？~！@#￥%……（）\\u4E00-\\u9FA5_]");
    private String mString;

    public MyLengthFilter(int max, Context context, String charSequence) {
        mMax = max;
        this.context = context;
        this.mString = charSequence;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // The matcher scans the whole src, not only the start..end range being inserted.
        Matcher matcher = pattern.matcher(src);
        // 源字符串长度 end-start
        // 目标字符串长度 dest.length()
        // 目标字符串将要被替换的长度 dend-dstart
        // 预计替换后的长度：源字符串长度 + 目标字符串长度 - 被替换的长度
        int keep = mMax - (dest.length() - (dend - dstart));
        // With no room left the edit is dropped and the message passed to the constructor is
        // shown; this check runs before the character check, so the toast wins.
        if (keep <= 0) {
            ToastUtil.showShort(mString);
            return "";
        } else if (matcher.find()) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // Truncation example: max 10, dest length 8, nothing replaced gives keep 2; pasting
            // "abcd" (start 0, end 4) makes keep 2 and returns "ab".
            keep += start;
            // If the last kept char is the first half of a surrogate pair, it is dropped too so an
            // emoji is not split; if that leaves nothing, the edit is rejected.
            if (Character.isHighSurrogate(src.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return src.subSequence(start, keep);
        }
    }

    public int getMax() {
        return mMax;
    }
}
