/*
 * Drives the home screen: it inflates the bound layout, wires the click listeners, and fills a
 * swipeable image banner, a scrolling order ticker and an open-order count from three view models.
 * The observers for these results are registered before the requests are sent. The layout switches
 * between an employee variant and a regular one by watching the global login live data. Most
 * buttons must pass UserGlobal.checkLogin before their activity starts, and a tap on the ticker
 * hands its cached list to MatchOrderActivity as JSON. The ticker is refreshed on every resume and
 * scrolls by a Timer that is replaced on each refresh and cancelled in onDestroy.
 */
package com.quariza.master.home;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.activity.MeHtmlActivity;
import com.alnevex.me.adapter.ImagePagerAdapter;
import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.GsonUtil;
import com.alnevex.me.util.UnitLoopViewPager;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentHomeBinding;
import com.quariza.master.global.TimeTaskScroll;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.home.quote.MatchOrderActivity;
import com.quariza.master.home.quote.QuoteOrderRecordActivity;
import com.quariza.master.home.quote.TermsMatchOrderActivity;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.home.Banner;
import com.quariza.master.model.home.HomeBanner;
import com.quariza.master.model.home.MatchCount;
import com.quariza.master.model.user.Login;
import com.quariza.master.order.BannerViewAdapter;
import com.quariza.master.user.ShopActivity;
import com.quariza.master.user.terms.TermsOrderActivity;

import java.util.List;
import java.util.Timer;

public class HomeFragment extends MeFragment
{
    private FragmentHomeBinding dataBinding;
    private ImagePagerAdapter imagePagerAdapter;
    private Banner.Datas banner;
    /**
     * Writes the order count into tvCount. A null result returns early and leaves whatever the
     * view already shows. The count is only requested for logged-in non-employees (see
     * onCreateView).
     */
    private MeVmObserver<MatchCount> requestMatchCountObserver = new MasterVmObserver<MatchCount>()
    {
        @Override
        public void onSuccess(MatchCount matchCount, String message, int code, String desc, Object tag)
        {

            if (matchCount != null)
            {
                UtilView.setTvText(dataBinding.tvCount, matchCount.orderNum);
            } else
            {
                return;
            }
        }
    };
    /**
     * Runs again on every login change. isEmployees() picks which set of views is visible:
     * employees see layoutEmployees and the rank button, while everyone else gets the count, the
     * quote area, the record and shop buttons, and llLayout.
     */
    private Observer<Login> loginObserver = new Observer<Login>()
    {
        @Override
        public void onChanged(Login login)
        {
            boolean employees = UserGlobal.getInstance().isEmployees();
            dataBinding.layoutCount.setVisibility(employees ? View.GONE : View.VISIBLE);
            dataBinding.layoutEmployees.setVisibility(employees ? View.VISIBLE : View.GONE);
            dataBinding.layoutQuote.setVisibility(employees ? View.GONE : View.VISIBLE);
            dataBinding.btnRecord.setVisibility(employees ? View.GONE : View.VISIBLE);
            dataBinding.btnShop.setVisibility(employees ? View.GONE : View.VISIBLE);
            dataBinding.btnTaskRank.setVisibility(employees ? View.VISIBLE : View.GONE);
            dataBinding.llLayout.setVisibility(employees ? View.GONE : View.VISIBLE);

        }
    };
    /**
     * Drives the ticker's auto-scroll. It is kept in a field so it can be cancelled when the
     * ticker refreshes and in onDestroy.
     */
    private Timer timer;
    private MeVmObserver<Banner.Datas> bannerViewModelObserver = new MasterVmObserver<Banner.Datas>()
    {
        @Override
        public void onSuccess(Banner.Datas datas, String message, int code, String desc, Object tag)
        {
            super.onSuccess(datas, message, code, desc, tag);
            // The result is cached so a tap on tvList can forward the same list the ticker shows.
            banner = datas;
            // A non-empty list swaps the lvBbDd placeholder for the ticker. An empty list shows
            // the placeholder again and leaves any running timer as it is.
            if (datas.list.size() > 0)
            {
                dataBinding.lvBbDd.setVisibility(View.GONE);
                dataBinding.lvScrollListView.setVisibility(View.VISIBLE);
                BannerViewAdapter adapter = new BannerViewAdapter(getActivity(), datas.list);
                dataBinding.lvScrollListView.setAdapter(adapter);
                //定时滑动
                if (timer != null) timer.cancel();
                // The previous Timer is cancelled just before this, because each resume fires a
                // new request; without that, every refresh would add another timer thread
                // scrolling the same list. The new task starts at once and then repeats every 10
                // ms.
                timer = new Timer();
                timer.schedule(new TimeTaskScroll(getActivity(), dataBinding.lvScrollListView), 0, 10);
            } else
            {
                dataBinding.lvBbDd.setVisibility(View.VISIBLE);
                dataBinding.lvScrollListView.setVisibility(View.GONE);
            }
        }
    };
    private MeVmObserver<List<HomeBanner>> requestHomeBannerObserver = new MasterVmObserver<List<HomeBanner>>()
    {

        @Override
        public void onSuccess(List<HomeBanner> homeBanners, String message, int code, String desc, Object tag)
        {
            // Icon URLs are kept in the same order as the banners, so a page position maps back to
            // the HomeBanner at that index when _clickBanner looks it up.
            String[] imageUrls = new String[homeBanners.size()];
            for (int i = 0; i < homeBanners.size(); i++)
            {
                imageUrls[i] = homeBanners.get(i).icon;
            }
            imagePagerAdapter.setImageUrls(imageUrls);

            // A new UnitLoopViewPager is built for each result and linked to the indicator. The
            // indicator's range is the banner count, which is 0 for an empty list.
            UnitLoopViewPager pager = new UnitLoopViewPager(HomeFragment.this, dataBinding.vp);
            pager.addProgress(dataBinding.layoutIndicator);
            dataBinding.layoutIndicator.setMax(homeBanners.size());
            dataBinding.layoutIndicator.setPosition(0);
            pager.startLoop(5000);
            // Starts at item count*100 without animation; for example, 4 banners give item 400.
            // That is a multiple of the count, which keeps it in step with indicator position 0
            // set above.
            dataBinding.vp.setCurrentItem(homeBanners.size() * 100, false);

        }
    };

