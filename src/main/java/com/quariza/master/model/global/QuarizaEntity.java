/*
 * Generic response envelope, with a head holding status, statusCode and message plus a data
 * payload. It is adapted to MeEntityI, which treats status 1 as success.
 */
package com.quariza.master.model.global;

import com.alnevex.me.model.MeEntityI;

public class QuarizaEntity<T> implements MeEntityI<T> {

    public Head head;
    public T data;

    @Override
    public boolean isSuccess() {
        // A missing head counts as failure, with an empty message, code 0 and an empty desc.
        if (head == null) return false;
        return head.status == 1;
    }

    @Override
    public String getMessage() {
        if (head == null) return "";
        return head.message;
    }

    @Override
    public int getCode() {
        if (head == null) return 0;
        return head.status;
    }

    @Override
    public String getDesc() {
        if (head == null) return "";
        // desc carries statusCode, which MasterVmObserver compares with USR_020.
        return head.statusCode;
    }

    @Override
    public T getData() {
        return data;
    }

    public static class Head {
        public int status;
        public String statusCode;
        public String message;

    }
}
