/*
 * Holds a provider's profile as shown for hiring: name, contact, image, settlement and type codes,
 * service level, praise rate and auth flag.
 */
package com.quariza.master.model.provider;

/**
 * 服务商
 */
public class Provider {
    public String providerName;
    public String providerPhone;
    public String providerImgUrl;
    public int settleType;
    public int quotedPrice; // 服务商报价
    public String quotedTime;
    public int providerType;
    public int serviceLevel;
    public int praiseRate;
    public int providerId;

    public String isAuth;
}
