/*
 * Turns a response body into the requested type after first reading it as NetBaseBean. It posts a
 * LoginOutEvent for session-expiry codes and nulls an empty-string content before decoding.
 */
package dfcx.elearning.http.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import dfcx.elearning.entity.LoginOutEvent;
import dfcx.elearning.entity.NetBaseBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // The body can be read only once, so it is kept as a String and reused for each parse.
        String response = value.string();
        //将响应体解析为基础响应对象
        NetBaseBean netBaseBean = gson.fromJson(response, NetBaseBean.class);
        try {
            //1004、1005 为登录失效，通知退出登录
            if (netBaseBean.getResultCode() == 1004 || netBaseBean.getResultCode() == 1005) {
                // For these codes nothing is decoded, and convert returns null after the event is
                // posted.
                EventBus.getDefault().post(new LoginOutEvent(netBaseBean.getResultMsg()));
            } else {
                if (netBaseBean.getContent() instanceof String && TextUtils.isEmpty((CharSequence) netBaseBean.getContent())) {
                    //content 为空字符串时置为null，否则格式化会报错
                    netBaseBean.setContent(null);
                    return adapter.fromJson(gson.toJson(netBaseBean));
                } else {
                    //content有数据，直接解析返回对象
                    return adapter.fromJson(response);
                }
            }
        } catch (Exception e) {
            // On any decode failure the content is dropped and only the envelope is decoded.
            e.printStackTrace();
            netBaseBean.setContent(null);
            return adapter.fromJson(gson.toJson(netBaseBean));
        } finally {
            // Runs after every path through the try, including its returns.
            value.close();
        }
        return null;
    }
}
