/*
 * Plain record tying one secret key to a user and a scale mac; the user_id field is read and
 * written through getUserId and setUserId.
 */
package app.scale.data.domain.user;

/**
 * 秤的加密秘钥: 每个用户(user_id 为服务器 id)每台秤(mac)一个, 存于表 SCALE_SECRET_INFO
 */
public class ScaleSecretInfo {

    private Long id;
    /**
     * A String, not a number, so ids are compared as text.
     */
    private String user_id;
    private String mac;
    private String secretKey;

    public ScaleSecretInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserId() { return user_id; }
    public void setUserId(String user_id) { this.user_id = user_id; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getSecretKey() { return secretKey; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }
}
