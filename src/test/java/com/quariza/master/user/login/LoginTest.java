/*
 * Drives the login screen and its forgotten-password flow in Robolectric against a BackendServer
 * started once for the class, using the shared Screens helpers to type, click, read toasts and
 * wait. One test shows that a wrong password leaves the user logged out on a screen that stays
 * open. The other resets a password by SMS code, checks that the login form comes back prefilled,
 * and logs in with the new password.
 */
package com.quariza.master.user.login;

import android.view.View;

import com.quariza.master.R;
import com.quariza.master.global.UserGlobal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void wrongPasswordKeepsTheScreenOpen() {
        LoginActivity activity = launch(LoginActivity.class);
        View root = waitShown(activity, LoginFragment.class);
        // Logs out after the screen is up so the isLogin check at the end reflects only this
        // failed attempt, not a session left by another test.
        UserGlobal.getInstance().logout(activity);
        type(root, R.id.et_phone, "13800000001");
        click(root, R.id.btn_commit);
        // The toast is read straight after the click with no wait, so the missing-password check
        // must answer on the spot, before any request.
        assertEquals("请输入密码", toast());
        type(root, R.id.et_password, "000000");
        click(root, R.id.btn_commit);
        // The server's answer arrives asynchronously, so the toast is polled until it matches.
        waitUntil("login answer", () -> "账号或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserGlobal.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndPrefillsLogin() throws Exception {
        LoginActivity activity = launch(LoginActivity.class);
        click(waitShown(activity, LoginFragment.class), R.id.btn_forget_password);
        View root = waitShown(activity, ForgetPasswordFragment.class);
        type(root, R.id.et_phone, "13900000002");
        click(root, R.id.btn_sms_code);
        waitUntil("the SMS code", () -> "验证码已发送".equals(toast()));
        type(root, R.id.et_password_new, "654321");
        type(root, R.id.et_password_again, "654321");
        // Types whichever of two six-digit codes differs from the one the server last sent (if the
        // real code is 000000 it types 111111), so this commit is sure to be refused.
        type(root, R.id.et_sms_code, "000000".equals(code("13900000002")) ? "111111" : "000000");
        click(root, R.id.btn_commit);
        waitUntil("the wrong code refused", () -> "验证码错误或已过期".equals(toast()));
        type(root, R.id.et_sms_code, code("13900000002"));
        click(root, R.id.btn_commit);

        // A successful reset returns to the login fragment with the phone and new password already
        // filled in.
        View login = waitShown(activity, LoginFragment.class);
        assertEquals("13900000002", text(login, R.id.et_phone));
        assertEquals("654321", text(login, R.id.et_password));
        click(login, R.id.rb_employee);
        click(login, R.id.btn_commit);
        waitUntil("login with the new password", activity::isFinishing);
        assertEquals("13900000002", UserGlobal.getInstance().getLogin().phone);
    }

    /**
     * Wraps the checked IOException from BackendServer.lastCode as an AssertionError, so callers
     * need no throws clause and the test fails on it.
     */
    private static String code(String phone) {
        try {
            return BackendServer.lastCode(phone);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
