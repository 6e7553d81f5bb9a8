/*
 * Plain row object for one user's slot on one scale. Two flags record whether the slot, and a
 * later method change, reached the server. It has no logic beyond getters and setters.
 */
package app.core.module.data.db;

/**
 * Wi-Fi (WSP) 秤上的用户: 每个用户(user_id 为服务器 id)每台秤(mac)一个位置(index)和钥匙(key), 存于表 SCALE_USER
 */
public class ScaleUser {

    private Long id;
    /**
     * A String here, while other tables in this app keep user ids as long.
     */
    private String userId;
    private String mac;
    private String scaleUserId;
    /**
     * index, key and method are boxed, so each can be null when unset.
     */
    private Integer index;
    private Integer key;
    private Integer method;
    /** 已上传到服务器 */
    private boolean uploaded;
    /** 修改的算法已上传 */
    private boolean modifyUploaded;

    /**
     * Every field starts as null or false.
     */
    public ScaleUser() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getScaleUserId() { return scaleUserId; }
    public void setScaleUserId(String scaleUserId) { this.scaleUserId = scaleUserId; }
    public Integer getIndex() { return index; }
    public void setIndex(Integer index) { this.index = index; }
    public Integer getKey() { return key; }
    public void setKey(Integer key) { this.key = key; }
    public Integer getMethod() { return method; }
    public void setMethod(Integer method) { this.method = method; }
    public boolean getUploaded() { return uploaded; }
    public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
    public boolean getModifyUploaded() { return modifyUploaded; }
    public void setModifyUploaded(boolean modifyUploaded) { this.modifyUploaded = modifyUploaded; }
}
