/*
 * Holds new identity data: real name, ID number, four image references and the provider address.
 */
package com.quariza.master.model.user;

public class AuthModifySend {
    public String realName;
    public String idCardNo;
    public String idCardFrontImg;
    public String idCardBackImg;
    public String idCardHandImg;
    public String creditImg;

    public String providerAddress;
}
