/*
 * Declares one call that sends body fat, BMI and their levels to a given characteristic.
 */
package sdk.core.scale.decoder.impl;

import java.util.UUID;

/**
 * 把 App 算出的体脂率、BMI 及其等级回传给秤显示
 */
public interface BodyFatDataSender {

    void sendBodyFatData(UUID characteristicUuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel);
}
