/*
 * Places each content layout inside the shared frame_with_actionbar layout, which supplies the
 * action bar, its container and a divider line. After any setContentView variant, the three views
 * are looked up so that getSupportActionBar, getActionBarLayout and setActionbarVisible can work
 * on them. setContentViewOld uses the given layout as the whole window instead. As an
 * OnActionItemSelectListener, the default reaction to an item click is only to log its id.
 */
package com.drameria.droid.library.a.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drameria.droid.library.R;
import com.drameria.droid.library.i.OnActionItemSelectListener;
import com.drameria.droid.library.v.ActionBar;

public class ActionBarActivity extends FragmentActivity implements OnActionItemSelectListener{


    private ActionBar actionBar;
    private FrameLayout actionBarLayout;
    private View line;
    private boolean hasActionBar = true;
    private boolean hasTabBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the given layout as the whole window, so it must itself contain actionBar,
     * frame_actionBar_container and line or those fields stay null.
     */
    public void setContentViewOld(int layoutResID) {
        super.setContentView(layoutResID);
        actionBar = findViewById(R.id.actionBar);
        actionBarLayout = findViewById(R.id.frame_actionBar_container);
        line = findViewById(R.id.line);
    }



    @Override
    public void setContentView(int layoutResID) {

        // Inflating with a null parent drops the layout's own root layout params, and the View
        // overload then forces MATCH_PARENT on both axes.
        View contentView = LayoutInflater.from(this).inflate(layoutResID,null);
        // Delegates to the View overload, which installs the shared frame and performs the same
        // three lookups.
        setContentView(contentView);
        actionBar = findViewById(R.id.actionBar);
        actionBarLayout = findViewById(R.id.frame_actionBar_container);
        line = findViewById(R.id.line);
    }

    @Override
    public void setContentView(View view) {
        // The shared frame becomes the whole window content, and the caller's view is nested
        // inside it.
        super.setContentView(R.layout.frame_with_actionbar);
        FrameLayout contentView = findViewById(R.id.frame_content_root);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the content first in child order, so any views already in
        // frame_content_root are drawn above it.
        contentView.addView(view, 0, lp);
        actionBar = findViewById(R.id.actionBar);
        actionBarLayout = findViewById(R.id.frame_actionBar_container);
        line = findViewById(R.id.line);
    }

    /**
     * Null until one of the setContentView variants has run and found R.id.actionBar.
     */
    public ActionBar getSupportActionBar(){
        return actionBar;
    }
    public FrameLayout getActionBarLayout() {

        return actionBarLayout;
    }


    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
        Log.e("ActionBarActivity","itemId = "+itemId);
    }

    public void doFinish() {
        this.finish();
        // The exit animation is applied right after finish, which is when Android picks up the
        // pending transition.
        this.overridePendingTransition(R.anim.push_in_left_to_right, R.anim.push_out_left_to_right);
    }


    /**
     * Needs a setContentView call first, since both actionBar and line are hidden or shown
     * together.
     */
    public void setActionbarVisible(boolean isVisible){
        if(isVisible){
            actionBar.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            actionBar.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

}
