package com.quariza.master.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.quariza.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ItemWalletRecordBindingTest {
    @Test
    public void inflateBindsEachViewByIdAndBindReturnsTheSameBinding() {
        ItemWalletRecordBinding binding = ItemWalletRecordBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.tv_amount, binding.tvAmount.getId());
        assertEquals(R.id.tv_time, binding.tvTime.getId());
        assertEquals(R.id.tv_type, binding.tvType.getId());
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }
}
