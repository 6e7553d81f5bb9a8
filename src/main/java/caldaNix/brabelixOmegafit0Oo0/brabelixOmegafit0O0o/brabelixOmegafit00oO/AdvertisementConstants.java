/*
 * Shared constants for advertisement and command handling: header strings held as text, small
 * index values, a timeout and a percentage ceiling.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface AdvertisementConstants {

    String ADV_FLAGS_COMMON = "0201060609";

    int ADV_VERSION = 0x01;

    String ADV_MANUFACTURER_HEADER = "0201061BFF";

    String CMD_HEADER_AACC = "AACC";
    String CMD_HEADER_AABB = "AABB";
    String CMD_AA75 = "AA75";
    String CMD_7A5F = "7A5F";
    String CMD_7A60 = "7A60";
    String FEFE_HEADER = "fefe";
    String ZERO_PAYLOAD = "0000000000";

    int INDEX_ZERO = 0;
    int INDEX_TWO = 2;
    int INDEX_THREE = 3;

    long TIMEOUT_MILLIS = 5000L;

    /**
     * A double, so dividing by it keeps the fraction, for example 37 / 100.0 gives 0.37.
     */
    double PERCENT_MAX = 100.0;
}
