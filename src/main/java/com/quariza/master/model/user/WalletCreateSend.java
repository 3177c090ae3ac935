package com.quariza.master.model.user;

/**
 * walletPassword   钱包密码              必需
 * reWalletPassword  新密码， 和walletPassword 要一致 必需
 */
public class WalletCreateSend {
    public String walletPassword;
    public String reWalletPassword;

    /**
     * The server requires both values to match; this class does not check that.
     */
    public WalletCreateSend(String walletPassword, String reWalletPassword) {
        this.walletPassword = walletPassword;
        this.reWalletPassword = reWalletPassword;
    }
}
