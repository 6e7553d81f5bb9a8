/*
 * Builds a new OkHttpClient on each call, with a 20-second connect timeout as well as the long
 * read timeout. Nothing is cached, so each call's client has its own connection pool.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito;

import java.util.concurrent.TimeUnit;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelixOmegafit00Oo.brabelixOmegafit00Oo_2;
import okhttp3.OkHttpClient;

/**
 * 下载文件用的客户端: 读超时放长到 300 秒
 */
public class brabelix0Omegafitmegafito_2 {
    public static OkHttpClient brabelixOmegafit00Oo(brabelixOmegafit00Oo_2 callback) {
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();
    }
}
