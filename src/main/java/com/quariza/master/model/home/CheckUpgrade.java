package com.quariza.master.model.home;

/**
 * 更新
 */
public class CheckUpgrade {

    /**
     * isForceUpdate : 1
     * fileSize :
     * version : 172800000
     * osType : 0
     * appType : 1
     * versionName : 1.0.3
     * versionId : b0b7d4756b25432dae8c39744f3e0240
     * introduce : android更新
     */

    public String isForceUpdate;
    /**
     * fileSize may be empty text.
     */
    public String fileSize;
    /**
     * Version arrives as a string, unlike the int in UpdateCheck.
     */
    public String version;
    /**
     * osType and appType are ints, while the version fields and isForceUpdate (for example "1")
     * arrive as text.
     */
    public int osType;
    public String downloadUrl;
    public int appType;
    public String versionName;
    public String versionId;
    public String introduce;
}
