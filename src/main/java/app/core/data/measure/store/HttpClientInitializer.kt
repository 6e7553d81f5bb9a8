/*
 * Acts as a zero-argument function object returning HttpClient.getInstance() on each call, usable
 * wherever a () -> HttpClient is expected.
 */
package app.core.data.measure.store

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient as HttpClient
import kotlin.jvm.internal.Lambda

// Supplies the shared HttpClient instance
internal object HttpClientInitializer : Lambda<HttpClient>(0), () -> HttpClient {
    override fun invoke(): HttpClient {
        return HttpClient.getInstance()
    }
}
