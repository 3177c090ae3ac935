/*
 * Holds a user's identity-check data: real name, ID number, image references for the ID and credit
 * documents, and status flags.
 */
package com.quariza.master.model.user;

public class Auth {
    public String realName;
    public String idCardNo;
    public String isAuthed;
    public String idCardHandImg;
    public String idCardFrontImg;
    public String serviceStatus;
    public String creditImg;
    public String idCardBackImg;
    public String providerAddress;
}
