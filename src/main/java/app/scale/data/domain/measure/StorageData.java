/*
 * Plain bean for one weighing kept on a scale: the scale's mac, weight, time, heart rate, two
 * whole-number resistances and two sets of five body-segment resistances labelled 20 and 100, with
 * getters and setters only. Primitive fields read 0 when unset, while the boxed Long, Integer and
 * Double fields can be null.
 */
package app.scale.data.domain.measure;

/**
 * 秤上存储的称重数据(离线测量), 存于表 STORAGE_DATA
 */
public class StorageData {

    /**
     * Row key; boxed, so a record can exist without one.
     */
    private Long id;
    private String mac;
    private double weight;
    private long timestamp;
    private int resistance;
    private int secResistance;
    private int heartRate;
    /**
     * Boxed flag, so null is distinct from 0.
     */
    private Integer pregnantFlag;
    /**
     * Boxed like pregnantFlag, so null means no value was given.
     */
    private Integer eightFlag;
    /**
     * Five resistances in the set labelled 20: left and right arm, left and right leg, and trunk;
     * each may be null on its own.
     */
    private Double resistance20LeftArm;
    private Double resistance20LeftLeg;
    private Double resistance20RightArm;
    private Double resistance20RightLeg;
    private Double resistance20Trunk;
    /**
     * The matching five in the set labelled 100; a reading may fill one set and not the other,
     * since nothing here ties them together.
     */
    private Double resistance100LeftArm;
    private Double resistance100LeftLeg;
    private Double resistance100RightArm;
    private Double resistance100RightLeg;
    private Double resistance100Trunk;
    /**
     * Kept as a primitive int, so an unset category reads 0.
     */
    private int category;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    /**
     * resistance and secResistance are ints, so they hold whole numbers only, unlike the Double
     * segment values.
     */
    public int getResistance() { return resistance; }
    public void setResistance(int resistance) { this.resistance = resistance; }
    public int getSecResistance() { return secResistance; }
    public void setSecResistance(int secResistance) { this.secResistance = secResistance; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    /**
     * Assigning this to an int unboxes it and throws NullPointerException when the flag was never
     * set; the same holds for getEightFlag and the Double getters.
     */
    public Integer getPregnantFlag() { return pregnantFlag; }
    public void setPregnantFlag(Integer pregnantFlag) { this.pregnantFlag = pregnantFlag; }
    public Integer getEightFlag() { return eightFlag; }
    public void setEightFlag(Integer eightFlag) { this.eightFlag = eightFlag; }
    public Double getResistance20LeftArm() { return resistance20LeftArm; }
    public void setResistance20LeftArm(Double resistance20LeftArm) { this.resistance20LeftArm = resistance20LeftArm; }
    public Double getResistance20LeftLeg() { return resistance20LeftLeg; }
    public void setResistance20LeftLeg(Double resistance20LeftLeg) { this.resistance20LeftLeg = resistance20LeftLeg; }
    public Double getResistance20RightArm() { return resistance20RightArm; }
    public void setResistance20RightArm(Double resistance20RightArm) { this.resistance20RightArm = resistance20RightArm; }
    public Double getResistance20RightLeg() { return resistance20RightLeg; }
    public void setResistance20RightLeg(Double resistance20RightLeg) { this.resistance20RightLeg = resistance20RightLeg; }
    public Double getResistance20Trunk() { return resistance20Trunk; }
    public void setResistance20Trunk(Double resistance20Trunk) { this.resistance20Trunk = resistance20Trunk; }
    public Double getResistance100LeftArm() { return resistance100LeftArm; }
    public void setResistance100LeftArm(Double resistance100LeftArm) { this.resistance100LeftArm = resistance100LeftArm; }
    public Double getResistance100LeftLeg() { return resistance100LeftLeg; }
    public void setResistance100LeftLeg(Double resistance100LeftLeg) { this.resistance100LeftLeg = resistance100LeftLeg; }
    public Double getResistance100RightArm() { return resistance100RightArm; }
    public void setResistance100RightArm(Double resistance100RightArm) { this.resistance100RightArm = resistance100RightArm; }
    public Double getResistance100RightLeg() { return resistance100RightLeg; }
    public void setResistance100RightLeg(Double resistance100RightLeg) { this.resistance100RightLeg = resistance100RightLeg; }
    public Double getResistance100Trunk() { return resistance100Trunk; }
    public void setResistance100Trunk(Double resistance100Trunk) { this.resistance100Trunk = resistance100Trunk; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
}
