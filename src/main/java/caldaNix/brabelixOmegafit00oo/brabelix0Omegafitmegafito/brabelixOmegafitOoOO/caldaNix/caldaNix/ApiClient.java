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

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00oo.brabelixOmegafit0O0o_2;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit00oO.caldaNix_2;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit0Oo0.brabelixOmegafit0OoO.brabelixO0o0Oo;

import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooOO0O;

import okhttp3.OooOOO0;
import okhttp3.OooOo00;
import okhttp3.Oooomegafit;
import okhttp3.megafitOmegafit0Oo0_2;
import okhttp3.megafitOmegafit0Oo_2;

/**
 * Wrapper around one shared HTTP client, plus fresh one-off clients for the Fitbit and Google
 * calls. Every method except getStream and downloadFile returns a parsed response directly, so it
 * waits for the network before returning.
 */
public class ApiClient {


    /**
     * Set only by create(). getInstance() returns null until create() has run, and each create()
     * replaces the previous instance.
     */
    private static ApiClient instance;
    private static final String CHARSET = "UTF-8";
    private caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito_2 cache;
    private final OooOOO0 client;

    private JsonParser jsonParser;
    public final Context context;
    public final OooOOO0 longTimeoutClient;
    private brabelixO0o0Oo networkChecker;
    /**
     * Read once in the constructor to decide on the logging interceptor, so setDebug must run
     * before create() to affect it. sendDebugError and the debug logs read it again on every call.
     */
    private static boolean isDebug;

    private ApiClient(Context context) {
        OooOOO0.brabelix0Omegafitmegafito_2 builder = new OooOOO0.brabelix0Omegafitmegafito_2();
        // This interceptor is added to every request made through client, ahead of the debug
        // logger below.
        builder.caldaNix(new brabelixOmegafit0O0o_2());
        if (isDebug) {
            okhttp3.o00o0O.brabelix0Omegafitmegafito_2 logging = new okhttp3.o00o0O.brabelix0Omegafitmegafito_2();
            // BODY level logs full headers and bodies, which is why it stays behind isDebug.
            logging.brabelixOmegafit00o(okhttp3.o00o0O.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito_3.BODY);
            builder.caldaNix(logging);
        }
        // Both 30-second limits apply to client, which request(), getStream and getClient share.
        builder.brabelixOmegafit0OoO(30, TimeUnit.SECONDS);
        builder.OooOooO(30, TimeUnit.SECONDS);
        client = builder.brabelixOmegafit00oo();
        jsonParser = new JsonParser();

        this.context = context;
        // This is a separate builder, so longTimeoutClient gets neither interceptor above, only
        // its own limits of 20 and 300 seconds.
        OooOOO0.brabelix0Omegafitmegafito_2 longBuilder = new OooOOO0.brabelix0Omegafitmegafito_2();
        longBuilder.brabelixOmegafit0OoO(20, TimeUnit.SECONDS);
        longBuilder.OooOooO(300, TimeUnit.SECONDS);
        longTimeoutClient = longBuilder.brabelixOmegafit00oo();

        networkChecker = new brabelixO0o0Oo();
    }

