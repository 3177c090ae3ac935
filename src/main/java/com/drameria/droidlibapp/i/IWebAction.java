/*
 * Contract for one H5 event: start it from an activity with a letter, take the result, then send
 * the reply.
 */
package com.drameria.droidlibapp.i;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * H5事件的处理
 */
public interface IWebAction {

    void startActivity(Activity activity, Bundle letter);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void sendMessage();
}
