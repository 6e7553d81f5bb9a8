/*
 * Data holder for a named string value tied to a user id, with a removable flag; Gson maps name,
 * value, user_id and removable through the annotations, while id, unannotated, uses its own field
 * name.
 */
package app.base.core.common.model;

import com.google.gson.annotations.SerializedName;

public class KeyValueRecord {
    /**
     * 主键Id
     */
    private Long id;

    /**
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 值
     */
    @SerializedName("value")
    private String value;

    /**
     * 用户ID
     */
    @SerializedName("user_id")
    private Long userId;

    /**
     * 是否可删除
     */
    @SerializedName("removable")
    private Integer removable;

    /**
     * Gson can build instances through this no-argument constructor before filling fields by
     * reflection.
     */
    public KeyValueRecord() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getRemovable() {
        return removable;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemovable(Integer removable) {
        this.removable = removable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUserId(Long user_id) {
        this.userId = user_id;
    }

    public KeyValueRecord(Long id) {
        this.id = id;
    }

    /**
     * Sets all five fields in declaration order; this constructor and the setter take user_id but
     * store it in userId.
     */
    public KeyValueRecord(Long id, String name, String value, Long user_id, Integer removable) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.userId = user_id;
        this.removable = removable;
    }
}
