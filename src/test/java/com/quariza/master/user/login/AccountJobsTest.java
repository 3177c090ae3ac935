/*
 * Runs the app as a user would, from its launcher entry, against a BackendServer: logging in as
 * each role and checking what the tabs show, logging out, a session made stale by a second login,
 * and registering a provider through every validation step. startLoggedOut gives each test a
 * MainActivity with nobody logged in. Prompts that need a login are answered with answer, which
 * confirms the dialog; logIn then completes the login screen that the confirmation started.
 * Activities are never started by Robolectric itself, so each step takes the intent a screen
 * started and opens it.
 */
package com.quariza.master.user.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.goods.ServiceProjectViewModel;
import com.quariza.master.home.HomeFragment;
import com.quariza.master.model.user.LoginSend;
import com.quariza.master.order.OrderFragment;
import com.quariza.master.user.ProvinceViewModel;
import com.quariza.master.user.UserFragment;
import com.quariza.master.user.info.PersonInfoActivity;
import com.quariza.master.user.info.PersonInfoFragment;
import com.quariza.master.user.info.UserDetailFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.open;
import static com.quariza.master.Screens.pickFromGallery;
import static com.quariza.master.Screens.settle;
import static com.quariza.master.Screens.shown;
import static com.quariza.master.Screens.started;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.texts;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login as each role and what the main tabs then show, logout, session expiry, and registering a provider
 * (agreement, SMS code, pickers, image uploads, every validation message), all from the app's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Public and static as JUnit requires for a class rule; one server serves every test in the
     * class.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void roleShapesTheTabsAndLogoutLeavesThem() {
        ActivityController<MainActivity> controller = startLoggedOut();
        MainActivity main = controller.get();
        View bar = main.findViewById(R.id.tab_home).getRootView();
        // A logged-out tap on the order tab brings up the login prompt instead of the orders.
        click(bar, R.id.tab_order);
        answer("请先登录");
        // Pausing around the login lets MainActivity resume afterwards, and the role checks below
        // expect the tabs to show the new role by then.
        controller.pause();
        logIn(main, "13900000001", true);
        controller.resume();
        // The employee's order tab has its own label; the provider sees a different one after the
        // second login.
        assertEquals("工单追踪", text(bar, R.id.tv_ddian));
        // The home view is kept and checked again after the role changes.
        View home = shown(main).getView();
        assertTrue(home.findViewById(R.id.layout_employees).isShown());
        assertFalse(home.findViewById(R.id.layout_quote).isShown());
        click(bar, R.id.tab_order);
        assertTrue(texts(waitShown(main, OrderFragment.class)).containsAll(Arrays.asList("全部", "未完成", "已完成")));
        click(bar, R.id.tab_user);
        View user = waitShown(main, UserFragment.class);
        assertEquals("省级企业服务商(可服务)", text(user, R.id.me_title_text));
        assertEquals("张伟", text(user, R.id.tv_name));
        // No wallet for the employee; the provider sees it below.
        assertFalse(user.findViewById(R.id.btn_wallet).isShown());

        click(user, R.id.btn_person_info);
        Activity info = open(started(main, PersonInfoActivity.class));
        // The employee logs out from basic info, where PersonInfoActivity opens for that role; the
        // provider logs out from the hub below.
        click(waitShown((PersonInfoActivity) info, UserDetailFragment.class), R.id.btn_logout);
        answer("确定退出登录？ ");
        // Logout finishes the info screen and the user tab falls back to its logged-out name.
        assertTrue(info.isFinishing());
        assertEquals("未登录", text(user, R.id.tv_name));
        controller.pause();
        // The login screen here is the one the info screen started on logout.
        logIn(info, "13800000001", false);
        controller.resume();
        assertEquals("订单追踪", text(bar, R.id.tv_ddian));
        assertEquals("省级个体师傅", text(user, R.id.me_title_text));
        assertEquals("王建国", text(user, R.id.tv_name));
        assertTrue(user.findViewById(R.id.btn_wallet).isShown());
        click(bar, R.id.tab_order);
        assertTrue(texts(waitShown(main, OrderFragment.class)).contains("待预约"));
        click(bar, R.id.tab_home);
        assertTrue(home.findViewById(R.id.layout_quote).isShown());
        assertFalse(home.findViewById(R.id.layout_employees).isShown());

        click(bar, R.id.tab_user);
        click(user, R.id.btn_person_info);
        info = open(started(main, PersonInfoActivity.class));
        click(waitShown((PersonInfoActivity) info, PersonInfoFragment.class), R.id.btn_logout);
        answer("确定退出登录？ ");
        started(info, LoginActivity.class);
        // After the hub's logout only the login screen is started and the login record is cleared.
        assertFalse(UserGlobal.getInstance().isLogin());
    }

    @Test
    public void expiredSessionLogsOutAndOffersLogin() {
        ActivityController<MainActivity> controller = startLoggedOut();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_user).getRootView(), R.id.tab_user);
        answer("请先登录");
        logIn(main, "13800000001", false);

        LoginSend elsewhere = new LoginSend(); // the same account logs in on another phone: this session goes stale
        elsewhere.loginName = "13800000001";
        elsewhere.password = "123456";
        // A second login made directly through LoginViewModel, with no screen, makes the server
        // end the session the app holds.
        LoginViewModel other = new LoginViewModel();
        other.request(elsewhere);
        waitUntil("the other login", () -> other.getModel() != null);

        // Opening the info screen calls the server with the stale session, which brings up the
        // expiry prompt.
        Activity info = open(new Intent(main, PersonInfoActivity.class));
        waitUntil("the expiry prompt", () -> dialog() != null);
        answer("登录已超时，请重新登录");
        assertFalse(UserGlobal.getInstance().isLogin());
        started(info, LoginActivity.class);
    }

    @Test
    public void providerRegistersThroughEveryCheckThenLogsIn() {
        ActivityController<MainActivity> controller = startLoggedOut();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_user).getRootView(), R.id.tab_user);
        answer("请先登录");
        LoginActivity activity = (LoginActivity) open(started(main, LoginActivity.class));
        click(waitShown(activity, LoginFragment.class), R.id.btn_register);
        View agreement = waitShown(activity, RegisterAgreementFragment.class);
        // The agreement page is loaded into the web view from the CMS preview address.
        assertEquals("https://cms.example/cms/content/preview?contentId=11061",
                shadowOf((WebView) agreement.findViewById(R.id.url_web_view)).getLastLoadedUrl());
        // This button returns to the login screen without finishing the activity; save_btn below
        // goes on to the form.
        click(agreement, R.id.on_save_btn);
        settle(0);
        assertFalse(activity.isFinishing());
        click(waitShown(activity, LoginFragment.class), R.id.btn_register);
        click(waitShown(activity, RegisterAgreementFragment.class), R.id.save_btn);

        View root = waitShown(activity, RegisterFragment.class);
        RegisterFragment page = (RegisterFragment) shown(activity);
        // The city, area, time and category pickers are filled from these two view models, so both
        // must have loaded first.
        waitUntil("regions and services", () -> page.getViewModel(ProvinceViewModel.class).getModel() != null
                && page.getViewModel(ServiceProjectViewModel.class).getModel() != null);
        String phone = "13600000001";
        // Each commit is refused at the first unfilled field in this order, so each step fills
        // just that field before the next commit.
        commit(root, "请输入姓名");
        type(root, R.id.et_name, "赵六");
        commit(root, "请输入正确的身份证号");
        type(root, R.id.et_card_no, "610102199001011231");
        commit(root, "请输入正确的手机号");
        type(root, R.id.et_phone, phone);
        commit(root, "请输入验证码");
        click(root, R.id.btn_sms_code);
        waitUntil("the SMS code", () -> "验证码已发送".equals(toast()));
        type(root, R.id.et_sms_code, code(phone));
        commit(root, "请输入密码");
        type(root, R.id.et_password, "abc123");
        commit(root, "2次输入的密码不一致");
        type(root, R.id.et_password_again, "abc123");
        commit(root, "请选择所在城市");
        click(root, R.id.btn_service_city);
        // First province, then its first city.
        choose(0, 0);
        assertEquals("陕西省西安市", text(root, R.id.btn_service_city));
        commit(root, "请选择服务区域");
        click(root, R.id.btn_service_area);
        // -1 leaves the upper row alone, keeping the chosen city, and picks its first two areas.
        choose(-1, 0, 1);
        commit(root, "请选择服务时间");
        click(root, R.id.btn_service_time);
        // Only the upper row is tapped, its ninth item.
        choose(8);
        commit(root, "请选择服务类目/类型");
        click(root, R.id.btn_service_type);
        choose(0, 0);
        // The avatar and all four documents are uploaded before commit; each pick waits for its
        // own upload.
        for (int id : new int[]{R.id.iv_icon, R.id.iv_card_front, R.id.iv_card_back, R.id.iv_card_handle, R.id.iv_certificate}) {
            pickImage(activity, root.findViewById(id));
        }
        click(root, R.id.btn_commit);
        waitUntil("registered", () -> "注册成功".equals(toast()));

        View login = waitShown(activity, LoginFragment.class);
        // Registration returns to the login form filled with the new phone and password.
        assertEquals(phone, text(login, R.id.et_phone));
        assertEquals("abc123", text(login, R.id.et_password));
        click(login, R.id.btn_commit);
        waitUntil("login as the new provider", activity::isFinishing);
        // The avatar uploaded during registration became the new login's avatar URL.
        assertTrue(UserGlobal.getInstance().getLogin().avatarUrl.startsWith("https://"));
        click(main.findViewById(R.id.tab_user).getRootView(), R.id.tab_user);
        View user = waitShown(main, UserFragment.class);
        assertEquals("赵六", text(user, R.id.tv_name));
        assertEquals(phone, text(user, R.id.tv_phone));
    }

    /** The app from its LAUNCHER entry (consent given) on MainActivity, nobody logged in. */
    private static ActivityController<MainActivity> startLoggedOut() {
        Activity gate = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        click(gate.getWindow().getDecorView(), R.id.save_btn);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(gate, MainActivity.class)).setup();
        UserGlobal.getInstance().logout(main.get());
        waitShown(main.get(), HomeFragment.class);
        return main;
    }

    /** On the login screen that from started: types the account and logs in. */
    private static void logIn(Activity from, String phone, boolean employee) {
        LoginActivity activity = (LoginActivity) open(started(from, LoginActivity.class));
        View root = waitShown(activity, LoginFragment.class);
        type(root, R.id.et_phone, phone);
        type(root, R.id.et_password, "123456");
        click(root, employee ? R.id.rb_employee : R.id.rb_master);
        click(root, R.id.btn_commit);
        waitUntil("login of " + phone, activity::isFinishing);
    }

    /**
     * Asserts the toast of a commit refused by validation.
     */
    private static void commit(View root, String message) {
        click(root, R.id.btn_commit);
        assertEquals(message, toast());
    }

    /** In the open picker dialog: taps item up of the upper row (none when -1), then the items down of the lower, then 确定. */
    private static void choose(int up, int... down) {
        View d = dialog().findViewById(R.id.layout_up).getRootView();
        if (up >= 0) ((ViewGroup) d.findViewById(R.id.layout_up)).getChildAt(up).performClick();
        for (int k : down) ((ViewGroup) d.findViewById(R.id.layout_down)).getChildAt(k).performClick();
        click(d, R.id.btn_commit);
    }

    /** Taps the image, picks "从相册选择" and answers the gallery with a picture; waits until it is uploaded and shown. */
    private static void pickImage(Activity activity, View image) {
        Drawable before = ((ImageView) image).getDrawable();
        image.performClick();
        pickFromGallery(activity, 600, 600);
        waitUntil("the upload", () -> ((ImageView) image).getDrawable() != before);
    }

    /**
     * The message must match exactly, trailing space included, before the positive button is
     * pressed.
     */
    private static void answer(String message) {
        AlertDialog d = dialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0);
    }

    /**
     * Turns the IOException into an AssertionError so the registration test needs no throws
     * clause.
     */
    private static String code(String phone) {
        try {
            return BackendServer.lastCode(phone);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
