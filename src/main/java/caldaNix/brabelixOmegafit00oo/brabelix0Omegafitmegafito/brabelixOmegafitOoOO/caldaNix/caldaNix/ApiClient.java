/*
 * Wraps OkHttp for the app as a process-wide singleton, made by create and read through
 * getInstance, that sends blocking form-encoded calls and parses each body with Gson. The get,
 * post and put methods all go through request. It uses the shared client with its interceptors,
 * may refuse a call while offline, and turns the body's status_code into a result, a logout
 * broadcast or an exception. The token, profile and revocation methods each build a bare client
 * per call and return the parsed body or null, and most report failure through a local broadcast
 * instead of throwing. getStream and downloadFile run asynchronously and deliver errors on the
 * main thread.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.client.common.domain.base.net.api.ApiUrls;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.module.feature.common.util.storage.SpHelper;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00oo.brabelixOmegafit0O0o_2;
import common.core.system.net.NetworkUtils;
import sdk.ble.common.utils.LogUtils;

import io.reactivex.Observer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {


    /**
     * Set only by create, so getInstance returns null until create has run, and each later create
     * replaces the previous instance.
     */
    private static ApiClient instance;
    private static final String CHARSET = "UTF-8";
    /**
     * Opaque object stored by create and handed back unchanged by getCache; nothing else in this
     * class reads it.
     */
    private Object cache;
    /**
     * Shared client with 30 s connect and read timeouts; request, getStream and getClient use it,
     * so its interceptors apply only to those paths.
     */
    private final OkHttpClient client;

    private JsonParser jsonParser;
    public final Context context;
    /**
     * Built without either interceptor, with a 20 s connect and a 300 s read timeout.
     */
    public final OkHttpClient longTimeoutClient;
    private NetworkUtils networkChecker;
    /**
     * Static, so one flag covers every instance; it gates body logging, the debug broadcasts and
     * several debug-only log lines.
     */
    private static boolean isDebug;

    private ApiClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the logging interceptor, so under OkHttp's application-interceptor order
        // the logger sees the request only after this interceptor has passed it on.
        builder.addInterceptor(new brabelixOmegafit0O0o_2());
        // isDebug is read once here, so setDebug must run before create for body logging to be
        // installed; a later setDebug only changes the debug broadcasts and logs.
        if (isDebug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        client = builder.build();
        jsonParser = new JsonParser();

        this.context = context;
        OkHttpClient.Builder longBuilder = new OkHttpClient.Builder();
        longBuilder.connectTimeout(20, TimeUnit.SECONDS);
        longBuilder.readTimeout(300, TimeUnit.SECONDS);
        longTimeoutClient = longBuilder.build();

        networkChecker = NetworkUtils.INSTANCE;
    }

    public static String buildGetUrl(String url, RequestParams postData){
        String getPostData = postData.toQueryString();
        return url+"?"+getPostData;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Reports a failure as a local broadcast only in debug builds; code 0 is used for transport
     * errors that have no HTTP status.
     */
    private void sendDebugError(int code, String msg,String url){
        if(isDebug){
            Intent intent = new Intent("broadcast_debug_error");
            intent.putExtra("extra_error_code",code);
            intent.putExtra("extra_error_msg",msg);
            intent.putExtra("extra_error_url",url);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void setDebug(boolean isDebug){
        ApiClient.isDebug = isDebug;
    }


    /**
     * Blocking core of get, post and put. With handleCode false it returns any parsed 200 body as
     * is; with true it requires status_code and maps 20000 to the body, 40302 to a logout
     * broadcast plus null, and anything else to BizErrorException.
     */
    private JsonObject request(String apiUrl, String method, RequestParams postData,boolean handleCode) {
        String realUrl = apiUrl;
        Request.Builder request = new Request.Builder();
        // method must be exactly "GET", "PUT" or "POST"; anything else throws before any network
        // work. GET leaves the builder on its default method with no body and moves the parameters
        // into the URL.
        switch (method) {
            case "GET":
                realUrl = (buildGetUrl(apiUrl, postData));
                break;
            case "PUT":
                request.put(postData.toFormBody());
                break;
            case "POST":
                request.post(postData.toFormBody());
                break;
            default:
                throw new RuntimeException("方法错误");
        }
        try {
            ApiUrls urlFilter = ApiUrls.INSTANCE;
            // A call is refused only when all three hold: the URL is not in the no-login list, the
            // network is unavailable, and isNotInUrlArray reports true for it.
            if (!urlFilter.isInNotNeedLoginUrlArray(apiUrl) && !networkChecker.isNetworkAvailable(context) && urlFilter.isNotInUrlArray(apiUrl)) {
                LogUtils.d("网络被拦截     :" + apiUrl);
                //接口拦截
                throw new UrlInterceptException("网络被拦截");
            }
            // The tag is the final URL, which for GET includes the query string.
            request.url(realUrl).tag(realUrl);
            Request okRequest = request.build();
            // execute() blocks until the response or a timeout, so callers need a background
            // thread; on the Android main thread it throws NetworkOnMainThreadException.
            Response okResponse = client.newCall(okRequest).execute();
            // Only exactly 200 is accepted; a 201 or 204 takes the else branch and becomes
            // HttpResponseErrorException.
            if (okResponse.code() == 200) {
                // string() reads the whole body into memory and closes it, which releases the
                // connection on this path.
                String responseStr = okResponse.body().string();
                // The body must be a JSON object; Gson's getAsJsonObject throws
                // IllegalStateException for an array or a primitive.
                JsonObject response = jsonParser.parse(responseStr).getAsJsonObject();
                if(!handleCode){
                    return response;
                }
                // With handleCode true, status_code must be present and numeric, or this line
                // throws.
                int code = response.getAsJsonPrimitive("status_code").getAsInt();
                if(code ==20000){
                    return response;
                }else if(code == 40302){
                    //session 失败 返回登陆界面
                    LogUtils.d("he", "session失效，需要返回登陆界面");
                    // The 40302 branch reads status_message without checking for it, unlike the
                    // generic error branch below.
                    Intent intent = new Intent("kit_new_action_user_logout");
                    intent.putExtra("key_other_login", true);
                    intent.putExtra("key_other_login_message", response.get("status_message").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    // Returns null rather than throwing, so callers of get, post and put must
                    // handle a null result.
                    return null;
                }else{
                    // status_message is optional here; when it is absent the exception and the
                    // debug broadcast carry an empty message.
                    String errorMsg ="";
                    if (response.has("status_message")) {
                        errorMsg =response.get("status_message").getAsString();
                    }
                    sendDebugError(code,errorMsg,realUrl);
                    throw new BizErrorException(code, errorMsg);
                }

            } else {
                sendDebugError(okResponse.code(),okResponse.message(),realUrl);
                // Closing before the throw releases the connection, since the body is never read
                // on this path.
                okResponse.close();
                throw new HttpResponseErrorException(okResponse.code());
            }
        } catch (IOException e) {
            // Covers connect and read timeouts from the 30 s limits as well as other I/O failures,
            // all rethrown as MyNetworkException.
            LogUtils.d("he", "出现网络异常" + e.getMessage());
            sendDebugError(0,e.getMessage(),realUrl);
            throw new MyNetworkException(e);
        }
    }

    /**
     * Not guarded against repeated calls: each call builds fresh clients and overwrites the
     * singleton, discarding any earlier cache object.
     */
    public static ApiClient create(Context context, Object cache) {
        instance = new ApiClient(context);
        instance.cache = cache;
        return instance;
    }


    /**
     * Sends postData as a form body and always applies status_code handling.
     */
    public JsonObject put(String apiUrl, RequestParams postData) {
        return request(apiUrl, "PUT", postData,true);
    }

    /**
     * Uses a new client, so neither interceptor nor the configured timeouts apply. Authorization
     * comes from the shared value in brabelixOmegafit00Oo_2, not from a caller token. Returns the
     * parsed body on 200. Any other status or an IOException broadcasts DEAL_FITBIT_ACTION with
     * DEAL_FITBIT_SWITCH false and returns null.
     */
    public JsonObject refreshAccessToken(final String apiUrl, RequestParams postData) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Authorization",ApiConfig.FITBIT_AUTHORIZATION)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            // Only exactly 200 counts as success here; a 201 or 204 takes the failure branch and
            // broadcasts.
            if (response.code() == 200) {
                String  responseStr = response.body().string();
                LogUtils.d("he", "refreshAccessToken");
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("refreshAccessToken:" +response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            LogUtils.e("refreshAccessToken:" +e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same request shape as refreshAccessToken, but accepts any 2xx and logs the body only in
     * debug builds.
     */
    public JsonObject revokeFitbit(final String apiUrl, RequestParams postData) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Authorization",ApiConfig.FITBIT_AUTHORIZATION)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            // isSuccessful covers 200 to 299, so a 204 reaches the parse step with an empty body.
            if (response.isSuccessful()) {
                String  responseStr = response.body().string();
               if (isDebug) {
                   LogUtils.d("he", "revokeFitbit" + responseStr);
               }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("revokeFitbit:" +response.body().string());
                // Unlike every other broadcasting method here, both failure paths of this one put
                // true into DEAL_FITBIT_SWITCH.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",true));
            }
        } catch (IOException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",true));
            LogUtils.e("revokeFitbit:" +e.getMessage());
        }
        return null;
    }

    /**
     * Bare form POST with no Authorization header; only a 200 is parsed, and other statuses or I/O
     * errors return null without any broadcast.
     */
    public JsonObject revokeGoogleToken(final String apiUrl, RequestParams postData) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            if (response.code() == 200) {
                String  responseStr = response.body().string();
                if (isDebug) {
                    LogUtils.d("revokeGoogleToken", "revokeGoogleToken" + responseStr);
                }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passing handleCode false returns the parsed 200 body without checking status_code.
     */
    public JsonObject get(String apiUrl, RequestParams postData, boolean handleCode) {
        return request(apiUrl, "GET", postData,handleCode);
    }

    /**
     * Asynchronous on the shared client. Failures reach callback.onError on the main thread, while
     * a response of any status goes to onNext on OkHttp's worker thread; onComplete is never
     * called.
     */
    public void getStream(String apiUrl, final Observer<InputStream> callback) {
        Request stringRequest = new Request.Builder().url(apiUrl).build();
        Call call = client.newCall(stringRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final IOException finalE = e;
                // Posting to the main looper lets the observer update UI from its error handler.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(finalE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body stream is handed over still open, so the observer owns it and must
                // close it to release the connection.
                InputStream inputStream = response.body().byteStream();
                callback.onNext(inputStream);
            }
        });
    }

    /**
     * Fetches url to the path in destFileDir asynchronously, writing the body to that file and
     * returning the Call. Errors, including HTTP failures, reach callback.brabelixOmegafit00Oo on
     * the main thread.
     */
    public Call downloadFile(String url, final String destFileDir, final caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelixOmegafit00Oo.brabelixOmegafit00Oo_2 callback) {

        Request request = new Request.Builder().url(url).build();
        // The client comes from brabelix0Omegafitmegafito_2 with the callback passed in, not from
        // the shared client, so the shared interceptors and timeouts do not apply.
        Call call = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo(callback).newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.brabelixOmegafit00Oo(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;

                LogUtils.d("http","文件路径是：",destFileDir);
                // destFileDir is used as the full file path; only its parent directories are
                // created, and they are created before the status check.
                File file = new File(destFileDir);
                File parent = file.getParentFile();
                if(parent!= null&&!parent.exists()){
                    parent.mkdirs();
                }

                // A non-2xx status is turned into an IOException such as "HTTP 404" and routed
                // through onFailure, so the existing file is left untouched.
                if(!response.isSuccessful()){
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // Any previous file is removed before writing, so a failure mid-copy leaves a
                // partial file in its place.
                if(file.exists()){
                    file.delete();
                }
                try {
                    fos = new FileOutputStream(file);

                    is = response.body().byteStream();
                    // read returns -1 at end of stream; the loop copies 4096-byte chunks until
                    // then.
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    is.close();
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // Write or read errors reuse onFailure, so they too reach the callback on the
                    // main thread.
                    onFailure(call, e);
                } finally {
                    // Closing again after the normal close is harmless for FileOutputStream and
                    // covers the exception path.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    response.close();
                }

            }
        });
        // Returned so the caller can cancel the download.
        return call;
    }


    /**
     * Form POST with the shared Authorization value, accepting any 2xx; an HTTP failure or an
     * IOException broadcasts DEAL_FITBIT_SWITCH false and returns null.
     */
    public JsonObject fitbitAuthentication(String apiUrl, RequestParams postData) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Authorization",ApiConfig.FITBIT_AUTHORIZATION)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            if (response.isSuccessful()) {
                String  responseStr = response.body().string();
                LogUtils.d("he", "fitbitGetAuthentication");
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("fitbitGetAuthentication:" +response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            LogUtils.e("fitbitGetAuthentication:" +e.getMessage());
        }
        return null;
    }

    /**
     * Authorization is token_type, a space and token, so "Bearer" and "abc" give "Bearer abc"; 200
     * and 201 are parsed, and anything else broadcasts false and returns null.
     */
    public JsonObject fitbitRequest(String apiUrl, RequestParams postData,String token,String token_type) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Authorization",token_type+" "+token)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            LogUtils.d("he", "response" + response);
            if (response.code() == 200||response.code() == 201) {
                String  responseStr = response.body().string();
                LogUtils.d("he", responseStr);
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("fitbitRequest:" +response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            LogUtils.e("fitbitRequest:" +e.getMessage());
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
        }
        return null;
    }

    public JsonObject fitbitUploadValue(String apiUrl, RequestParams postData,String token,String token_type) {

        OkHttpClient mClient = new OkHttpClient();
        // Maps the stored area to a unit header: "US" gives US, "GB" gives UK, and any other
        // value, including the empty default, gives METRIC.
        String languageArea = SpHelper.INSTANCE.getString("sp_key_language_area", "", 0L);
        String key = "METRIC";
        if(!languageArea.equals("US")) {
            if(languageArea.equals("GB")) {
                key = "UK";
            } else {
                key = "METRIC";
            }
        } else {
            key = "US";
        }

        // Same token header and 200/201 handling as fitbitRequest, with the unit choice sent as
        // Accept-Language.
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Authorization",token_type+" "+token)
                .header("Accept-Language",key)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            LogUtils.d("he", "response" + response);
            if (response.code() == 200||response.code() == 201) {
                String  responseStr = response.body().string();
                LogUtils.d("he", responseStr);
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("fitbitUploadValue:" +response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            LogUtils.e("fitbitUploadValue:" +e.getMessage());
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
        }
        return null;
    }

    /**
     * Shorthand for get with handleCode true.
     */
    public JsonObject get(final String apiUrl, RequestParams postData) {
        return request(apiUrl, "GET", postData,true);
    }

    /**
     * token is sent as the whole Authorization value, with no type prefix; only a 200 is parsed,
     * and failures return null silently.
     */
    public JsonObject getGoogleInfo(final String apiUrl,String token) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("GET",null)
                .header("Content-Type","application/json")
                .header("Authorization",token)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            if (response.code() == 200) {
                String  responseStr = response.body().string();
                if (isDebug) {
                    LogUtils.d("getGoogleInfo", "getGoogleInfo" + responseStr);
                }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Form POST with no Authorization header; non-200 statuses and I/O errors return null without
     * a broadcast.
     */
    public JsonObject getGoogleToken(final String apiUrl,RequestParams postData) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Content-Type","application/x-www-form-urlencoded")
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            if (response.code() == 200) {
                String  responseStr = response.body().string();
                LogUtils.d("getGoogleToken", "getGoogleToken");
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Exposes the shared interceptor-bearing client so callers can issue their own calls with the
     * same configuration.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Builds Authorization from token_type and token like fitbitRequest and accepts 200 or 201;
     * failures broadcast false and return null.
     */
    public JsonObject getProfile(String apiUrl, RequestParams postData,String token,String token_type) {

        OkHttpClient mClient = new OkHttpClient();
        // No method is set, so OkHttp's builder sends a GET and postData is not sent.
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .header("Authorization",token_type+" "+token)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            LogUtils.d("getProfile", "response" + response);
            if (response.code() == 200||response.code() == 201) {
                String  responseStr = response.body().string();
                if (isDebug) {
                    LogUtils.d("getProfile", responseStr);
                }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("getProfile:" +response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("getProfile:" +e.getMessage());
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));

        }
        return null;
    }

    public Object getCache() {
        return cache;
    }

    /**
     * Applies status_code handling; use the three-argument form with false to get the raw parsed
     * body.
     */
    public JsonObject post(String apiUrl, RequestParams postData) {
        return request(apiUrl, "POST", postData,true);
    }

    public JsonObject post(String apiUrl, RequestParams postData,boolean handleCode) {
        return request(apiUrl, "POST", postData,handleCode);
    }

    /**
     * Authorization comes from the shared value in brabelixOmegafit00Oo_2, as in
     * refreshAccessToken. An HTTP failure broadcasts DEAL_FITBIT_SWITCH false, but an IOException
     * only logs and returns null.
     */
    public JsonObject updateProfile(String apiUrl, RequestParams postData,String token,String token_type) {

        OkHttpClient mClient = new OkHttpClient();
        Request request_2 = new Request.Builder()
                .url(apiUrl)
                .method("POST",postData.toFormBody())
                .header("Authorization",ApiConfig.FITBIT_AUTHORIZATION)
                .build();
        try {
            Response response = mClient.newCall(request_2).execute();
            // Accepts any 200 to 299 status, unlike the exact-200 check in refreshAccessToken.
            if (response.isSuccessful()) {
                String  responseStr = response.body().string();
                LogUtils.d("he", responseStr);
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                LogUtils.e("updateProfile:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            LogUtils.e("updateProfile:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    public void cancelRequest(String apiUrl) {

    }


}
