/*
 * Request body for UpdateCheck.request; osType and appType default to 0 and 1.
 */
package com.quariza.master.model;

public class UpdateCheckSend {
    public int osType = 0;
    public int appType = 1;
    public int version;
}
