/*
 * Shows one page of a three-image guide. newInstance picks an index into CONTENT, and the index is
 * saved and restored across recreation under KEY_CONTENT. Only the page at index 2 gets click
 * handling: a press anywhere on it, or on the sign button, records the current version name in
 * preferences. It then opens HomeActivity and finishes the host activity. The login button's click
 * is ignored.
 */
package com.drameria.droidlibapp.f.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drameria.droid.library.f.BaseFragment;
import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.a.HomeActivity;

public class GuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Valid positions are 0 to 2; any other index throws when the background is set.
     */
    protected static final int[] CONTENT = new int[]{R.drawable.service_guide1, R.drawable.service_guide2, R.drawable.service_guide3};
    private int mPosition;

    private static final String KEY_CONTENT = "TestFragment:Position";

    public static GuideFragment newInstance(int position) {
        GuideFragment fragment = new GuideFragment();
        // Set on the field rather than in fragment arguments, so after recreation the value comes
        // only from the saved state.
        fragment.mPosition = position;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the position after recreation, when the fragment was rebuilt without
        // newInstance.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mPosition = savedInstanceState.getInt(KEY_CONTENT);
        }
        View root = inflater.inflate(R.layout.guide_fragment_layout, container, false);
        root.setBackgroundResource(CONTENT[mPosition]);

        LinearLayout mLayout = root.findViewById(R.id.guide_fragment_layout_bottom);


        // Index 2 is the last entry of CONTENT, so only the final page can leave the guide.
        if (mPosition == 2) {
            mLayout.setVisibility(View.VISIBLE);
            mLayout.findViewById(R.id.guide_fragment_layout_bottom_login).setOnClickListener(this);
            mLayout.findViewById(R.id.guide_fragment_layout_bottom_sigh).setOnClickListener(this);
            root.setOnClickListener(this);
            // 按下时即触发点击
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN calls performClick on the root, whose id matches neither button,
                    // so onClick falls to default and goes home. Returning true consumes every
                    // touch event, including later moves and the release.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.performClick();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        } else

        {
            mLayout.setVisibility(View.GONE);
        }
        mLayout.setVisibility(View.GONE);


        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT, mPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The login button is deliberately a no-op; only the sign button and other views reach
            // goHome.
            case R.id.guide_fragment_layout_bottom_login:
                break;
            // Falls through to default, so the sign button and the root view share one path.
            case R.id.guide_fragment_layout_bottom_sigh:
            default:
                goHome();
                break;
        }


    }

    private void goHome() {
        setGuided();
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
        // Finishing the host means back navigation from HomeActivity does not return to the guide.
        getActivity().finish();
    }

    /**
     * 标识该版本已经引导过
     */
    private void setGuided() {
        String currentVersionName = appContext.getDeviceInfo().getVersionName();
        // Stores the current version name under apkVersionName; commit writes synchronously before
        // HomeActivity starts.
        appContext.getPreferenceEditor().putString("apkVersionName", currentVersionName).commit();
    }

}
