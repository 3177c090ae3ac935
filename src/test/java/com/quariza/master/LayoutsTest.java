package com.quariza.master;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnevex.me.layout.IndicatorView;
import com.quariza.master.databinding.ActivitySpaylibBinding;
import com.quariza.master.databinding.DialogAppointmentBinding;
import com.quariza.master.databinding.DialogServiceBinding;
import com.quariza.master.databinding.FragmentHomeBinding;
import com.quariza.master.databinding.FragmentOrderDetailBinding;
import com.quariza.master.databinding.FragmentRegisterBinding;
import com.quariza.master.databinding.ItemBtnOrangeBinding;
import com.quariza.master.user.comment.ScrollListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The layouts carry what their screens rely on: the views the code binds, the prompts it compares
 * with, and the library title bar and loading overlay included where the screens hand them on.
 */
@RunWith(RobolectricTestRunner.class)

public class LayoutsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void bindingsFindTheViewsTheScreensUse() {
        FragmentHomeBinding home = FragmentHomeBinding.inflate(inflater);
        assertTrue(home.lvScrollListView instanceof ScrollListView);
        assertTrue(home.layoutIndicator instanceof IndicatorView);
        assertNotNull(home.layoutTitle.findViewById(R.id.me_title_text));
        assertSame(home, DataBindingUtil.bind(home.getRoot()));

        // Detail pages: the loading overlay lies over the page content, below the title.
        FragmentOrderDetailBinding detail = FragmentOrderDetailBinding.inflate(inflater);
        assertTrue(detail.layoutLoading.getParent() instanceof FrameLayout);
        assertSame(detail.layoutGoods.getParent().getParent().getParent(), detail.layoutLoading.getParent());
        assertNotNull(detail.layoutLoading.findViewById(R.id.me_loading_progress));

        // An option inflated into a dialog's container is bound as the container's new child.
        DialogServiceBinding dialog = DialogServiceBinding.inflate(inflater);
        ItemBtnOrangeBinding option = DataBindingUtil.inflate(inflater, R.layout.item_btn_orange, dialog.layoutUp, true);
        assertSame(dialog.layoutUp, option.getRoot().getParent());
        assertSame(option.tv, dialog.layoutUp.getChildAt(0).findViewById(R.id.tv));
    }

    @Test
    public void promptsAreTheTextsTheCodeComparesWith() {
        DialogAppointmentBinding appointment = DialogAppointmentBinding.inflate(inflater);
        assertEquals("请选择服务开始时间", appointment.btnTimeStart.getText().toString());
        assertEquals("请选择服务结束时间", appointment.btnTimeEnd.getText().toString());

        FragmentRegisterBinding register = FragmentRegisterBinding.inflate(inflater);
        assertEquals("请选择服务时间", register.btnServiceTime.getText().toString());
    }

    @Test
    public void consentLayoutServesTheActivityAndTheFragment() {
        // SpaylibActivity looks its views up by id and keeps the two answers as Buttons.
        View root = inflater.inflate(R.layout.activity_spaylib, null);
        Button refuse = root.findViewById(R.id.on_save_btn);
        Button agree = root.findViewById(R.id.save_btn);
        assertEquals("不同意", refuse.getText().toString());
        assertEquals("同意", agree.getText().toString());
        assertTrue(root.findViewById(R.id.url_web_view) instanceof WebView);

        // ResplibFragment binds the same layout.
        ActivitySpaylibBinding binding = DataBindingUtil.bind(root);
        assertSame(refuse, binding.onSaveBtn);
        assertSame(agree, binding.saveBtn);

        View ticker = inflater.inflate(R.layout.item_text, null);
        assertTrue(ticker.findViewById(R.id.tv_service) instanceof TextView);
        assertSame(ticker, ticker.findViewById(R.id.rl_cli));
    }
}
