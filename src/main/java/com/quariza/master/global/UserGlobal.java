/*
 * Keeps the process-wide login state and device id, restoring both from shared preferences the
 * first time getInstance is called. The login lives in a LiveData that setLogin and logout update
 * and persist under "login". getHead reads its token for request headers, and isLogin, checkLogin
 * and isEmployees read the login for checks.
 */
package com.quariza.master.global;

import android.app.Activity;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alnevex.me.common.MeActivityManager;
import com.alnevex.me.util.UnitSharedPre;
import com.alnevex.me.util.UtilDevice;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilString;
import com.google.gson.Gson;
import com.quariza.master.model.user.Login;
import com.quariza.master.user.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class UserGlobal {

    public static final String KEY_DEVICE_ID = "device_id";

    public static Map<String, String> getHead() {
        // Returns an empty map when logged out; with token "abc" the result is {token=abc}.
        HashMap<String, String> head = new HashMap<>();
        if(UserGlobal.getInstance().isLogin()){
            head.put("token", UserGlobal.getInstance().getLogin().getToken());
        }
        return head;
    }

    private static UserGlobal userGlobal;
    public static UserGlobal getInstance(){
        if(userGlobal == null){
            synchronized (UserGlobal.class){
                if(userGlobal == null){
                    userGlobal = new UserGlobal();
                }
            }
        }
        return userGlobal;
    }

    /**
     * LiveData.setValue requires the main thread, so the first getInstance, getLogin, setLogin and
     * logout must run there; field initializers run before the constructor body, which is why
     * setLogin can already use this field.
     */
    private MutableLiveData<Login> loginLiveData = new MediatorLiveData<>();
    public String deviceId;

    private UserGlobal(){
        FragmentActivity currentActivity
                = MeActivityManager.getInstance().currentActivity();
        String login
                = UnitSharedPre.getInstance().getShare(currentActivity, "login");
        //登录信息
        setLogin(currentActivity, new Gson().fromJson(login, Login.class));

        //设备id
        deviceId = UnitSharedPre.getInstance().getShare(currentActivity, KEY_DEVICE_ID);
        // A stored id is kept; otherwise a new one comes from UtilDevice. Either way the id is
        // written back with setLocal.
        if(UtilString.isEmpty(deviceId)) {
            deviceId = UtilDevice.getDeviceId();
        }
        UnitSharedPre.getInstance().setLocal(KEY_DEVICE_ID, deviceId);
    }

    public MutableLiveData<Login> getLoginLiveData() {
        return loginLiveData;
    }


    public Login getLogin(){
        Login login = loginLiveData.getValue();
        // Never returns null: a missing login is replaced by an empty Login that is also stored,
        // so later calls get the same object.
        if(login == null){
            login = new Login();
            loginLiveData.setValue(login);
        }
        return login;
    }
    public boolean isEmployees(){
        return getLogin().selectPositions == 1;
    }
    public boolean checkLogin(Activity activity){
        if(!isLogin()){
            // Returns false at once, without waiting for the dialog; choosing position 0 opens
            // LoginActivity.
            UtilDialog.showConfirmDialog(activity, "请先登录", position -> {
                if(position == 0){
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            });
            return false;
        }
        return true;
    }
    public boolean isLogin (){
        // An empty token means logged out.
        return !UtilString.isEmpty(getLogin().getToken());
    }
    public void setLogin(Context context, Login login){
        loginLiveData.setValue(login);
        UnitSharedPre.getInstance().setShare(context, "login", login);
    }
    public void logout(Context context){
        Login login = getLogin();
        // Only the token is cleared, and the other Login fields stay and are saved, so isLogin
        // turns false while the stored details remain.
        login.token = "";
        loginLiveData.setValue(login);
        UnitSharedPre.getInstance().setShare(context, "login", login);
    }
}
