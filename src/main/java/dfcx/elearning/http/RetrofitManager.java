/*
 * Holds the single Retrofit instance that the app's API interfaces are created from, built the
 * first time getInstance is called. Its OkHttp client runs the common interceptor before a logging
 * interceptor that prints full request and response bodies. Responses are decoded through the
 * custom Gson converter and returned as RxJava Observables.
 */
package dfcx.elearning.http;

import dfcx.elearning.BuildConfig;
import dfcx.elearning.api.ConfigurationApi;
import dfcx.elearning.http.converter.CustomGsonConverterFactory;
import dfcx.elearning.utils.LogUtil;

import java.io.ObjectStreamException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    /**
     * Connect timeout in seconds. DEFAULT_READ_OUT, also in seconds, is used for both the write
     * and the read timeout.
     */
    private static final int DEFAULT_TIME_OUT = 5;
    private static final int DEFAULT_READ_OUT = 10;
    private Retrofit mRetrofit;
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogUtil.i("HTTP", " retrofit " + message);
        }
    });
    private RetrofitManager() {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_READ_OUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_READ_OUT, TimeUnit.SECONDS);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added, so the logger sees each
        // request after HttpCommonInterceptor has changed it.
        httpClientBuilder.addInterceptor(new HttpCommonInterceptor.Builder().build());
        httpClientBuilder.addInterceptor(loggingInterceptor);
        mRetrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                // The one setting of the server address: the system property elearning.baseUrl
                // when it is set (the start and the tests point it at the backend replacement).
                .baseUrl(System.getProperty("elearning.baseUrl", BuildConfig.MAIN_URL))
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static RetrofitManager getInstance() {
        // The holder class is initialized on first access, and the JVM guarantees this happens
        // once, even across threads.
        return SingletonHolder.retrofitManager;
    }

    /**
     * Each call builds a new service proxy, and all proxies share the same client, base URL and
     * converters.
     */
    public <T> T create(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }

    public ConfigurationApi create() {
        return mRetrofit.create(ConfigurationApi.class);
    }

    /**
     * 反序列化时返回已有的单例对象
     */
    private Object readResolve() throws ObjectStreamException {
        return SingletonHolder.retrofitManager;
    }

    private static class SingletonHolder {
        private static final RetrofitManager retrofitManager = new RetrofitManager();
    }
}
