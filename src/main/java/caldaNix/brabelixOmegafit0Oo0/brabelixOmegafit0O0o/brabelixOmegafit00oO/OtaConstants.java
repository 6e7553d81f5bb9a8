/*
 * Holds OTA action strings and one extra key, all lowercase with no package prefix, plus the OTA
 * service UUID and four characteristic UUIDs in Bluetooth base form. The UUID fields are not
 * compile-time constants; they are built once, when the interface is first initialized.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

import java.util.UUID;

public interface OtaConstants {

    String ACTION_OTA_START = "action_ota_start";
    String ACTION_OTA_UPGRADING = "action_ota_upgrading";
    String ACTION_OTA_COMPLETED = "action_ota_completed";
    String ACTION_OTA_FAILED = "action_ota_failed";
    String ACTION_OTA_PROGRESS = "action_ota_progress";

    String EXTRA_OTA_PROGRESS = "extra_ota_progress";

    UUID OTA_SERVICE = UUID.fromString("00008018-0000-1000-8000-00805f9b34fb");

    UUID OTA_CHAR_20 = UUID.fromString("00008020-0000-1000-8000-00805f9b34fb");
    UUID OTA_CHAR_21 = UUID.fromString("00008021-0000-1000-8000-00805f9b34fb");
    UUID OTA_CHAR_22 = UUID.fromString("00008022-0000-1000-8000-00805f9b34fb");
    UUID OTA_CHAR_23 = UUID.fromString("00008023-0000-1000-8000-00805f9b34fb");

}
