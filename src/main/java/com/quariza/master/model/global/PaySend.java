/*
 * Payment request for one order, with an optional wallet password.
 */
package com.quariza.master.model.global;

public class PaySend {
    public int orderId;
    public int payType;
    public String walletPsd = "";

    /**
     * Maps a choice index to payType: 0 gives 1, 1 gives 2, 2 gives 6; any other index leaves
     * payType unchanged.
     */
    public void setPayType(int type){
       if(type == 0){
           payType = 1;
       } else if(type == 1){
           payType = 2;
       } else if(type == 2){
           payType = 6;
       }
    }
}
