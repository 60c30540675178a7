/*
 * Adds the app's shared request fields to a caller's parameter map, then signs the map with an
 * uppercase MD5 of the sorted parameters plus a cached key.
 */
package dfcx.elearning.http;

import android.text.TextUtils;

import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.MD5Utils;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.TempValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonParams {
    /**
     * @param params 带基础参数的params
     * @return
     */
    public static HashMap<String, String> getParams(HashMap<String, String> params) {
        String skey = SPCacheUtils.getSkey();
        String source = "3";
        if (!TextUtils.isEmpty(skey)) {
            params.put("skey", skey);
        } else {
            params.put("skey", "");
        }
        long currentTime = System.currentTimeMillis();
        params.put("userId", String.valueOf(SPCacheUtils.getUserId()));
        params.put("source", source);
        params.put("reqTime", String.valueOf(currentTime));
        if (!TextUtils.isEmpty(TempValue.getVersionName())) {
            //版本名
            params.put("verName", TempValue.getVersionName());
        } else {
            params.put("verName", "");
        }
        if (!TextUtils.isEmpty(TempValue.getModel())) {
            //手机型号
            params.put("model", TempValue.getModel());
        } else {
            params.put("model", "");
        }
        //签名
        String sign = CommonParams.createLinkString(params);
        params.put("sign", sign);
        LogUtil.d("CommonParams", params.toString());
        return params;
    }

    /**
     * 签名
     *
     * @param params
     * @return
     */
    private static String createLinkString(Map<String, String> params) {
        // Keys are sorted in String natural order, which is case-sensitive. Empty values are
        // skipped and the others trimmed. For {c=3, a=1, b=""} the text is "a=1&c=3", and then
        // "&key=" plus the cached sign is appended. If the last key's value is empty, the & after
        // the previous pair stays, giving "a=1&&key=…".
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        String prestr = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                value = value.trim();
                if (i == keys.size() - 1) {
                    // 拼接时，不包括最后一个&字符
                    prestr = prestr + key + "=" + value;
                } else {
                    prestr = prestr + key + "=" + value + "&";
                }
            }
        }
        //签名
        prestr = prestr + "&key=" + SPCacheUtils.getSign();
        String s = MD5Utils.MD5(prestr);
        if (!TextUtils.isEmpty(s)) {
            return s.toUpperCase();
        } else {
            return "sign";
        }
    }
}
