/*
 * Builds the list of report entries shown for one scale measurement. The constructor picks item
 * classes from the device's capabilities, the extended or mode setting of ReportStandard,
 * AppConfig list entries and the user's report flags. It then builds a model from each item, sets
 * the model's enabled flag from the score, impedance or measured values, and filters by measure
 * mode and data source. The result goes into items, which findItem searches by type afterwards.
 */
package app.scale.core.report.model;

import android.content.Context;

import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.scale.core.config.device.ScaleConfig;
import app.scale.core.data.db.dao.UserDao;
import app.scale.core.data.repo.measure.MeasureRepository;
import app.scale.core.report.item.BasalMetabolismItem;
import app.scale.core.report.item.BasalMetabolismItemModeOne;
import app.scale.core.report.item.BasalMetabolismItemModeTwo;
import app.scale.core.report.item.BmiItem;
import app.scale.core.report.item.BodyAgeItem;
import app.scale.core.report.item.BodyAgeItemModeOne;
import app.scale.core.report.item.BodyAgeItemModeTwo;
import app.scale.core.report.item.BodyFatMassItem;
import app.scale.core.report.item.BodyFatMassItemModeOne;
import app.scale.core.report.item.BodyFatMassItemModeTwo;
import app.scale.core.report.item.BodyFatRateItem;
import app.scale.core.report.item.BodyFatRateItemModeOne;
import app.scale.core.report.item.BodyFatRateItemModeTwo;
import app.scale.core.report.item.BodyTypeItem;
import app.scale.core.report.item.BoneMassItem;
import app.scale.core.report.item.BoneMassItemModeOne;
import app.scale.core.report.item.BoneMassItemModeTwo;
import app.scale.core.report.item.BoneRateItem;
import app.scale.core.report.item.CardiacOutputItem;
import app.scale.core.report.item.HeartIndexItem;
import app.scale.core.report.item.HeartRateItem;
import app.scale.core.report.item.LeanBodyMassItem;
import app.scale.core.report.item.MuscleRateItem;
import app.scale.core.report.item.MuscleRateItemModeOne;
import app.scale.core.report.item.MuscleRateItemModeTwo;
import app.scale.core.report.item.ProteinMassItem;
import app.scale.core.report.item.ProteinRateItem;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelix0Omegafitmegafito.ReportItemBase;
import app.scale.core.report.item.SegmentalMuscleItem;
import app.scale.core.report.item.SkeletalMuscleMassItem;
import app.scale.core.report.item.SkeletalMuscleRateItem;
import app.scale.core.report.item.StandardWeightItem;
import app.scale.core.report.item.StandardWeightItemModeOne;
import app.scale.core.report.item.StandardWeightItemModeTwo;
import app.scale.core.report.item.SubcutaneousFatItem;
import app.scale.core.report.item.VisceralFatItem;
import app.scale.core.report.item.VisceralFatItemModeOne;
import app.scale.core.report.item.VisceralFatItemModeTwo;
import app.scale.core.report.item.WaterMassItem;
import app.scale.core.report.item.WaterMassItemModeOne;
import app.scale.core.report.item.WaterMassItemModeTwo;
import app.scale.core.report.item.WaterRateItem;
import app.scale.core.report.item.WaterRateItemModeOne;
import app.scale.core.report.item.WaterRateItemModeTwo;
import app.scale.core.report.item.WeightItem;
import app.scale.core.report.item.WeightItemModeOne;
import app.scale.core.report.item.WeightItemModeTwo;
import app.scale.core.report.item.extended.ExtendedBasalMetabolismItem;
import app.scale.core.report.item.extended.ExtendedBodyAgeItem;
import app.scale.core.report.item.extended.ExtendedBodyFatMassItem;
import app.scale.core.report.item.extended.ExtendedBodyFatRateItem;
import app.scale.core.report.item.extended.ExtendedBoneMassItem;
import app.scale.core.report.item.extended.ExtendedMuscleRateItem;
import app.scale.core.report.item.extended.ExtendedProteinMassItem;
import app.scale.core.report.item.extended.ExtendedProteinRateItem;
import app.scale.core.report.item.extended.ExtendedSkeletalMuscleMassItem;
import app.scale.core.report.item.extended.ExtendedSkeletalMuscleRateItem;
import app.scale.core.report.item.extended.ExtendedVisceralFatItem;
import app.scale.core.report.item.extended.ExtendedWaterMassItem;
import app.scale.core.report.item.extended.ExtendedWaterRateItem;
import app.scale.core.report.item.extended.ExtendedWeightItem;
import app.scale.core.report.standard.ReportStandard;
import app.scale.core.util.list.ListUtils;

