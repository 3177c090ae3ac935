/*
 * Account profile fields covering identity, contact details, employee data, third-party login ids
 * and the session token. Every field is a string except employeeId, which is an int.
 */
package com.quariza.master.model.user;

public class UserDetail {
    public String userId;
    public String userType;
    public String loginName;
    public String phone;
    public int employeeId;
    public String nickName;
    public String employeeName;
    public String alias;
    public String email;
    public String employeeEmail;
    public String employeePhone;
    public String idCardNo;
    public String sex;
    public String avatarUrl;
    public String qrUrl;
    public String inviteCode;
    public String inviteUserId;
    public String realName;
    public String isAuthed;
    public String openId;
    public String unionid;
    public String qq;
    public String qqunionid;
    public String status;
    public String token; //登录后的令牌
    public String providerId;
    public String serviceStatus;
}
