/*
 * Hosts the main tabs in one fragment container and keeps the bottom tab bar and the shown
 * fragment in step. onCreate builds the fragment manager and tab group, wires the listeners, then
 * shows the fragment at the position read from getFragmentViewModelPosition. A tab tap goes
 * through _selectTab, which demands login before positions 1 and 2, and the manager's show
 * callback selects the matching tab. Back presses go to _onBack, which quits only on a second
 * press within 2.5 seconds, and the mall button opens a web page.
 */
package com.quariza.master;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.activity.MeWebViewActivity;
import com.alnevex.me.common.MeWebViewParam;
import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnBackListener;
import com.alnevex.me.okhttp.OnHttpResponse;
import com.alnevex.me.util.UnitRadioView;
import com.alnevex.me.util.UtilApp;
import com.quariza.master.databinding.ActivityMainBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.home.HomeFragment;
import com.quariza.master.model.UpdateCheck;
import com.quariza.master.model.UpdateCheckSend;
import com.quariza.master.order.OrderParentFragment;
import com.quariza.master.user.UserFragment;

/**
 * 主页面
 */
public class MainActivity extends MeActivity
{
    private ActivityMainBinding dataBinding;


    /**
     * Tab bar selection group; its positions are passed straight to the fragment manager as
     * fragment indices.
     */
    private UnitRadioView tabRadioGroup = new UnitRadioView();

    /**
     * Created in initFragmentManager; null until onCreate has run it.
     */
    private MeFragment.Manager meFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        setStatusTransparent();

        initFragmentManager();

        initObserver();
        initListener();

        // Must come after initFragmentManager and initListener, since the manager and its show
        // listener exist only after them.
        meFragmentManager.showFragment(getFragmentViewModelPosition(), null);
    }

    private void initFragmentManager()
    {
        // Tab positions are handed unchanged to showFragment, so the fragments and the tab views
        // must be added in matching order.
        meFragmentManager = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        meFragmentManager.setTransaction(true);
        meFragmentManager.setBackCancel(true);

        meFragmentManager.addFragment(HomeFragment.class);
        meFragmentManager.addFragment(OrderParentFragment.class);
        meFragmentManager.addFragment(UserFragment.class);

        tabRadioGroup.addViews(dataBinding.tabHome);
        tabRadioGroup.addViews(dataBinding.tabOrder);
        tabRadioGroup.addViews(dataBinding.tabUser);
    }

    @Override
    protected void onResume()
    {
        super.onResume();


        // Checked on every resume, so the label follows a change of user role made on another
        // screen: employees see work-order tracking, everyone else order tracking.
        if (UserGlobal.getInstance().isEmployees())
            dataBinding.tvDdian.setText("工单追踪");
        else
            dataBinding.tvDdian.setText("订单追踪");
    }


    private void initListener()
    {
        tabRadioGroup.setOnSelectListener(_selectTab);
        meFragmentManager.setOnShowListener(_onShowFragment);
        dataBinding.btnMall.setOnClickListener(_clickToMall);

        meFragmentManager.setBackListener(_onBack);

    }

    /**
     * Returns true when it does not switch, either for the same tab or a failed login check, and
     * false after switching.
     */
    private UnitRadioView.OnSelectListener _selectTab = new UnitRadioView.OnSelectListener()
    {
        @Override
        public boolean onSelect(View lastView, int lastPosition, View nextView, int nextPosition)
        {
            if (lastPosition == nextPosition)
            {
                return true;
            }
            // Positions 1 and 2 need a logged-in user; when checkLogin fails the current fragment
            // stays shown.
            if (nextPosition == 1 || nextPosition == 2)
            {
                if (!UserGlobal.getInstance().checkLogin(MainActivity.this))
                {
                    return true;
                }
            }

            meFragmentManager.showFragment(nextPosition, null);

            // Records the position that onCreate later reads back through
            // getFragmentViewModelPosition to choose the first fragment.
            setFragmentViewModelPosition(nextPosition);

            return false;
        }
    };

    /**
     * Selecting the reported position keeps the tab bar in step with whatever fragment the manager
     * shows.
     */
    private MeFragment.OnShowListener _onShowFragment = new MeFragment.OnShowListener()
    {
        @Override
        public void onShow(MeFragment page, int lastPosition, int position, Bundle result)
        {
            tabRadioGroup.select(position);
        }
    };

    private View.OnClickListener _clickToMall = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            MeWebViewActivity.startActivity(MainActivity.this, new MeWebViewParam("商城", "https://shop.example/mobile/"));
        }
    };

    private void initObserver()
    {
    }

    /**
     * Time in epoch milliseconds of the last back press that showed the exit hint; zero means none
     * yet.
     */
    private long downTime = 0;

    private OnBackListener _onBack = new OnBackListener()
    {
        @Override
        public boolean onBackPressed()
        {
            long now = System.currentTimeMillis();
            // Example: a press at 10000 stores the time and shows the hint; a press at 12000 is
            // 2000 ms later, under 2500, so the app quits, while one at 13000 would show the hint
            // again and restart the window.
            if (now - downTime < 2500)
            {
                UtilApp.quit();
                return false;
            }
            downTime = now;
            Toast.makeText(getApplicationContext(), "再按一下退出天图极客", Toast.LENGTH_SHORT).show();
            return true;
        }
    };

    /**
     * Sends the installed version code of this package and, when the response code is APP_903,
     * shows an update prompt with the server's message and download link.
     */
    private void checkVersionUpdate()
    {
        UpdateCheckSend send = new UpdateCheckSend();

        send.version = UtilApp.getAppVersionCode(MainActivity.this, getPackageName());
        UpdateCheck.request(send, new OnHttpResponse<UpdateCheck>()
        {
            @Override
            public void onResponse(UpdateCheck bean, String msg, int statusCode, String responseCode)
            {
                if (responseCode.equals("APP_903"))
                {
                    UtilApp.showVersionUpdate(MainActivity.this, msg, bean.downloadUrl);
                }
            }
        });
    }
}
