package dfcx.elearning.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client-wide interceptor added first in RetrofitManager. The app sets no common headers here
 * (the shared parameters are added per request by CommonParams), so the request goes on as it is.
 */
public class HttpCommonInterceptor implements Interceptor {

    private HttpCommonInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }

    public static class Builder {

        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor();
        }
    }
}
