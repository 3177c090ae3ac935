/* Stand-in for the design library's TabLayout, whose real constructor needs the design library's resources and an AppCompat theme: a row of tabs, one selected. */
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.mPosition = mStrip.getChildCount();
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        if (mSelected == null) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        mSelected = null;
    }

    public int getSelectedTabPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final TextView mView = new TextView(getContext());
        private int mPosition = -1;

        private Tab() {
            mView.setGravity(Gravity.CENTER);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            mView.setPadding(padding, 0, padding, 0);
            // Fixed colours for selected and other tabs; the library reads them from the
            // tabTextColor and tabSelectedTextColor attributes.
            mView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF8C00, 0xFF777777}));
            mView.setOnClickListener(v -> select());
        }

        public int getPosition() {
            return mPosition;
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public void select() {
            Tab previous = mSelected;
            mSelected = this;
            if (previous != null) {
                previous.mView.setSelected(false);
            }
            mView.setSelected(true);
            // Calls each listener's unselected and then selected before moving to the next
            // listener; the library tells all listeners of the unselect before any of them hears
            // of the select.
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                if (previous == this) {
                    listener.onTabReselected(this);
                } else {
                    if (previous != null) {
                        listener.onTabUnselected(previous);
                    }
                    listener.onTabSelected(this);
                }
            }
        }
    }
}
