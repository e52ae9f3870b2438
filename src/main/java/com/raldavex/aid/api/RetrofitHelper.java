/*
 * Builds one Retrofit-backed BaseService for the app and hands it out through getBaseApi. The
 * OkHttp client shared by every call logs each request and response via LogInterceptor and gives
 * up after 30 seconds to connect or to read. The base URL comes from the aid.server.url system
 * property, falling back to Constants.BASE_URL. Only the first call uses that URL, because the
 * Retrofit instance and the service are then cached in static fields.
 */
package com.raldavex.aid.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.raldavex.aid.utils.LogUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    public static final String TAG = RetrofitHelper.class.getSimpleName();
    static BaseService mBaseService;
    static Retrofit mBaseRetrofit;
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new LogInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static BaseService getBaseApi() {
        return getBaseServiceApi(BaseService.class, System.getProperty("aid.server.url", Constants.BASE_URL));
    }

    private RetrofitHelper() {

    }

    private static BaseService getBaseServiceApi(Class<BaseService> tClass, String baseUrl) {

        // The base URL is fixed the first time this runs; a later change to the aid.server.url
        // property or a different baseUrl argument has no effect.
        if (mBaseRetrofit == null) {
            mBaseRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        if (mBaseService == null) {
            mBaseService = mBaseRetrofit.create(tClass);
        }
        return mBaseService;
    }

    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // The copy is only logged; the call below proceeds with the original request.
            Request newReq = request.newBuilder().method(request.method(), request.body()).build();
            LogUtil.i(TAG, "request:" + newReq.toString());
            LogUtil.i(TAG, "request:" + newReq.headers().toString());


            long requestTime = System.nanoTime();
            Response response = chain.proceed(chain.request());
            long responseTime = System.nanoTime();
            // The nanoTime difference is divided by 1e6 to give milliseconds, so 1,500,000 ns
            // prints as 1.5ms; the time covers the rest of the chain, not reading the body.
            LogUtil.i(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (responseTime - requestTime) / 1e6d, response.headers()));

            //因为body.source()读取后 那么后面的操作(比如获取body.string()) 就获取不到数据了，所以不能先 打印再添加到response
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            LogUtil.i(TAG, "response body:" + content);

            Response newResponse = response.newBuilder().body(ResponseBody.create(mediaType, content)).build();

            // The original body was read to the end above, so closing it releases its resources
            // while the rebuilt body carries the same content and media type.
            response.body().close();

            return newResponse;
        }
    }

}
