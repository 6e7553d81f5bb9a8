/*
 * Plain holder for one girth measurement: twelve body parts, each a float value with its own int
 * unit, plus ids, a timestamp and the status and upload flags. GirthModelMapper turns it into the
 * screen model and the upload model and builds it back from server records; arm, thigh and calf
 * hold the left side, and the right* fields hold the right.
 */
package app.main.data.common.entity;

/**
 * 一次围度测量(各部位的值和单位, 0 cm / 1 inch), 存于表 GIRTH_MEASURED_DATA; statusType -1 已删除, onlineType 0 未上传
 */
public class GirthMeasuredData {

    /**
     * Nullable local key; fromUploadModel leaves it null for a record built from the server.
     */
    private Long id;
    /**
     * Nullable; both GirthModelMapper outputs send null as 0.
     */
    private Long girthId;
    private long userId;
    /**
     * Copied unchanged to and from the models' timeStamp and time_stamp.
     */
    private long timeStamp;
    /**
     * Starts at 0, and no mapper here changes it, so a record built from the server is never
     * marked deleted.
     */
    private int statusType;
    /**
     * fromUploadModel sets this to 1, the opposite of the 0 a new object starts with.
     */
    private int onlineType;
    /**
     * Each part keeps its own unit, so one record can mix cm and inch values; defaultValueInUnit
     * reads any unit other than 0 as inch.
     */
    private float neckValue;
    private int neckUnit;
    private float shoulderValue;
    private int shoulderUnit;
    private float chestValue;
    private int chestUnit;
    private float waistValue;
    private int waistUnit;
    private float abdomenValue;
    private int abdomenUnit;
    private float hipValue;
    private int hipUnit;
    /**
     * Left arm: GirthModelMapper maps this to leftArmValue but uploads it as arm_value.
     */
    private float armValue;
    private int armUnit;
    private float rightArmValue;
    private int rightArmUnit;
    /**
     * Left thigh, mapped to leftThighValue and uploaded as thigh_value.
     */
    private float thighValue;
    private int thighUnit;
    private float rightThighValue;
    private int rightThighUnit;
    /**
     * Left calf, mapped to leftCalfValue and uploaded as calf_value.
     */
    private float calfValue;
    private int calfUnit;
    private float rightCalfValue;
    private int rightCalfUnit;

    /**
     * All fields start at 0 or null; values come in through the setters, as
     * GirthModelMapper.fromUploadModel does for a server record.
     */
    public GirthMeasuredData() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    /**
     * May return null; the mappers replace null with 0L before passing it on.
     */
    public Long getGirthId() { return girthId; }
    public void setGirthId(Long girthId) { this.girthId = girthId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public int getStatusType() { return statusType; }
    public void setStatusType(int statusType) { this.statusType = statusType; }
    /**
     * Returns 1 for records built by fromUploadModel, and 0 for new ones until it is set.
     */
    public int getOnlineType() { return onlineType; }
    public void setOnlineType(int onlineType) { this.onlineType = onlineType; }
    public float getNeckValue() { return neckValue; }
    public void setNeckValue(float neckValue) { this.neckValue = neckValue; }
    public int getNeckUnit() { return neckUnit; }
    public void setNeckUnit(int neckUnit) { this.neckUnit = neckUnit; }
    public float getShoulderValue() { return shoulderValue; }
    public void setShoulderValue(float shoulderValue) { this.shoulderValue = shoulderValue; }
    public int getShoulderUnit() { return shoulderUnit; }
    public void setShoulderUnit(int shoulderUnit) { this.shoulderUnit = shoulderUnit; }
    public float getChestValue() { return chestValue; }
    public void setChestValue(float chestValue) { this.chestValue = chestValue; }
    public int getChestUnit() { return chestUnit; }
    public void setChestUnit(int chestUnit) { this.chestUnit = chestUnit; }
    public float getWaistValue() { return waistValue; }
    public void setWaistValue(float waistValue) { this.waistValue = waistValue; }
    public int getWaistUnit() { return waistUnit; }
    public void setWaistUnit(int waistUnit) { this.waistUnit = waistUnit; }
    public float getAbdomenValue() { return abdomenValue; }
    public void setAbdomenValue(float abdomenValue) { this.abdomenValue = abdomenValue; }
    public int getAbdomenUnit() { return abdomenUnit; }
    public void setAbdomenUnit(int abdomenUnit) { this.abdomenUnit = abdomenUnit; }
    public float getHipValue() { return hipValue; }
    public void setHipValue(float hipValue) { this.hipValue = hipValue; }
    public int getHipUnit() { return hipUnit; }
    public void setHipUnit(int hipUnit) { this.hipUnit = hipUnit; }
    public float getArmValue() { return armValue; }
    public void setArmValue(float armValue) { this.armValue = armValue; }
    public int getArmUnit() { return armUnit; }
    public void setArmUnit(int armUnit) { this.armUnit = armUnit; }
    public float getRightArmValue() { return rightArmValue; }
    public void setRightArmValue(float rightArmValue) { this.rightArmValue = rightArmValue; }
    public int getRightArmUnit() { return rightArmUnit; }
    public void setRightArmUnit(int rightArmUnit) { this.rightArmUnit = rightArmUnit; }
    public float getThighValue() { return thighValue; }
    public void setThighValue(float thighValue) { this.thighValue = thighValue; }
    public int getThighUnit() { return thighUnit; }
    public void setThighUnit(int thighUnit) { this.thighUnit = thighUnit; }
    public float getRightThighValue() { return rightThighValue; }
    public void setRightThighValue(float rightThighValue) { this.rightThighValue = rightThighValue; }
    public int getRightThighUnit() { return rightThighUnit; }
    public void setRightThighUnit(int rightThighUnit) { this.rightThighUnit = rightThighUnit; }
    public float getCalfValue() { return calfValue; }
    public void setCalfValue(float calfValue) { this.calfValue = calfValue; }
    public int getCalfUnit() { return calfUnit; }
    public void setCalfUnit(int calfUnit) { this.calfUnit = calfUnit; }
    public float getRightCalfValue() { return rightCalfValue; }
    public void setRightCalfValue(float rightCalfValue) { this.rightCalfValue = rightCalfValue; }
    public int getRightCalfUnit() { return rightCalfUnit; }
    public void setRightCalfUnit(int rightCalfUnit) { this.rightCalfUnit = rightCalfUnit; }
}
