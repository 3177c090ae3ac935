/*
 * Response wrapper contract: success flag, message, code, description and payload.
 */
package com.alnevex.me.model;

/**
 * 接口返回的外层实体：成功与否、提示、状态码、状态描述和数据
 */
public interface MeEntityI<T> {
    boolean isSuccess();

    String getMessage();

    int getCode();

    String getDesc();

    T getData();
}
