/*
 * Holds a single order count, orderNum.
 */
package com.quariza.master.model.home;

public class MatchCount {

    /**
     * orderNum : 4
     */

    public int orderNum;

}
