/*
 * Hosts pages that swap inside the single container R.id.frg_replace and lets a further page be
 * pushed above the current one. doShowBeginFragment and doShowEndFragment replace the container's
 * page without a back-stack entry, differing only in animation, while doShowAddFragment pushes its
 * page onto the back stack. If the added page implements OnActionItemSelectListener, it takes over
 * action bar item clicks until doHideAddFragment pops it and gives the clicks back to the
 * activity. The back key is routed to the action bar's left item, and isAddFragment records
 * whether an added page is showing.
 */
package com.drameria.droid.library.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.drameria.droid.library.R;
import com.drameria.droid.library.i.OnActionItemSelectListener;
import com.drameria.droid.library.v.ActionBar;

/**
 * <p>
 * 在同一个容器中切换的Fragment页面
 * <p>
 * 可以动态添加新页面到当前页面的结构之上
 *
 */
public class MoreFragmentActivity extends BaseActivity {

    public FragmentManager manager;

    public Fragment fragment;

    public boolean isAddFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the manager is already non-null for anything that runs
        // inside the superclass's onCreate.
        manager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_replace);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void doShowBeginFragment(Fragment newFrg) {
        // Only the begin page is remembered here; doShowEndFragment does not update this field.
        fragment = newFrg;
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_normal);
        // Begin and end pages share the tag "list", so a tag lookup finds whichever one replaced
        // the container last.
        ft.replace(R.id.frg_replace, fragment, "list");
        ft.commit();
    }

    public void doShowEndFragment(Fragment newFrg) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.push_in_left_to_right, R.anim.push_out_left_to_right);
        ft.replace(R.id.frg_replace, newFrg, "list");
        ft.commit();
    }

    public void doShowAddFragment(Fragment newFrg) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frg_replace, newFrg, "add");
        // The back-stack entry is what lets popBackStack in doHideAddFragment restore the page
        // that was replaced.
        ft.addToBackStack(null);
        ft.commit();
        // Set true here and reset only by doHideAddFragment.
        isAddFragment = true;
        if (newFrg instanceof OnActionItemSelectListener) {
            OnActionItemSelectListener ls = (OnActionItemSelectListener) newFrg;
            // Item clicks go to the added page only while it is shown; otherwise the previous
            // listener stays in place.
            getSupportActionBar().setOnActionItemClickListener(ls);
        }
    }

    public void doHideAddFragment() {
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.push_out_left_to_right,
                R.anim.push_in_left_to_right);
        ft.commit();
        // popBackStack is asynchronous, so the previous page comes back on a later pass of the
        // main thread.
        getSupportFragmentManager().popBackStack();
        isAddFragment = false;
        // Hands action bar clicks back to the activity once the added page is gone.
        getSupportActionBar().setOnActionItemClickListener(this);
    }

    /**
     * 返回键交给ActionBar左侧按钮的点击处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns whatever performClick on the left item returns, which is true only when a
        // click listener ran.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return getSupportActionBar().getItemView(ActionBar.LEFT).performClick();
        else
            return super.onKeyDown(keyCode, event);
    }

}
