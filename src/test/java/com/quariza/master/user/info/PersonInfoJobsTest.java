/*
 * Walks the personal info screens through the UI against a BackendServer: the hub, real-name auth
 * and its modification with four uploaded images, basic info and the avatar, login and wallet
 * passwords, the phone number, and the service categories. Each test logs in and then reaches its
 * screen either from the hub or through the row helper, which always goes hub, basic info, then
 * the chosen row. passwords fills and commits any of the three-field password forms. The server is
 * shared by all tests in the class, so tests that change a password set it back, and checks on the
 * phone number read it from the login record instead of a fixed value.
 */
package com.quariza.master.user.info;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.goods.ServiceProjectViewModel;
import com.quariza.master.model.goods.ServiceProject;
import com.quariza.master.user.UserFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.util.List;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.pickFromGallery;
import static com.quariza.master.Screens.shown;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal info screens (PersonInfoActivity): hub, basic info and avatar, real-name auth, passwords, phone. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoJobsTest {
    /**
     * Public and static as JUnit requires for a class rule; one server lives for the whole class,
     * so passwords and the phone number changed by one test are still changed for the tests after
     * it.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void hubShowsTheAuthStateAndTheAuthIsModifiedWithNewImages() {
        login("13800000001", "123456", false);
        // This test reaches the hub through MainActivity's user tab; the other tests launch
        // PersonInfoActivity directly.
        PersonInfoActivity activity = openFromMineTab();
        View hub = waitShown(activity, PersonInfoFragment.class);
        waitUntil("the auth state", () -> "已认证".equals(text(hub, R.id.tv_auth)));

        click(hub, R.id.btn_auth);
        View auth = waitShown(activity, AuthFragment.class);
        waitUntil("the auth info", () -> "王建国".equals(text(auth, R.id.tv_name)));
        assertEquals("已认证", text(auth, R.id.tv_tv_is_auth));
        click(auth, R.id.btn_modify);
        View form = waitShown(activity, AuthModifyFragment.class);
        // The form opens filled from the current auth info, address included.
        assertEquals("陕西省西安市", text(form, R.id.et_address));

        // The checks run in order: empty name first, then the id number, then the address, so each
        // step only fixes the field just refused.
        type(form, R.id.et_name, "");
        click(form, R.id.btn_commit);
        assertEquals("请输入姓名", toast());
        type(form, R.id.et_name, "王建国");
        // This id number and the one typed next differ only in the last digit; the first is
        // refused and the second accepted.
        type(form, R.id.et_card_no, "610113198808084568");
        click(form, R.id.btn_commit);
        assertEquals("正确的身份证号", toast());
        type(form, R.id.et_card_no, "610113198808084567");
        type(form, R.id.et_address, "");
        click(form, R.id.btn_commit);
        assertEquals("请输入地址", toast());
        type(form, R.id.et_address, "陕西省咸阳市");

        // The expected height is two thirds of the picked square side: k = 0 picks 600 x 600 and
        // waits for 400, k = 3 picks 780 x 780 and waits for 520.
        for (int k = 0; k < IMAGES.length; k++) { // square pictures of four sizes, each cropped to 3:2
            click(form, IMAGES[k]);
            pickFromGallery(activity, 600 + 60 * k, 600 + 60 * k);
            waitImage(form, IMAGES[k], 400 + 40 * k);
        }
        click(form, R.id.btn_commit);
        waitShown(activity, AuthFragment.class);
        // The check reads auth, the view captured before the form opened, so it relies on the
        // returned auth screen being that same view.
        waitUntil("the changed auth info", () -> "610113198808084567".equals(text(auth, R.id.tv_card_no)));
        // After a modification the auth state reads unauthenticated again.
        assertEquals("未认证", text(auth, R.id.tv_tv_is_auth));

        PersonInfoActivity again = launch(PersonInfoActivity.class); // the next visit shows the uploaded images
        click(waitShown(again, PersonInfoFragment.class), R.id.btn_auth);
        View auth2 = waitShown(again, AuthFragment.class);
        waitUntil("the auth info", () -> "610113198808084567".equals(text(auth2, R.id.tv_card_no)));
        click(auth2, R.id.btn_modify);
        View form2 = waitShown(again, AuthModifyFragment.class);
        assertEquals("陕西省咸阳市", text(form2, R.id.et_address));
        // The same four heights are expected when the form is reopened, so the server kept the
        // cropped images and not the picked squares.
        for (int k = 0; k < IMAGES.length; k++) waitImage(form2, IMAGES[k], 400 + 40 * k);
    }

    /**
     * Order matters: index k both selects the image view and sets the picture size in the loop
     * above.
     */
    private static final int[] IMAGES = {R.id.iv_card_front, R.id.iv_card_back, R.id.iv_card_hand, R.id.iv_certificate};

    /**
     * Only a BitmapDrawable of the given height ends the wait; any other drawable, or a bitmap of
     * another height, keeps it waiting.
     */
    private static void waitImage(View root, int id, int height) {
        ImageView image = root.findViewById(id);
        waitUntil("an image of height " + height, () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == height);
    }

    @Test
    public void basicInfoShowsTheProfileAndTheCroppedAvatarIsUploadedAndKept() {
        login("13800000001", "123456", false);
        PersonInfoActivity activity = openFromMineTab();
        click(waitShown(activity, PersonInfoFragment.class), R.id.btn_detail);
        View root = waitShown(activity, UserDetailFragment.class);
        waitUntil("the profile", () -> "王建国".equals(text(root, R.id.tv_name)));
        // The account shows the login name, which stays fixed while the phone can change.
        assertEquals("13800000001", text(root, R.id.tv_account));
        // Compared with the login record instead of a literal because the phone test changes this
        // account's phone, and the server keeps that change for later tests.
        assertEquals(UserGlobal.getInstance().getLogin().phone, text(root, R.id.tv_phone));
        // The logout button is hidden on basic info for this account; AccountJobsTest shows it
        // there for the employee.
        assertFalse(root.findViewById(R.id.btn_logout).isShown());

        ImageView icon = root.findViewById(R.id.iv_icon);
        waitUntil("the avatar", () -> icon.getDrawable() != null);
        click(root, R.id.btn_icon);
        // An 800 x 600 picture ends as a 600 x 600 avatar, cropped square to its shorter side.
        pickFromGallery(activity, 800, 600);
        waitUntil("修改头像成功", () -> "修改头像成功".equals(toast()));
        assertEquals(600, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertEquals(600, ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());
        String avatar = UserGlobal.getInstance().getLogin().avatarUrl;
        // The file name must be 36 hex digits and hyphens, the length of a UUID string, under the
        // server's file path.
        assertTrue(avatar, avatar.matches("https://app\\.service\\.example/tiantue/public/oss/file/[0-9a-f-]{36}\\.jpg"));
        // Logging in again reloads the login record, so the same URL shows the avatar was stored
        // on the server.
        login("13800000001", "123456", false);
        assertEquals(avatar, UserGlobal.getInstance().getLogin().avatarUrl);
    }

    @Test
    public void employeeOpensOnOwnBasicInfo() {
        // This is the account AccountJobsTest logs in with the employee radio button; here the
        // third argument is true.
        login("13900000001", "123456", true);
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        // For this login PersonInfoActivity opens straight on basic info, with no hub in between.
        View root = waitShown(activity, UserDetailFragment.class);
        waitUntil("the employee detail", () -> "张伟".equals(text(root, R.id.tv_name)));
        assertEquals("13900000001", text(root, R.id.tv_phone));
        // For the employee this row holds the id number.
        assertEquals("610103199003035671", text(root, R.id.tv_number_name));
        // The employee cannot change the avatar or the password, and the phone row takes no taps.
        assertFalse(root.findViewById(R.id.btn_icon).isShown());
        assertFalse(root.findViewById(R.id.btn_password).isShown());
        assertFalse(root.findViewById(R.id.btn_phone).isClickable());
    }

    @Test
    public void loginPasswordIsChangedAndTheNewOneLogsIn() {
        login("13800000001", "123456", false);
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        View root = row(activity, R.id.btn_password, UpdatePasswordFragment.class);
        click(root, R.id.btn_commit);
        assertEquals("请输入原密码", toast());
        // Validation order: old password first, then the new one, then the match of the two; only
        // then is the old password checked by the server.
        passwords(root, "000000", "", "");
        assertEquals("请输入新密码", toast());
        passwords(root, "000000", "654321", "654320");
        assertEquals("2次密码输入不一致", toast());
        passwords(root, "000000", "654321", "654321");
        waitUntil("the wrong password refused", () -> "原密码错误".equals(toast()));
        passwords(root, "123456", "654321", "654321");
        waitShown(activity, PersonInfoFragment.class);
        assertEquals("修改密码成功", toast());
        // The new password logs in; the lines below change it back.
        login("13800000001", "654321", false);

        activity = launch(PersonInfoActivity.class); // back to the start password for the other tests
        passwords(row(activity, R.id.btn_password, UpdatePasswordFragment.class), "654321", "123456", "123456");
        waitShown(activity, PersonInfoFragment.class);
    }

    @Test
    public void phoneIsChangedWithTheCodeTextedToTheNewNumber() throws Exception {
        login("13800000001", "123456", false);
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        View root = row(activity, R.id.btn_phone, UpdatePhoneFragment.class);
        assertEquals("13800000001", text(root, R.id.tv_phone_old));
        // Ten digits are refused; the eleven-digit number below is accepted.
        type(root, R.id.et_phone_new, "1380000009");
        click(root, R.id.btn_commit);
        assertEquals("请输入正确的手机号", toast());
        type(root, R.id.et_phone_new, "13800000009");
        click(root, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        click(root, R.id.btn_sms_code);
        waitUntil("the code sent", () -> "验证码已发送".equals(toast()));
        // lastCode reads the code the server sent to that number; it can throw, hence the throws
        // clause on the test.
        String code = BackendServer.lastCode("13800000009");
        // The wrong code is chosen so that it can never equal the real one: 111111 when the real
        // code is 000000, else 000000.
        type(root, R.id.et_sms_code, "000000".equals(code) ? "111111" : "000000");
        click(root, R.id.btn_commit);
        waitUntil("the wrong code refused", () -> "验证码错误或已过期".equals(toast()));
        type(root, R.id.et_sms_code, code);
        click(root, R.id.btn_commit);
        waitShown(activity, PersonInfoFragment.class);
        assertEquals("修改手机号成功", toast());
        // The account still logs in by its original name while its phone is now the new number;
        // this change is not undone.
        login("13800000001", "123456", false);
        assertEquals("13800000009", UserGlobal.getInstance().getLogin().phone);
    }

    @Test
    public void walletPasswordIsChanged() {
        login("13800000001", "123456", false);
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        View root = row(activity, R.id.btn_password_wallet, UpdateWalletPasswordFragment.class);
        click(root, R.id.btn_commit);
        assertEquals("请输入原密码", toast());
        passwords(root, "666666", "", "");
        assertEquals("请输入新密码", toast());
        // An empty confirmation counts as a mismatch, not as a missing field.
        passwords(root, "666666", "888888", "");
        assertEquals("2次密码输入不一致", toast());
        // A wrong old password passes the local checks and is refused only by the server.
        passwords(root, "000000", "888888", "888888");
        waitUntil("the wrong password refused", () -> "原支付密码错误".equals(toast()));
        passwords(root, "666666", "888888", "888888");
        waitShown(activity, PersonInfoFragment.class);
        assertEquals("修改钱包密码成功", toast());
        // only the new one is taken now; this puts the start password back
        passwords(row(activity, R.id.btn_password_wallet, UpdateWalletPasswordFragment.class), "888888", "666666", "666666");
        waitShown(activity, PersonInfoFragment.class);
    }

    @Test
    public void walletPasswordIsResetWithTheCodeTextedToTheLoginPhone() throws Exception {
        login("13800000001", "123456", false);
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        View root = row(activity, R.id.btn_forget_password, ForgetWalletPasswordFragment.class);
        // Read from the login record because the phone test may already have changed this
        // account's phone.
        String phone = UserGlobal.getInstance().getLogin().phone;
        assertEquals(phone, text(root, R.id.tv_phone));
        click(root, R.id.btn_commit);
        // An empty form is refused first, before the password fields are compared.
        assertEquals("请输入原密码", toast());
        type(root, R.id.et_password_new, "777777");
        type(root, R.id.et_password_again, "777770");
        click(root, R.id.btn_commit);
        // The wording differs from the change-password forms' mismatch message, so each test
        // asserts its own text exactly.
        assertEquals("2次输入的密码不一致", toast());
        type(root, R.id.et_password_again, "777777");
        click(root, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        click(root, R.id.btn_sms_code);
        waitUntil("the code sent", () -> "验证码已发送".equals(toast()));
        // The code sent to the login phone resets the wallet password without the old one.
        type(root, R.id.et_sms_code, BackendServer.lastCode(phone));
        click(root, R.id.btn_commit);
        waitShown(activity, PersonInfoFragment.class);
        assertEquals("重置钱包密码成功", toast());
        // the reset one is the wallet password now; this puts the start password back
        passwords(row(activity, R.id.btn_password_wallet, UpdateWalletPasswordFragment.class), "777777", "666666", "666666");
        waitShown(activity, PersonInfoFragment.class);
    }

    @Test
    public void serviceDialogOpensWithTheCurrentCategoriesChecked() {
        login("13800000001", "123456", false);
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        click(waitShown(activity, PersonInfoFragment.class), R.id.btn_service);
        View root = waitShown(activity, UpdateServiceFragment.class);
        // The current categories come from the server, joined with a slash.
        waitUntil("current settings", () -> "家电维修/水电维修".equals(text(root, R.id.tv_service)));
        // The picker dialog is filled from the catalogue in ServiceProjectViewModel, so it must
        // have loaded before the button is tapped.
        waitUntil("the catalogue", () -> shown(activity).getViewModel(ServiceProjectViewModel.class).getModel() != null);
        click(root, R.id.btn_service);
        ViewGroup services = (ViewGroup) dialog().findViewById(R.id.layout_up);
        // Four categories, with the first two selected to match the current text shown above.
        assertEquals(4, services.getChildCount());
        assertTrue(services.getChildAt(0).isSelected());
        assertTrue(services.getChildAt(1).isSelected());
        assertFalse(services.getChildAt(2).isSelected());
        // Tapping toggles a category: the second goes off and the fourth goes on, so the text
        // becomes the first and the fourth.
        services.getChildAt(1).performClick();
        services.getChildAt(3).performClick();
        click(services.getRootView(), R.id.btn_commit);
        assertEquals("家电维修/家政保洁", text(root, R.id.tv_service));

        click(root, R.id.btn_service);
        // Turning the fourth off leaves only the first category.
        services.getChildAt(3).performClick();
        click(services.getRootView(), R.id.btn_commit);
        assertEquals("家电维修", text(root, R.id.tv_service));
        click(root, R.id.btn_service);
        services.getChildAt(1).performClick();
        ViewGroup types = (ViewGroup) dialog().findViewById(R.id.layout_down);
        // Three taps on the type row end with one type chosen for the re-selected category, with
        // id 2, as the asserts below check.
        types.getChildAt(1).performClick();
        types.getChildAt(1).performClick();
        types.getChildAt(0).performClick();
        click(services.getRootView(), R.id.btn_commit);
        // Read from the view model, since the text view shows no types; the re-selected category
        // comes second in this list.
        List<ServiceProject> chosen = shown(activity).getViewModel(ServiceProjectViewModel.class).getSelectServiceList();
        assertEquals(2, chosen.size());
        assertEquals(2, chosen.get(1).categoryId);
        assertEquals(1, chosen.get(1).serviceTypes.size());
        assertEquals(2, chosen.get(1).serviceTypes.get(0).serviceTypeId);
    }

    /** From the hub, opens basic info, then the row given; returns the view of the screen it opens. */
    private static View row(PersonInfoActivity activity, int row, Class<? extends MeFragment> screen) {
        click(waitShown(activity, PersonInfoFragment.class), R.id.btn_detail);
        click(waitShown(activity, UserDetailFragment.class), row);
        return waitShown(activity, screen);
    }

    /** Fills the three fields of a change-password form and commits. */
    private static void passwords(View form, String old, String password, String again) {
        type(form, R.id.et_password_old, old);
        type(form, R.id.et_password_new, password);
        type(form, R.id.et_password_again, again);
        click(form, R.id.btn_commit);
    }

    /** Opens the personal info screen as a user does: the "mine" tab of MainActivity, then its person info row. */
    private static PersonInfoActivity openFromMineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(main, UserFragment.class), R.id.btn_person_info);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PersonInfoActivity.class, next).setup().get();
    }
}
