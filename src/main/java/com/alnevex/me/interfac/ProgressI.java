package com.alnevex.me.interfac;

/**
 * 上传进度的接收方，UtilHttpRequest.upload 的参数（调用方都传 null）
 */
public interface ProgressI {
}
