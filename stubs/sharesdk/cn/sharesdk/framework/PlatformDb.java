package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's PlatformDb (not served): the signed-in account of a platform. Sign-in
 * is not available in the stand-in, so it stays empty: the getters return null and
 * exportData() "{}".
 */
public class PlatformDb {

    private final Map<String, String> data = new HashMap<>();

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getToken() {
        return data.get("token");
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }

    void clear() {
        data.clear();
    }
}