public class MeasureReport {

    public int status;
    public float score;
    public UserModel user;
    private Map<String, DeviceInfoModel> devices = new HashMap<>();

    /**
     * Filled only by the constructor, in the order the sections below add item classes. A model
     * whose buildModel returns null, or that the final filter drops, never appears here.
     */
    public final List<ReportItemModel> items = new ArrayList<ReportItemModel>();

    /**
     * Assigned together with deviceInfo only after every model has been built, at the very end of
     * the constructor.
     */
    public MeasuredDataModel measuredData;
    public DeviceInfoModel deviceInfo;

    public MeasureReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo, Context context) {

        List<MeasureReport> userReportList = new ArrayList<MeasureReport>();
        for (DeviceInfoModel deviceInfo3 : devices.values()) {
            MeasureReport userRreport = new MeasureReport(measuredData, deviceInfo3, context);
            userReportList.add(userRreport);
        }

        ArrayList allItems = new ArrayList<>();
        for (MeasureReport userReport : userReportList) {
            allItems = ListUtils.merge(userReport.items, allItems);
        }

        // Candidate item objects in display order. Each section below appends at most one or two,
        // and the weight-only pass and the final loop can still drop them.
        List<ReportItemBase> reportItems = new ArrayList<ReportItemBase>();
        ReportStandard useWhat = ReportStandard.INSTANCE;
        // When true, the Extended subclasses replace both the plain and the mode-specific classes
        // in every section that has them. Otherwise getMode picks the ModeOne class for 1 and the
        // ModeTwo class for 2, and any other mode keeps the plain class created first.
        boolean useExtended = useWhat.usesExtendedItems(measuredData);

        if (deviceInfo.hasWeight()) {
            WeightItem weightItem = new WeightItem(context);
            if (useExtended) {
                weightItem = new ExtendedWeightItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    weightItem = new WeightItemModeOne(context);
                } else if (mode == 2) {
                    weightItem = new WeightItemModeTwo(context);
                }
            }
            reportItems.add(weightItem);
        }
        // BMI also joins when the measurement is weight-only, even on devices that do not report
        // BMI.
        if (deviceInfo.hasBmi() || measuredData.isWeightOnly()) {
            reportItems.add(new BmiItem(context));
        }

        // Heart rate, heart index and cardiac output are gated on the measured value being
        // positive rather than on device capabilities. The final loop checks the same values again
        // to set the enabled flag.
        if (measuredData.getHeartRate() > 0) {
            reportItems.add(new HeartRateItem(context));
        }

        if (measuredData.getHeartIndex() > 0.0F) {
            reportItems.add(new HeartIndexItem(context));
        }

        if (deviceInfo.hasVisceralFat()) {
            VisceralFatItem visceralFatItem = new VisceralFatItem(context);
            if (useExtended) {
                visceralFatItem = new ExtendedVisceralFatItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    visceralFatItem = new VisceralFatItemModeOne(context);
                } else if (mode == 2) {
                    visceralFatItem = new VisceralFatItemModeTwo(context);
                }
            }
            reportItems.add(visceralFatItem);
        }

        if (measuredData.getCardiacOutput() > 0.0F) {
            reportItems.add(new CardiacOutputItem(context));
        }

        if (deviceInfo.hasBodyFat()) {
            BodyFatRateItem bodyFatRateItem = new BodyFatRateItem(context);
            BodyFatMassItem bodyFatMassItem = new BodyFatMassItem(context);
            if (useExtended) {
                bodyFatRateItem = new ExtendedBodyFatRateItem(context);
                bodyFatMassItem = new ExtendedBodyFatMassItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    bodyFatRateItem = new BodyFatRateItemModeOne(context);
                    bodyFatMassItem = new BodyFatMassItemModeOne(context);
                } else if (mode == 2) {
                    bodyFatRateItem = new BodyFatRateItemModeTwo(context);
                    bodyFatMassItem = new BodyFatMassItemModeTwo(context);
                }
            }
            reportItems.add(bodyFatRateItem);
            // The fat mass entry needs "bodyfatMass" in the AppConfig list and a scale name other
            // than "MANUALINPUT". The fat rate entry is added whenever the device has body fat.
            if (AppConfig.isInList("bodyfatMass")
                    && !"MANUALINPUT".equals(measuredData.getScaleName())) {
                reportItems.add(bodyFatMassItem);
            }
        }

        // With no default account, the device capability alone decides. With one, the user's
        // report flags decide, and a record whose dataId is 0 gets no subcutaneous fat entry at
        // all.
        if (AppConfig.getDefaultAccount().isEmpty()) {
            if (deviceInfo.hasSubcutaneousFat()) {
                reportItems.add(new SubcutaneousFatItem(context));
            }
        } else if (measuredData.getDataId() != 0L) {
            UserDao userDao = new UserDao();
            long userId = measuredData.getUserId();
            UserStore userStore = UserStore.INSTANCE;
            int fitFlag;
            // Flags come from the measured user's stored record only when that user differs from
            // the current user and has user type 2. Every other case uses the current user's
            // reportFlags.
            if (userId != userStore.getCurrentUser().userId) {
                if (userDao.getUser(measuredData.getUserId()).getUserType().intValue() == 2) {
                    fitFlag = userDao.getUser(measuredData.getUserId()).getReportFlags();
                } else {
                    fitFlag = userStore.getCurrentUser().reportFlags;
                }
            } else {
                fitFlag = userStore.getCurrentUser().reportFlags;
            }
            // negative flags enable every item, otherwise bit 10 enables this one
            if (fitFlag < 0 || ((fitFlag >> 10) & 1) == 1) {
                // For example, fitFlag 1024 is 1 shifted left by 10, so (1024 >> 10) & 1 is 1 and
                // the entry is added. A fitFlag of 512 gives 0, so the entry is skipped.
                reportItems.add(new SubcutaneousFatItem(context));
            }
        }

        if (deviceInfo.hasLeanBodyMass()) {
            reportItems.add(new LeanBodyMassItem(context));
        }

        if (deviceInfo.hasBodyType()) {
            reportItems.add(new BodyTypeItem(context));
        }

        if (deviceInfo.hasMuscleRate()) {
            MuscleRateItem muscleRateItem = new MuscleRateItem(context);
            if (useExtended) {
                muscleRateItem = new ExtendedMuscleRateItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    muscleRateItem = new MuscleRateItemModeOne(context);
                } else if (mode == 2) {
                    muscleRateItem = new MuscleRateItemModeTwo(context);
                }
            }
            reportItems.add(muscleRateItem);
        }

        if (deviceInfo.hasSkeletalMuscle()) {
            SkeletalMuscleRateItem skeletalMuscleRateItem = new SkeletalMuscleRateItem(context);
            SkeletalMuscleMassItem skeletalMuscleMassItem = new SkeletalMuscleMassItem(context);
            // Skeletal muscle has no mode-specific variants; only the extended switch changes its
            // classes. The segmental muscle entry appears only in extended reports on devices that
            // support it.
            if (useExtended) {
                skeletalMuscleRateItem = new ExtendedSkeletalMuscleRateItem(context);
                skeletalMuscleMassItem = new ExtendedSkeletalMuscleMassItem(context);
            }
            reportItems.add(skeletalMuscleRateItem);
            if (deviceInfo.hasSegmentalMuscle() && useExtended) {
                reportItems.add(new SegmentalMuscleItem(context));
            }
            // The skeletal muscle mass entry needs "skeletalMuscleMass" in the AppConfig list. The
            // rate entry is added regardless.
            if (AppConfig.isInList("skeletalMuscleMass")) {
                reportItems.add(skeletalMuscleMassItem);
            }
        }

        if (deviceInfo.hasBoneMass()) {
            BoneMassItem boneMassItem = new BoneMassItem(context);
            BoneRateItem boneRateItem = new BoneRateItem(context);
            // Extended reports get a single extended bone mass entry and never the bone rate
            // entry. The plain path adds bone mass, plus bone rate when the device reports it.
            if (useExtended) {
                reportItems.add(new ExtendedBoneMassItem(context));
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    boneMassItem = new BoneMassItemModeOne(context);
                } else if (mode == 2) {
                    boneMassItem = new BoneMassItemModeTwo(context);
                }
                reportItems.add(boneMassItem);
                if (deviceInfo.hasBoneRate()) {
                    reportItems.add(boneRateItem);
                }
            }
        }

        if (deviceInfo.hasWater()) {
            WaterRateItem waterRateItem = new WaterRateItem(context);
            WaterMassItem waterMassItem = new WaterMassItem(context);
            if (useExtended) {
                waterRateItem = new ExtendedWaterRateItem(context);
                waterMassItem = new ExtendedWaterMassItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    waterRateItem = new WaterRateItemModeOne(context);
                    waterMassItem = new WaterMassItemModeOne(context);
                } else if (mode == 2) {
                    waterRateItem = new WaterRateItemModeTwo(context);
                    waterMassItem = new WaterMassItemModeTwo(context);
                }
            }
            reportItems.add(waterRateItem);
            // The water mass entry needs "waterMass" in the AppConfig list, while the water rate
            // entry is always added for devices with water data.
            if (AppConfig.isInList("waterMass")) {
                reportItems.add(waterMassItem);
            }
        }

        if (deviceInfo.hasBasalMetabolism()) {
            BasalMetabolismItem basalMetabolismItem = new BasalMetabolismItem(context);
            if (useExtended) {
                basalMetabolismItem = new ExtendedBasalMetabolismItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    basalMetabolismItem = new BasalMetabolismItemModeOne(context);
                } else if (mode == 2) {
                    basalMetabolismItem = new BasalMetabolismItemModeTwo(context);
                }
            }
            reportItems.add(basalMetabolismItem);
        }

        if (deviceInfo.hasProtein()) {
            ProteinRateItem proteinRateItem = new ProteinRateItem(context);
            ProteinMassItem proteinMassItem = new ProteinMassItem(context);
            // Protein has no mode-specific variants, only the extended switch. The mass entry
            // additionally needs "proteinMass" in the AppConfig list.
            if (useExtended) {
                proteinRateItem = new ExtendedProteinRateItem(context);
                proteinMassItem = new ExtendedProteinMassItem(context);
            }
            reportItems.add(proteinRateItem);
            if (AppConfig.isInList("proteinMass")) {
                reportItems.add(proteinMassItem);
            }
        }

        if (deviceInfo.hasBodyAge()) {
            BodyAgeItem bodyAgeItem = new BodyAgeItem(context);
            if (useExtended) {
                bodyAgeItem = new ExtendedBodyAgeItem(context);
            } else {
                int mode = useWhat.getMode();
                if (mode == 1) {
                    bodyAgeItem = new BodyAgeItemModeOne(context);
                } else if (mode == 2) {
                    bodyAgeItem = new BodyAgeItemModeTwo(context);
                }
            }
            reportItems.add(bodyAgeItem);
        }

        // Same gating scheme as subcutaneous fat, but using bit 14 of the flags. Standard weight
        // has no extended class, so only the mode picks its variant.
        if (AppConfig.getDefaultAccount().isEmpty()) {
            if (deviceInfo.hasStandardWeight()) {
                StandardWeightItem standardWeightItem = new StandardWeightItem(context);
                int mode = useWhat.getMode();
                if (mode == 1) {
                    standardWeightItem = new StandardWeightItemModeOne(context);
                } else if (mode == 2) {
                    standardWeightItem = new StandardWeightItemModeTwo(context);
                }
                reportItems.add(standardWeightItem);
            }
        } else if (measuredData.getDataId() != 0L) {
            UserDao userDao = new UserDao();
            long userId = measuredData.getUserId();
            UserStore userStore = UserStore.INSTANCE;
            int fitFlag;
            if (userId != userStore.getCurrentUser().userId) {
                if (userDao.getUser(measuredData.getUserId()).getUserType().intValue() == 2) {
                    fitFlag = userDao.getUser(measuredData.getUserId()).getReportFlags();
                } else {
                    fitFlag = userStore.getCurrentUser().reportFlags;
                }
            } else {
                fitFlag = userStore.getCurrentUser().reportFlags;
            }
            // negative flags enable every item, otherwise bit 14 enables this one
            if (fitFlag < 0 || ((fitFlag >> 14) & 1) == 1) {
                // Bit 14 is the value 16384. A fitFlag of 16384 or 16385 passes this check; 8192
                // does not.
                StandardWeightItem standardWeightItem = new StandardWeightItem(context);
                int mode = useWhat.getMode();
                if (mode == 1) {
                    standardWeightItem = new StandardWeightItemModeOne(context);
                } else if (mode == 2) {
                    standardWeightItem = new StandardWeightItemModeTwo(context);
                }
                reportItems.add(standardWeightItem);
            }
        }

        // Weight-only measurements keep only items of type 2, 3 or 18, plus type 4 when a body
        // temperature was recorded. Removal goes through the iterator so the list can shrink
        // during the walk without a ConcurrentModificationException.
        if (measuredData.isWeightOnly()) {
            Iterator<ReportItemBase> iterator = reportItems.iterator();
            while (iterator.hasNext()) {
                ReportItemBase item = iterator.next();
                int type = item.getType();

                // Types 2 and 3 skip this block and stay. Any other type except 4 is removed
                // unless it is 18, and the continue keeps it away from the temperature check.
                if (type != 2 && type != 3) {
                    if (type != 4) {
                        if (type != 18) {
                            iterator.remove();
                        }
                        continue;
                    }
                    // A type 4 item is dropped when the body temperature reads exactly 0.
                    if (measuredData.getBodyTemperature() == 0.0F) {
                        iterator.remove();
                    }
                }
            }
        }

        int userScore;

        // Without score info, the score is taken as 0. Any item checked against a minimum score
        // above 0 is then disabled below.
        if (measuredData.getScoreInfo() != null) {
            userScore = measuredData.getScore();
        } else {
            userScore = 0;
        }

        for (ReportItemBase i : reportItems) {
            // A null model means the item produced nothing for this data. It is skipped and never
            // reaches items.
            ReportItemModel reportModel = i.buildModel(measuredData, deviceInfo);

            if (reportModel == null) {
                continue;
            }

            reportModel.setTitle(i.getTitle());
            reportModel.setIconRes(i.getIconRes());
            reportModel.setType(i.getType());
            reportModel.setMeasureMode(measuredData.getMeasureMode());
            reportModel.setUnit(i.getUnit());
            // The description resource is copied only when non-zero, and it is set on the model
            // before applyDescription is called with that model.
            if (i.getDescriptionRes() != 0) {
                reportModel.setDescriptionRes(i.getDescriptionRes());
                ReportItemBase.applyDescription(reportModel, context);
            }

            // Always-shown items are enabled. Type 3 needs only the minimum score. Types 15 to 18
            // follow their measured value being positive. All others need both the minimum score
            // and impedance data. For example, with userScore 70 and minScore 80 a type 3 item is
            // disabled, and with userScore 90 a type 5 item is still disabled if the measurement
            // has no impedance.
            if (i.isAlwaysShown()) {
                reportModel.setEnabled(true);
            }
            else if (i.getType() == 3) {
                if (userScore < i.getMinScore()) {
                    reportModel.setEnabled(false);
                } else {
                    reportModel.setEnabled(true);
                }
            } else if (i.getType() == 15) {
                reportModel.setEnabled(measuredData.getHeartRate() > 0);
            } else if (i.getType() == 16) {
                reportModel.setEnabled(measuredData.getHeartIndex() > 0.0F);
            } else if (i.getType() == 17) {
                reportModel.setEnabled(measuredData.getCardiacOutput() > 0.0F);
            }
            else if (i.getType() == 18) {
                reportModel.setEnabled(measuredData.getVisceralIndex() > 0.0);
            } else {
                if (userScore < i.getMinScore()) {
                    reportModel.setEnabled(false);
                } else if (measuredData.hasImpedance()) {
                    reportModel.setEnabled(true);
                } else {
                    reportModel.setEnabled(false);
                }
            }

            // Measure mode 1 adds every built model. Other modes filter by data source, and each
            // continue in this block simply leaves the model out of items.
            if (measuredData.getMeasureMode() != 1) {
                // This branch needs legacy BLE mode, simple mode off, and data that is either type
                // 1 or manual input. Only a few types survive here, and each surviving one is
                // marked limited.
                if (AppConfig.isBleLegacyMode() && (measuredData.getDataType() == 1 || "MANUALINPUT".equals(measuredData.getScaleName())) && !AppConfig.isSimpleMode()) {
                    // checkMeasure is asked about the current scale for the master user. For
                    // dataType 1 data where it returns true, types 1, 2, 3, 4, 7 and 9 are kept;
                    // in every other case of this branch only 2 and 3 are kept.
                    if (measuredData.getDataType() == 1
                            && MeasureRepository.INSTANCE.checkMeasure(ScaleConfig.INSTANCE.getCurrentScale(), false, UserStore.INSTANCE.getMasterUser().userId)) {
                        if (i.getType() == 2 || i.getType() == 3 || i.getType() == 4
                                || i.getType() == 1 || i.getType() == 9
                                || i.getType() == 7) {
                            reportModel.setLimited(true);
                            items.add(reportModel);
                        } else {
                            continue;
                        }
                    } else {
                        if (i.getType() == 2 || i.getType() == 3) {
                            reportModel.setLimited(true);
                            items.add(reportModel);
                        } else {
                            continue;
                        }
                    }
                } else if ("MANUALINPUT".equals(measuredData.getScaleName())) {
                    // Manual input outside the legacy branch keeps everything except types 0 and
                    // 13, and does not set the limited mark.
                    if (i.getType() != 0 && i.getType() != 13) {
                        items.add(reportModel);
                    }
                } else if (measuredData.getDataType() == 1 || measuredData.getDataType() == ScaleConfig.INSTANCE.getCurrentDataType()) {
                    // Data of type 1, or matching the scale's current data type, keeps only types
                    // 2 and 3, marked limited. Any other data type falls through and keeps every
                    // model.
                    if (i.getType() == 2 || i.getType() == 3) {
                        reportModel.setLimited(true);
                        items.add(reportModel);
                    } else {
                        continue;
                    }
                } else {
                    items.add(reportModel);
                }
            } else {
                items.add(reportModel);
            }
        }

        // Stored last, so both fields are still null while the loops above run.
        this.measuredData = measuredData;
        this.deviceInfo = deviceInfo;
    }

    private ReportItemModel findItemByType(List<ReportItemModel> items, int type) {
        for (ReportItemModel item : items) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * Linear search that returns the first model with the given type. It returns null when none
     * matches, including types dropped by the filters in the constructor.
     */
    public ReportItemModel findItem(int type) {
        for (ReportItemModel item :items) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }
}
