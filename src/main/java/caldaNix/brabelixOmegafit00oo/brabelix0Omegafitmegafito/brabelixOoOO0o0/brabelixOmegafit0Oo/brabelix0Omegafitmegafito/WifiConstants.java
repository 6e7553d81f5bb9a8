/*
 * Extends BaseView with string constants only: keys for host, path, data, id, code and type, and
 * three values without the key prefix: wifi_api, measurement and unknown_measurement.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface WifiConstants extends BaseView {

    String HOST_KEY = "key_host";
    String PATH_KEY = "key_path";
    String DATA_KEY = "key_data";

    String ID_KEY = "key_id";
    String CODE_KEY = "key_code";

    String WIFI_API = "wifi_api";
    String MEASUREMENT = "measurement";
    String UNKNOWN_MEASUREMENT = "unknown_measurement";

    String TYPE_KEY = "key_type";
}
