/*
 * An OkHttp interceptor that reads the stored session key from SpHelper on every request. A key
 * saved or cleared later therefore applies from the next call.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00oo;

import java.io.IOException;

import app.module.feature.common.util.storage.SpHelper;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求带上登录后保存的 session_key (未登录时不带)
 */
public class brabelixOmegafit0O0o_2 implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sessionKey = SpHelper.INSTANCE.getString("session_key", "", 0L);
        if (!sessionKey.isEmpty()) {
            // The request is rebuilt because OkHttp requests are immutable. header replaces any
            // session_key the request already carried.
            request = request.newBuilder().header("session_key", sessionKey).build();
        }
        return chain.proceed(request);
    }
}
