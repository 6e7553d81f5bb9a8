/*
 * A plain user record with public fields and a few accessors. userType separates the account owner
 * from family members and decides canBindThirdAccount. toBleUser copies the fields a scale needs
 * into that library's own user type.
 */
package com.torravel.foreign.user.model;

import java.util.Date;

/**
 * 用户(登录账号及其家庭成员), 存于表 USER_MODEL
 */
public class UserModel {
    /** 账号本人 */
    public static final int TYPE_MASTER = 0;
    /** 家庭成员 */
    public static final int TYPE_MEMBER = 1;

    /**
     * The local row key, which is null until the user is stored. UserStore.saveUser fills it from
     * any existing row with the same userId.
     */
    public Long id;
    /** 服务器上的用户 id */
    public long userId;
    public String account;
    public String email;
    public String nickName;
    public String avatar;
    /** 0 女, 1 男 */
    public int gender;
    public Date birthday;
    public float height;
    public float weight;
    public Date weightDate;
    public int reportFlags;
    public int indexExtension;
    /**
     * Either TYPE_MASTER or TYPE_MEMBER. The default of 0 means master.
     */
    public int userType;

    public UserModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    /** 服务器上的用户 id (同 userId) */
    public long getServerId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public Date getWeightDate() {
        return weightDate;
    }

    public void setWeightDate(Date weightDate) {
        this.weightDate = weightDate;
    }

    public int getUserType() {
        return userType;
    }

    /** Third-party logins belong to the account, so only its own user binds them. */
    public boolean canBindThirdAccount() {
        return userType == TYPE_MASTER;
    }

    public int getReportFlags() {
        return reportFlags;
    }

    public void setIndexExtension(int indexExtension) {
        this.indexExtension = indexExtension;
    }

    /** Chosen in a user list (not stored) */
    public boolean selected;

    /** 测量计算用的秤用户: id, 性别, 身高, 生日 */
    public com.dravanex.scale.model.BleUser toBleUser() {
        com.dravanex.scale.model.BleUser user = new com.dravanex.scale.model.BleUser();
        // The server id becomes a string, so 1024 becomes "1024".
        user.setUserId(String.valueOf(userId));
        user.setGender(gender);
        // Height is truncated, not rounded, so 170.9 becomes 170.
        user.setHeight((int) height);
        user.setBirthday(birthday);
        return user;
    }
}