    private OnClickPosition _clickBanner = new OnClickPosition()
    {
        @Override
        public void onClick(int pos)
        {
            // pos is used directly as an index into HomeBannerViewModel's data. The page opens in
            // MeHtmlActivity with that banner's title and content.
            HomeBanner homeBanner = getModel(HomeBannerViewModel.class).get(pos);
            MeHtmlActivity.startActivity(getContext(), homeBanner.title, homeBanner.content);
        }
    };
    private View.OnClickListener _clickToMatchOrder = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (UserGlobal.getInstance().checkLogin(getActivity()))
                startActivity(new Intent(getContext(), MatchOrderActivity.class));
        }
    };
    private View.OnClickListener _clickToTermsOrder = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (UserGlobal.getInstance().checkLogin(getActivity()))
                startActivity(new Intent(getContext(), TermsMatchOrderActivity.class));
        }
    };

    private View.OnClickListener _clickToEmployeesOrder = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Shows fragment 1 through MeFragment.showFragment, with no login check.
            showFragment(1, null);
        }
    };
    private View.OnClickListener _clickToEmployeesTermsOrder = new View.OnClickListener()
    {/*点击查看所有订单信息*/
        @Override
        public void onClick(View view)
        {
            startActivity(new Intent(getContext(), TermsOrderActivity.class));

        }
    };
    private View.OnClickListener _clickToQuoteRecord = new View.OnClickListener()
    {
        /*抢单订单信息*/
        @Override
        public void onClick(View view)
        {
            if (UserGlobal.getInstance().checkLogin(getActivity()))
                startActivity(new Intent(getContext(), QuoteOrderRecordActivity.class));
        }
    };
    private View.OnClickListener _clickToRank = new View.OnClickListener()
    {/*点击跳转排行榜*/
        @Override
        public void onClick(View view)
        {
            if (UserGlobal.getInstance().checkLogin(getActivity()))
                startActivity(new Intent(getContext(), EmployeeRankActivity.class));
        }
    };
    private View.OnClickListener _clickToShop = new View.OnClickListener()
    {/*点击跳转商城*/
        @Override
        public void onClick(View view)
        {/*判断登陆 如果登录了跳转*/
            if (UserGlobal.getInstance().checkLogin(getActivity()))
            {
                startActivity(new Intent(getContext(), ShopActivity.class));
            }

        }
    };
    private View.OnClickListener _clickToCollege = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (UserGlobal.getInstance().checkLogin(getActivity()))
                startActivity(new Intent(getContext(), CollegeActivity.class));

        }
    };
    private View.OnClickListener _clickTvList = new View.OnClickListener()
    {/*跳转所有订单(有轮播)*/
        @Override
        public void onClick(View view)
        {/*判空放进去*/
            // banner stays null until BannerViewModel first succeeds, so earlier taps do nothing.
            // The list goes out as JSON under bannerList, and MatchOrderActivity forwards it to
            // MatchOrderFragment, which parses it as List<MatchOrder> instead of fetching.
            if (banner != null)
            {
                String bannerList = GsonUtil.GsonString(banner.list);
                Intent intent = new Intent(getContext(), MatchOrderActivity.class);
                intent.putExtra("bannerList", bannerList);
                startActivity(intent);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b)
    {
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home, viewGroup, false);
        new TitleLayout(dataBinding.layoutTitle).title("天图极客师傅").fits();
        imagePagerAdapter = new ImagePagerAdapter(dataBinding.vp);

        // Both helpers use dataBinding and imagePagerAdapter, so they must run after both are
        // created above.
        initObserver();
        initListener();
        // The count is fetched only for logged-in non-employees, the same users for whom
        // loginObserver shows layoutCount. The request goes through getActivityViewModel, the
        // counterpart of the observerActivity call that watches it.
        if (UserGlobal.getInstance().isLogin() && !UserGlobal.getInstance().isEmployees())
        {
            getActivityViewModel(MatchCountViewModel.class).request();
        }
        getViewModel(HomeBannerViewModel.class).request();
        return dataBinding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The ticker list is requested again on every resume, while the image banners and the
        // count are fetched once per view creation.
        getViewModel(BannerViewModel.class).request();
    }

    /**
     * Ends the ticker's scroll Timer with the fragment.
     */
    @Override
    public void onDestroy()
    {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void initObserver()
    {
        observerActivity(MatchCountViewModel.class, requestMatchCountObserver);
        // The fragment is passed as the lifecycle owner, so LiveData drops this observer when the
        // fragment is destroyed.
        UserGlobal.getInstance().getLoginLiveData().observe(this, loginObserver);
        observer(HomeBannerViewModel.class, requestHomeBannerObserver);
        observer(BannerViewModel.class, bannerViewModelObserver);
    }

    private void initListener()
    {
        imagePagerAdapter.setOnClickPosition(_clickBanner);
        dataBinding.btnOrder.setOnClickListener(_clickToMatchOrder);
        dataBinding.btnEmployeesOrder.setOnClickListener(_clickToEmployeesOrder);
        dataBinding.btnRecord.setOnClickListener(_clickToQuoteRecord);
        dataBinding.btnTaskRank.setOnClickListener(_clickToRank);
        dataBinding.btnShop.setOnClickListener(_clickToShop);
        dataBinding.btnCollege.setOnClickListener(_clickToCollege);
        dataBinding.tvList.setOnClickListener(_clickTvList);

    }
}
