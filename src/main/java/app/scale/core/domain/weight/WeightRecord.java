/*
 * Plain holder for one weight record, with getters and setters only. Every field starts at 0 until
 * set, and WeightRecordFactory sets only user, weight and timestamp, which leaves status and
 * syncFlag at 0.
 */
package app.scale.core.domain.weight;

/**
 * 一条体重记录: timestamp 为秒; status 0 正常; syncFlag 1 待上传, 0 只存本地
 */
public class WeightRecord {

    private long userId;
    private float weight;
    private long timestamp;
    private int status;
    private int syncFlag;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getSyncFlag() { return syncFlag; }
    public void setSyncFlag(int syncFlag) { this.syncFlag = syncFlag; }
}
