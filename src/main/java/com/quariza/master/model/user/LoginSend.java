/*
 * Holds login input; deviceType starts at 1 and appVersion at "34", while the other fields stay
 * unset until filled.
 */
package com.quariza.master.model.user;

public class LoginSend {

    public String kaptcha;
    public String loginName;
    public String loginPwd;
    public String deviceId;
    public int deviceType = 1;  // 设备类型
    public String appVersion = "34";
    public String appType;
    public String password;
    public int selectPositions;
    public int userType;
}
