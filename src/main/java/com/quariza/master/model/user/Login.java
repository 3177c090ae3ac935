/*
 * Holds the login response: user, provider and employee ids, role and auth state, the token, and
 * profile and third-party account fields.
 */
package com.quariza.master.model.user;

public class Login {

    public String isAuthed;
    public String alias;
    public String providerId;
    public String userId;
    public int userType;
    public int employeeId;
    public int selectPositions;
    public String serviceStatus;

    public String token;

    public String avatarUrl;
    public String nickName;
    public String unionid;
    public String openId;

    public String phone;
    public String email;
    public String qrUrl;
    public String sex;
    public String realName;
    public String status;

    public String loginName;
    public String pwd;
    public String etPhone;
    public String qq;
    public String qqunionid;

    public String inviteUserId;
    public String inviteCode;

    // 返回去掉空白字符后的 token
    public String getToken() {
        // Whitespace anywhere in the token is removed, so " ab c\n" becomes "abc"; a null token
        // stays null.
        if (token != null) {
            return token.replaceAll("\\s*", "");
        } else {
            return null;
        }
    }
}
