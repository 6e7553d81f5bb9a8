/*
 * Static helpers for scale users, holding no shared state, so each method can be called alone and
 * in any order. The main path copies a BleUser into the UserInfo send model, swapping the gender
 * code on the way. The other helpers check a numeric string shape, shrink a scaled value below a
 * cap, and look up two ratio tables keyed by a level from 1 to 7.
 */
package sdk.device.scale.wsp.util;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.send.UserInfo;

import java.util.regex.Pattern;

import sdk.ble.common.utils.LogUtils;

public class BleUserConverter {

    /**
     * Optional sign, up to three digits, optional dot, then at least one digit: "-12.5" and
     * "12345" match, but "1234.5" and "1." do not.
     */
    private static final String NUMBER_PATTERN = "^[-+]?\\d{0,3}\\.?\\d+$";

    /**
     * Multiplies, then divides by 10 until the result is at most 250: digital 3 and value 100 give
     * 300, then 30. Results already at or below 250, including negatives, come back unchanged.
     */
    public static double adjustValue(int digital, double value) {
        double result = digital * value;
        while (result > 250) {
            result /= 10;
        }
        return result;
    }

    public static boolean isNumeric(String str) {
        return Pattern.compile(NUMBER_PATTERN).matcher(str).matches();
    }

    /**
     * {@link BleUser} 转换为 {@link UserInfo}
     */
    public static UserInfo toUserInfo(BleUser bleUser) {
        // Copies field by field, so a null bleUser throws NullPointerException; only the gender is
        // changed, the rest pass through as read.
        UserInfo userInfo = new UserInfo();
        userInfo.setHeight(bleUser.getHeight());
        userInfo.setUserIndex(bleUser.getUserIndex());
        userInfo.setGender(convertGender(bleUser.getGender()));
        userInfo.setAge(bleUser.getAge());
        userInfo.setKey(bleUser.getUserKey());
        userInfo.setSportLevel(bleUser.getSportLevel());
        userInfo.setAlgorithm(bleUser.getAlgorithm());
        userInfo.setBirthday(bleUser.getBirthday());
        userInfo.setMeasureBodyFat(bleUser.isMeasureBodyFat());
        userInfo.setShowIndicator(bleUser.isShowIndicator());
        return userInfo;
    }

    /**
     * 转换用户性别
     */
    private static int convertGender(int sex) {
        // Swaps 0 and 1. Any other input is logged and gives 0, the same result as input 1.
        switch (sex) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                LogUtils.log("BleUser 传入的性别错误，设置默认为男");
                return 0;
        }
    }

    public static double getFirstRatio(int level) {
        double firstRatio = 0;
        // Levels 1 to 7 give 0.5, 0.2, 0.1, 0.05, 0.02, 0.01 and 0.005; any other level gives 0.
        switch (level) {
            case 1:
                firstRatio = 1 * 0.5;
                break;
            case 2:
                firstRatio = 1 * 0.2;
                break;
            case 3:
                firstRatio = 1 * 0.1;
                break;
            case 4:
                firstRatio = 1 * 0.05;
                break;
            case 5:
                firstRatio = 1 * 0.02;
                break;
            case 6:
                firstRatio = 1 * 0.01;
                break;
            case 7:
                firstRatio = 1 * 0.005;
                break;
            default:
                break;
        }
        return firstRatio;
    }

    public static double getSecondRatio(int level) {
        double secondRatio = 0;
        // For levels 2 to 7 this returns the first ratio of the level below (level 3 gives 0.2,
        // the first ratio of level 2). Level 1 gives 1, and levels outside 1 to 7 give 0.
        switch (level) {
            case 1:
                secondRatio = 1d;
                break;
            case 2:
                secondRatio = 0.5d;
                break;
            case 3:
                secondRatio = 0.2d;
                break;
            case 4:
                secondRatio = 0.1d;
                break;
            case 5:
                secondRatio = 0.05d;
                break;
            case 6:
                secondRatio = 0.02d;
                break;
            case 7:
                secondRatio = 0.01d;
                break;
            default:
                break;
        }
        return secondRatio;
    }

}
