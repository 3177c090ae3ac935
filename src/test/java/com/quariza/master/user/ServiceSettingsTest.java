/*
 * Logs in, checks the shop page, then edits hours, city and districts on the service form and
 * saves, reading each picked value back from the form's text views. It finishes by checking a
 * reloaded shop page. Pickers are dialogs whose options are chosen by child index, so the expected
 * texts depend on the order in which the backend supplies them.
 */
package com.quariza.master.user;

import android.view.View;
import android.view.ViewGroup;

import com.quariza.master.R;
import com.quariza.master.user.info.PersonInfoActivity;
import com.quariza.master.user.info.PersonInfoFragment;
import com.quariza.master.user.info.UpdateServiceFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.shown;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Service settings load (PersonGerServiceInfo), are edited with the time and region pickers (TimeViewModel,
 * ProvinceViewModel) and saved; the shop page (ShopActivity) then shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSettingsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void settingsPickedAndSavedShowOnTheShopPage() {
        login("13800000001", "123456", false);
        View before = launch(ShopActivity.class).getWindow().getDecorView();
        waitUntil("the shop", () -> "王建国".equals(text(before, R.id.tv_name)));
        // The shop lists service types as the backend sends them, repeat included.
        assertEquals("安装,维修,清洗,维修", text(before, R.id.tv_service_type));
        PersonInfoActivity activity = launch(PersonInfoActivity.class);
        click(waitShown(activity, PersonInfoFragment.class), R.id.btn_service);
        View root = waitShown(activity, UpdateServiceFragment.class);
        waitUntil("current settings", () -> "08,09,10,11,14,15,16,17".equals(text(root, R.id.tv_time)));
        assertEquals("陕西省西安市", text(root, R.id.tv_city));
        // The city picker needs the region tree, so the wait for ProvinceViewModel's model comes
        // before any picker is opened.
        waitUntil("the region tree", () -> shown(activity).getViewModel(ProvinceViewModel.class).getModel() != null);

        // With only the loaded city, the area button still asks for a city to be picked first.
        click(root, R.id.btn_area);
        assertEquals("请先选择城市", toast());

        click(root, R.id.btn_time);
        ViewGroup hours = (ViewGroup) dialog().findViewById(R.id.layout_up);
        // Hour buttons sit at the index of their hour: child 8 is 08, already selected from the
        // loaded settings.
        assertTrue(hours.getChildAt(8).isSelected());
        // Tapping 8 drops 08 and tapping 12 adds 12, giving 09,10,11,12,14,15,16,17.
        hours.getChildAt(8).performClick();
        hours.getChildAt(12).performClick();
        click(hours.getRootView(), R.id.btn_commit);
        assertEquals("09,10,11,12,14,15,16,17", text(root, R.id.tv_time));

        click(root, R.id.btn_city);
        // The first province and its second city are picked: 陕西省 and 咸阳市.
        View cityDialog = dialog().findViewById(R.id.layout_up).getRootView();
        ((ViewGroup) cityDialog.findViewById(R.id.layout_up)).getChildAt(0).performClick();
        ((ViewGroup) cityDialog.findViewById(R.id.layout_down)).getChildAt(1).performClick();
        click(cityDialog, R.id.btn_commit);
        assertEquals("陕西省咸阳市", text(root, R.id.tv_city));

        click(root, R.id.btn_area);
        ViewGroup districts = (ViewGroup) dialog().findViewById(R.id.layout_down);
        // The first two districts of 咸阳市 are picked and joined with a comma.
        districts.getChildAt(0).performClick();
        districts.getChildAt(1).performClick();
        click(districts.getRootView(), R.id.btn_commit);
        assertEquals("秦都区,渭城区", text(root, R.id.tv_area));

        click(root, R.id.btn_commit);
        waitUntil("saved", () -> "成功修改服务区域!待审核".equals(toast()));

        // A fresh ShopActivity loads the saved settings; the visit count and the deposit are
        // unchanged by the save.
        ShopActivity shop = launch(ShopActivity.class);
        View page = shop.getWindow().getDecorView();
        waitUntil("the shop", () -> "王建国".equals(text(page, R.id.tv_name)));
        assertEquals("秦都区,渭城区", text(page, R.id.tv_service_area));
        assertEquals("128", text(page, R.id.tv_visited_num));
        assertEquals("未缴纳", text(page, R.id.tv_deposit));
    }
}
