/*
 * Answers feature questions with constants compiled into the class, so changing a flag means
 * editing its return value and rebuilding. Most methods return a literal. Several split a
 * comma-separated literal and search it case-insensitively, so their result depends only on that
 * literal. isJapanRegion is the one method that reads runtime state: the current locale and two
 * stored language preferences. The class has no fields and its methods do not call one another, so
 * they can be called in any order.
 */
package com.torravel.foreign.base.config;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.module.feature.common.util.storage.SpHelper;
import app.scale.main.utils.LanguageUtils;
import app.core.common.util.helper.text.StringUtils;

/**
 * Build-time feature switches; every flag returns a fixed value.
 */
public class FeatureFlags {

    /**
     * Each no-argument flag below returns a literal and reads no settings, so it gives the same
     * answer on every call.
     */
    public static boolean isDebugMode() { return false; }
    public static boolean isLegacyApiEnabled() { return false; }

    public static boolean isSplashEnabled() { return false; }
    public static boolean isOnboardingEnabled() { return true; }

    public static boolean isBleLegacyMode() { return false; }
    public static boolean isFirmwareUpdateEnabled() { return false; }

    // The list is empty in this build, so only an empty value matches
    public static boolean isInList(String calc) {
        String[] arr = "".split(",");
        for (String s : arr) {
            if (s.equalsIgnoreCase(calc)) return true;
        }
        return false;
    }

    /**
     * Checks only that the provider literal has text, not which providers it names; the two
     * methods below each search their own copy of that literal for one name.
     */
    public static boolean isSocialLoginEnabled() { return StringUtils.isNotEmpty("facebook,google"); }

    /**
     * Returns true because the split literal holds a matching entry; matching ignores case, but
     * entries are not trimmed, so a space after a comma in the literal would stop a match.
     */
    public static boolean isFacebookEnabled() {
        String[] arr = "facebook,google".split(",");
        for (String s : arr) {
            if (s.equalsIgnoreCase("facebook")) return true;
        }
        return false;
    }

    public static boolean isGoogleEnabled() {
        String[] arr = "facebook,google".split(",");
        for (String s : arr) {
            if (s.equalsIgnoreCase("google")) return true;
        }
        return false;
    }



    /**
     * Arrays.asList gives a fixed-size list backed by the split array, here one entry long;
     * calling add or remove on it throws UnsupportedOperationException.
     */
    public static List<String> getDeviceTypeList() {
        String[] arr = "scale".split(",");
        return Arrays.asList(arr);
    }

    /**
     * Searches its own three-entry literal rather than the list getDeviceTypeList returns, so it
     * reports true although that list holds only one type.
     */
    public static boolean isHeightMeterEnabled() {
        String[] arr = "scale,height_meter,height_weight_scale".split(",");
        for (String s : arr) {
            if (s.equalsIgnoreCase("height_meter")) return true;
        }
        return false;
    }

    public static boolean isHeightWeightScaleEnabled() {
        String[] arr = "scale,height_meter,height_weight_scale".split(",");
        for (String s : arr) {
            if (s.equalsIgnoreCase("height_weight_scale")) return true;
        }
        return false;
    }

    public static boolean isDeviceSyncEnabled() { return true; }
    public static String getDefaultDeviceType() { return "scale"; }
    public static int getMaxDeviceCount() { return 0; }

    public static boolean isCloudSyncEnabled() { return true; }
    public static boolean isHealthKitEnabled() { return true; }
    public static boolean isOfflineModeEnabled() { return false; }
    public static boolean isAutoUpdateEnabled() { return true; }

    public static boolean isBodyFatEnabled() { return false; }

    public static boolean isChartEnabled() { return true; }

    public static boolean isLegacyBleApiEnabled() { return false; }

    /**
     * Returns true if any of eight case-insensitive comparisons holds, checked left to right with
     * short-circuit. First the locale country is compared with the JAPAN_TRAD_TYPE locale's
     * country and with JP. Then the locale language and the two stored preferences are each
     * compared with JP and JA. Stored values default to an empty string when absent, which matches
     * none of the literals, so then only the locale decides.
     */
    public static boolean isJapanRegion(Context context) {
        Locale locale = LanguageUtils.getLocale(context);
        String country = locale.getCountry();
        String language = locale.getLanguage();

        SpHelper instance = SpHelper.INSTANCE;

        String sLanguage = instance.getString("sp_key_system_language", "", 0L);
        String language1 = instance.getString("sp_key_language", "", 0L);

        return LanguageUtils.LanguageType.JAPAN_TRAD_TYPE.locale.getCountry().equalsIgnoreCase(country) ||
                "JP".equalsIgnoreCase(country) ||
                "JP".equalsIgnoreCase(language) ||
                "JA".equalsIgnoreCase(language) ||
                "JP".equalsIgnoreCase(sLanguage) ||
                "JA".equalsIgnoreCase(sLanguage) ||
                "JP".equalsIgnoreCase(language1) ||
                "JA".equalsIgnoreCase(language1);
    }


    public static boolean isUnitConversionEnabled() { return true; }
    public static String getDefaultRegion() { return ""; }
    public static String getDefaultLanguage() { return ""; }
    public static String getDefaultTimeZone() { return ""; }

    public static boolean isBetaFeatureEnabled() { return false; }
    public static boolean isExperimentalEnabled() { return false; }

    public static boolean isAdsEnabled() { return false; }

    public static boolean isPushEnabled() { return false; }

    public static boolean isShareEnabled() { return false; }

    public static boolean isVoiceEnabled() { return false; }

    public static boolean isExportEnabled() { return false; }
    public static boolean isImportEnabled() { return false; }
    public static boolean isBackupEnabled() { return true; }
    public static boolean isRemoteConfigEnabled() { return true; }

    public static boolean isDarkModeEnabled() { return false; }
    public static boolean isNewUiEnabled() { return true; }

    public static boolean isAnalyticsEnabled() { return true; }
    public static boolean isPrivacyModeEnabled() { return false; }
    public static boolean isLiteModeEnabled() { return false; }

    public static String getDefaultAccount() { return ""; }

    public static boolean isProfileEnabled() { return true; }
    public static boolean isHistoryEnabled() { return true; }
    public static boolean isMultiUserEnabled() { return true; }
    public static boolean isReminderEnabled() { return false; }
    public static boolean isGoalEnabled() { return false; }
    public static boolean isWeightHistoryEnabled() { return false; }
    public static boolean isBabyModeEnabled() { return false; }
    public static boolean isGuestModeEnabled() { return false; }
    public static boolean isWearableEnabled() { return false; }
    public static boolean isLocationEnabled() { return true; }
    public static boolean isNotificationEnabled() { return true; }
    public static boolean isTutorialEnabled() { return false; }
    public static boolean isRatingEnabled() { return true; }
    public static boolean isFeedbackEnabled() { return true; }

    public static boolean isAccountEnabled() { return true; }
    public static boolean isAutoAcceptPolicy() { return false; }
    public static boolean isAccountMergeEnabled() { return false; }
    public static boolean isUpdateCheckEnabled() { return false; }
    public static boolean isVersionSupported() { return true; }
    public static boolean isScaleFeatureEnabled() { return true; }
    public static boolean isSimpleMode() { return false; }
    public static boolean isLocalImageMode() { return false; }
    public static boolean isDescriptionEnabled() { return true; }
    public static boolean isMessageEnabled() { return true; }
    public static boolean isGuideStepFiveEnabled() { return true; }

    // Empty in this build: no device model or brand is limited
    public static String getLimitInternalModel() { return ""; }
    public static String getLimitBrandName() { return ""; }
}
