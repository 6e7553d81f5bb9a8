/*
 * Plain holder for one goal: the start value and unit, the target value and unit, and when the
 * goal was set and finished. GirthGoalMapper fills it from an uploaded goal model and never sets
 * finishGoalAt or status, so both stay 0.
 */
package app.main.data.common.entity;

/**
 * 一个部位的围度目标, 存于表 GIRTH_GOAL; status 0 进行中
 */
public class GirthGoal {

    private Long id;
    private long userId;
    /**
     * Read and written as girthType; GirthGoalMapper copies the model's girth_type string here.
     */
    private String girth_type;
    private float initialValue;
    private int initialUnit;
    private float goalValue;
    /**
     * Unlike initialUnit, this is a nullable Integer, so it can be absent while initialUnit reads
     * 0.
     */
    private Integer goalUnit;
    /**
     * The set time is a String, while the finish time is a long.
     */
    private String setupGoalAt;
    private long finish_goal_at;
    private int status;

    public GirthGoal() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getGirthType() { return girth_type; }
    public void setGirthType(String girth_type) { this.girth_type = girth_type; }
    public float getInitialValue() { return initialValue; }
    public void setInitialValue(float initialValue) { this.initialValue = initialValue; }
    public int getInitialUnit() { return initialUnit; }
    public void setInitialUnit(int initialUnit) { this.initialUnit = initialUnit; }
    public float getGoalValue() { return goalValue; }
    public void setGoalValue(float goalValue) { this.goalValue = goalValue; }
    public Integer getGoalUnit() { return goalUnit; }
    public void setGoalUnit(Integer goalUnit) { this.goalUnit = goalUnit; }
    public String getSetupGoalAt() { return setupGoalAt; }
    public void setSetupGoalAt(String setupGoalAt) { this.setupGoalAt = setupGoalAt; }
    public long getFinishGoalAt() { return finish_goal_at; }
    public void setFinishGoalAt(long finish_goal_at) { this.finish_goal_at = finish_goal_at; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
