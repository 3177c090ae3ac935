package com.drameria.droid.library.i;

import android.os.Bundle;

/**
 * 任何一个收到消息的类，都需要实现该接口
 */
public interface MessageDestination {
    /**
     * 收到消息的回调
     *
     * @param boxID 消息信箱ID
     * @param letter 消息内容
     */
    public void onMessageReceived(int boxID, Bundle letter);

    /**
     * 错误的回调
     * @param error  一般为HTTP的分类
     * @param message 要提示用户的信息
     */
    public void onFailed(int error, String message);
}