    public static String buildGetUrl(String url, brabelix0Omegafitmegafito_2 postData){
        String getPostData = postData.brabelixOmegafit00Oo();
        return url+"?"+getPostData;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Debug builds only: listeners of broadcast_debug_error receive the code, message and URL
     * through the same broadcaster that logout uses.
     */
    private void sendDebugError(int code, String msg,String url){
        if(isDebug){
            Intent intent = new Intent("broadcast_debug_error");
            intent.putExtra("extra_error_code",code);
            intent.putExtra("extra_error_msg",msg);
            intent.putExtra("extra_error_url",url);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void setDebug(boolean isDebug){
        ApiClient.isDebug = isDebug;
    }


    /**
     * Shared path for get, put and post. With handleCode true, only status_code 20000 returns the
     * body. 40302 logs the user out and returns null, so callers must accept null. Any other code
     * throws BizErrorException. With handleCode false, a 200 body is returned without checking
     * status_code.
     */
    private JsonObject request(String apiUrl, String method, brabelix0Omegafitmegafito_2 postData,boolean handleCode) {
        String realUrl = apiUrl;
        OooOo00.brabelix0Omegafitmegafito_2 request = new OooOo00.brabelix0Omegafitmegafito_2();
        // Method names match case-sensitively. Anything other than GET, PUT or POST throws here,
        // before any network work.
        switch (method) {
            case "GET":
                // GET sends postData in the query string instead of a body.
                realUrl = (buildGetUrl(apiUrl, postData));
                break;
            case "PUT":
                request.brabelixOmegafitooo0(postData.brabelix0Omegafitmegafito());
                break;
            case "POST":
                request.brabelixOmegafitoOoO(postData.brabelix0Omegafitmegafito());
                break;
            default:
                throw new RuntimeException("方法错误");
        }
        try {
            caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit0O0o.brabelix0Omegafitmegafito_2 urlFilter = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit0O0o.brabelix0Omegafitmegafito_2.brabelixOmegafit00o;
            // The check uses apiUrl, not realUrl, so a GET query string never changes the
            // decision. A blocked URL throws before the request is built or sent.
            if (!urlFilter.brabelixOmegafit00oo(apiUrl) && !networkChecker.OooOOO() && urlFilter.brabelixOmegafit00oO(apiUrl)) {
                caldaNix_2.brabelixOmegafit0O0o("网络被拦截     :" + apiUrl);
                //接口拦截
                throw new UrlInterceptException("网络被拦截");
            }
            // realUrl, including any GET query, is passed to both builder calls.
            request.brabelixOo0OoO0(realUrl).brabelixOOoo0o(realUrl);
            OooOo00 okRequest = request.brabelixOmegafit00Oo();
            Oooomegafit okResponse = client.brabelix0Omegafitmegafito(okRequest).brabelixOmegafit0O0o();
            // Only 200 counts as success. Every other HTTP status, including other 2xx codes, goes
            // to the else branch.
            if (okResponse.OooO0OO() == 200) {
                String responseStr = okResponse.brabelixOOmegafitOO().OooO0OO();
                // A body that is not valid JSON, or not a JSON object, throws a Gson runtime
                // exception. The IOException handler below does not catch it.
                JsonObject response = jsonParser.parse(responseStr).getAsJsonObject();
                if(!handleCode){
                    return response;
                }
                // When handleCode is true, status_code must be present and numeric, or this line
                // throws.
                int code = response.getAsJsonPrimitive("status_code").getAsInt();
                if(code ==20000){
                    return response;
                }else if(code == 40302){
                    //session 失败 返回登陆界面
                    caldaNix_2.brabelixOmegafit0O0o("he", "session失效，需要返回登陆界面");
                    Intent intent = new Intent("kit_new_action_user_logout");
                    intent.putExtra("key_other_login", true);
                    // Read without a has() check, so a 40302 body must carry status_message.
                    intent.putExtra("key_other_login_message", response.get("status_message").getAsString());
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return null;
                }else{
                    // The message stays empty when the body has no status_message.
                    String errorMsg ="";
                    if (response.has("status_message")) {
                        errorMsg =response.get("status_message").getAsString();
                    }
                    sendDebugError(code,errorMsg,realUrl);
                    throw new BizErrorException(code, errorMsg);
                }

            } else {
                sendDebugError(okResponse.OooO0OO(),okResponse.OooOoo(),realUrl);
                // Only the status code goes into the exception. The status message reaches only
                // the debug broadcast.
                throw new HttpResponseErrorException(okResponse.OooO0OO());
            }
        } catch (IOException e) {
            caldaNix_2.brabelixOmegafit0O0o("he", "出现网络异常" + e.getMessage());
            // Code 0 marks a failure that had no HTTP status.
            sendDebugError(0,e.getMessage(),realUrl);
            // Callers see MyNetworkException, never the raw IOException.
            throw new MyNetworkException(e);
        }
    }

    public static ApiClient create(Context context, caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito_2 cache) {
        // The cache is attached after construction, so the constructor cannot rely on it.
        instance = new ApiClient(context);
        instance.cache = cache;
        return instance;
    }


    public JsonObject put(String apiUrl, brabelix0Omegafitmegafito_2 postData) {
        return request(apiUrl, "PUT", postData,true);
    }

    /**
     * Uses a new client, so neither interceptor nor the configured timeouts apply. Authorization
     * comes from the shared value in brabelixOmegafit00Oo_2, not from a caller token. Returns the
     * parsed body on 200. Any other status or an IOException broadcasts DEAL_FITBIT_ACTION with
     * DEAL_FITBIT_SWITCH false and returns null.
     */
    public JsonObject refreshAccessToken(final String apiUrl, brabelix0Omegafitmegafito_2 postData) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Authorization",brabelixOmegafit00Oo_2.brabelixOmegafit0OoO)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooO0OO() == 200) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                caldaNix_2.brabelixOmegafit0O0o("he", "refreshAccessToken");
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                // The error body is read here only for the log line.
                caldaNix_2.brabelixOmegafit0Oo0("refreshAccessToken:" +response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            caldaNix_2.brabelixOmegafit0Oo0("refreshAccessToken:" +e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Success is judged by OooOoO() rather than an exact 200. A failure broadcasts
     * DEAL_FITBIT_SWITCH true, the opposite of the other Fitbit calls.
     */
    public JsonObject revokeFitbit(final String apiUrl, brabelix0Omegafitmegafito_2 postData) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Authorization",brabelixOmegafit00Oo_2.brabelixOmegafit0OoO)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooOoO()) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
               if (isDebug) {
                   caldaNix_2.brabelixOmegafit0O0o("he", "revokeFitbit" + responseStr);
               }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                caldaNix_2.brabelixOmegafit0Oo0("revokeFitbit:" +response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",true));
            }
        } catch (IOException e) {
            e.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",true));
            caldaNix_2.brabelixOmegafit0Oo0("revokeFitbit:" +e.getMessage());
        }
        return null;
    }

    /**
     * A form-encoded POST with no Authorization header. A non-200 status or an IOException returns
     * null without any broadcast.
     */
    public JsonObject revokeGoogleToken(final String apiUrl, brabelix0Omegafitmegafito_2 postData) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Content-Type", "application/x-www-form-urlencoded")
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooO0OO() == 200) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                if (isDebug) {
                    caldaNix_2.brabelixOmegafit0O0o("revokeGoogleToken", "revokeGoogleToken" + responseStr);
                }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JsonObject get(String apiUrl, brabelix0Omegafitmegafito_2 postData, boolean handleCode) {
        return request(apiUrl, "GET", postData,handleCode);
    }

    /**
     * onError is posted to the main looper, but onNext runs on whichever thread delivers the
     * response. Any HTTP status reaches onNext. The receiver gets the open stream and is
     * responsible for closing it.
     */
    public void getStream(String apiUrl, final OooOO0O<InputStream> callback) {
        OooOo00 stringRequest = new OooOo00.brabelix0Omegafitmegafito_2().brabelixOo0OoO0(apiUrl).brabelixOmegafit00Oo();
        megafitOmegafit0Oo0_2 call = client.brabelix0Omegafitmegafito(stringRequest);
        call.OooOOO0(new megafitOmegafit0Oo_2() {
            @Override
            public void onFailure(megafitOmegafit0Oo0_2 call, IOException e) {
                final IOException finalE = e;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(finalE);
                    }
                });
            }

            @Override
            public void onResponse(megafitOmegafit0Oo0_2 call, Oooomegafit response) throws IOException {
                InputStream inputStream = response.brabelixOOmegafitOO().brabelix0Omegafitmegafito();
                callback.onNext(inputStream);
            }
        });
    }

    /**
     * destFileDir is used as the full path of the output file, not as a directory. Failures are
     * posted to the main looper. The call is returned so the caller can hold on to it.
     */
    public megafitOmegafit0Oo0_2 downloadFile(String url, final String destFileDir, final caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelixOmegafit00Oo.brabelixOmegafit00Oo_2 callback) {

        OooOo00 request = new OooOo00.brabelix0Omegafitmegafito_2().brabelixOo0OoO0(url).brabelixOmegafit00Oo();
        // This call comes from a client built around callback, not from client.
        megafitOmegafit0Oo0_2 call = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo(callback).brabelix0Omegafitmegafito(request);
        call.OooOOO0(new megafitOmegafit0Oo_2() {
            @Override
            public void onFailure(megafitOmegafit0Oo0_2 call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.brabelixOmegafit00Oo(e);
                    }
                });
            }

            @Override
            public void onResponse(megafitOmegafit0Oo0_2 call, Oooomegafit response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;

                caldaNix_2.brabelixOmegafit0O0o("http","文件路径是：",destFileDir);
                File file = new File(destFileDir);
                File parent = file.getParentFile();
                // Missing parent directories are created first.
                if(parent!= null&&!parent.exists()){
                    parent.mkdirs();
                }

                // An existing file is replaced, never appended to.
                if(file.exists()){
                    file.delete();
                }
                fos = new FileOutputStream(file);

                is = response.brabelixOOmegafitOO().brabelix0Omegafitmegafito();
                // Copies in chunks of up to 4096 bytes until read signals end of stream.
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.flush();
                fos.close();

            }
        });
        return call;
    }


    /**
     * Content-Type goes through a different builder method than Authorization. Success is judged
     * by OooOoO(). A failure broadcasts DEAL_FITBIT_SWITCH false and returns null.
     */
    public JsonObject fitbitAuthentication(String apiUrl, brabelix0Omegafitmegafito_2 postData) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Authorization",brabelixOmegafit00Oo_2.brabelixOmegafit0OoO)
                .brabelix0Omegafitmegafito("Content-Type", "application/x-www-form-urlencoded")
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooOoO()) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                caldaNix_2.brabelixOmegafit0O0o("he", "fitbitGetAuthentication");
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                caldaNix_2.brabelixOmegafit0Oo0("fitbitGetAuthentication:" +response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            e.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            caldaNix_2.brabelixOmegafit0Oo0("fitbitGetAuthentication:" +e.getMessage());
        }
        return null;
    }

    /**
     * Authorization is token_type, a space, then token: "Bearer" and "abc" give "Bearer abc". Both
     * 200 and 201 count as success. Anything else broadcasts DEAL_FITBIT_SWITCH false and returns
     * null.
     */
    public JsonObject fitbitRequest(String apiUrl, brabelix0Omegafitmegafito_2 postData,String token,String token_type) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Authorization",token_type+" "+token)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            caldaNix_2.brabelixOmegafit0O0o("he", "response" + response);
            if (response.OooO0OO() == 200||response.OooO0OO() == 201) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                caldaNix_2.brabelixOmegafit0O0o("he", responseStr);
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                caldaNix_2.brabelixOmegafit0Oo0("fitbitRequest:" +response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            caldaNix_2.brabelixOmegafit0Oo0("fitbitRequest:" +e.getMessage());
            e.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
        }
        return null;
    }

    public JsonObject fitbitUploadValue(String apiUrl, brabelix0Omegafitmegafito_2 postData,String token,String token_type) {

        OooOOO0 mClient = new OooOOO0();
        // The stored area picks the Accept-Language value sent below. "US" gives US, "GB" gives
        // UK, and anything else gives METRIC.
        String languageArea = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo.brabelixOmegafitOoOO("sp_key_language_area", "", 0L);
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

        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Authorization",token_type+" "+token)
                .brabelixOmegafitOOo("Accept-Language",key)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            caldaNix_2.brabelixOmegafit0O0o("he", "response" + response);
            if (response.OooO0OO() == 200||response.OooO0OO() == 201) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                caldaNix_2.brabelixOmegafit0O0o("he", responseStr);
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                caldaNix_2.brabelixOmegafit0Oo0("fitbitUploadValue:" +response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            caldaNix_2.brabelixOmegafit0Oo0("fitbitUploadValue:" +e.getMessage());
            e.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
        }
        return null;
    }

    /**
     * Same as get(apiUrl, postData, true).
     */
    public JsonObject get(final String apiUrl, brabelix0Omegafitmegafito_2 postData) {
        return request(apiUrl, "GET", postData,true);
    }

    /**
     * token is sent as the entire Authorization value, so it must already include any scheme
     * prefix. This is a GET with no body. A non-200 status or an IOException returns null.
     */
    public JsonObject getGoogleInfo(final String apiUrl,String token) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("GET",null)
                .brabelixOmegafitOOo("Content-Type","application/json")
                .brabelixOmegafitOOo("Authorization",token)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooO0OO() == 200) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                if (isDebug) {
                    caldaNix_2.brabelixOmegafit0O0o("getGoogleInfo", "getGoogleInfo" + responseStr);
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
     * A form-encoded POST. A non-200 status or an IOException returns null without any broadcast.
     */
    public JsonObject getGoogleToken(final String apiUrl,brabelix0Omegafitmegafito_2 postData) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Content-Type","application/x-www-form-urlencoded")
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooO0OO() == 200) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                caldaNix_2.brabelixOmegafit0O0o("getGoogleToken", "getGoogleToken");
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the 30-second client with its interceptors, not longTimeoutClient.
     */
    public OooOOO0 getClient() {
        return client;
    }

    /**
     * No method is set on the builder, so the request goes out with the builder's default. Both
     * 200 and 201 count as success. A failure broadcasts DEAL_FITBIT_SWITCH false.
     */
    public JsonObject getProfile(String apiUrl, brabelix0Omegafitmegafito_2 postData,String token,String token_type) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafitOOo("Authorization",token_type+" "+token)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            caldaNix_2.brabelixOmegafit0O0o("getProfile", "response" + response);
            if (response.OooO0OO() == 200||response.OooO0OO() == 201) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                if (isDebug) {
                    caldaNix_2.brabelixOmegafit0O0o("getProfile", responseStr);
                }
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                caldaNix_2.brabelixOmegafit0Oo0("getProfile:" +response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            e.printStackTrace();
            caldaNix_2.brabelixOmegafit0Oo0("getProfile:" +e.getMessage());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));

        }
        return null;
    }

    public caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito_2 getCache() {
        return cache;
    }

    /**
     * Same as post(apiUrl, postData, true).
     */
    public JsonObject post(String apiUrl, brabelix0Omegafitmegafito_2 postData) {
        return request(apiUrl, "POST", postData,true);
    }

    public JsonObject post(String apiUrl, brabelix0Omegafitmegafito_2 postData,boolean handleCode) {
        return request(apiUrl, "POST", postData,handleCode);
    }

    /**
     * Authorization comes from the shared value in brabelixOmegafit00Oo_2, as in
     * refreshAccessToken. An HTTP failure broadcasts DEAL_FITBIT_SWITCH false, but an IOException
     * only logs and returns null.
     */
    public JsonObject updateProfile(String apiUrl, brabelix0Omegafitmegafito_2 postData,String token,String token_type) {

        OooOOO0 mClient = new OooOOO0();
        OooOo00 request_2 = new OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(apiUrl)
                .brabelixOmegafito0("POST",postData.brabelix0Omegafitmegafito())
                .brabelixOmegafitOOo("Authorization",brabelixOmegafit00Oo_2.brabelixOmegafit0OoO)
                .brabelixOmegafit00Oo();
        try {
            Oooomegafit response = mClient.brabelix0Omegafitmegafito(request_2).brabelixOmegafit0O0o();
            if (response.OooOoO()) {
                String  responseStr = response.brabelixOOmegafitOO().OooO0OO();
                caldaNix_2.brabelixOmegafit0O0o("he", responseStr);
                JsonObject responseJson = jsonParser.parse(responseStr).getAsJsonObject();
                return responseJson;
            } else {
                caldaNix_2.brabelixOmegafit0Oo0("updateProfile:" + response.brabelixOOmegafitOO().OooO0OO());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false));
            }
        } catch (IOException e) {
            caldaNix_2.brabelixOmegafit0Oo0("updateProfile:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    public void cancelRequest(String apiUrl) {

    }


}
