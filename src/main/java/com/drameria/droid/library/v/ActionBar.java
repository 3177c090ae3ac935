/*
 * A custom title bar built as a FrameLayout that inflates R.layout.actionbar once XML inflation
 * finishes, then fills fixed slots (left, title, custom, right) with text, image or custom views.
 * Each slot is a FrameLayout found by id. setActionItemInternal clears the slot, tags it with the
 * item type, and hooks it to one shared click handler that passes the slot id to the
 * OnActionItemSelectListener. Slot lookups and the progress bar only exist after onFinishInflate,
 * so slot and progress-bar methods depend on it having run. Action mode shows a second ActionBar,
 * taken as child index 1 of this bar's parent.
 */
package com.drameria.droid.library.v;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drameria.droid.library.R;
import com.drameria.droid.library.i.OnActionItemSelectListener;
import com.drameria.droid.library.u.ViewUtil;

public class ActionBar extends FrameLayout {

    /**
     * Color applied to text items when they are created; changing it later does not restyle items
     * already shown.
     */
    private int textColor;
    /**
     * Read from the actionTextSize attribute, defaulting to 0, and exposed through
     * getTextSize/setTextSize.
     */
    private int textSize;
    /**
     * Background for clickable slots; non-clickable slots get resource 0, which clears the
     * background.
     */
    private int itemBackgroundResId;
    private int progressBarBgResId;
    private OnActionItemSelectListener onActionItemClickListener;
    private Resources mResources;

    /**
     * Shared handler for every clickable slot. The listener is attached to the slot container, so
     * the id that reaches the listener is the slot id (LEFT, RIGHT, ...), not the id of the inner
     * view.
     */
    private OnClickListener onClickInternal = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemId = v.getId();
            if (onActionItemClickListener != null) {
                onActionItemClickListener.onActionItemSelected(ActionBar.this, v, itemId);
            }
        }
    };

    /**
     * Item type codes, stored as each slot's tag under R.id.actionbar_item_type and accepted by
     * the resource-based setActionItem.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_CUSTOM = 3;
    public final static int TYPE_PHOTO = 4;

    private ProgressBar progressBar;

    /**
     * Only fields are set here because the layout does not exist yet; the progress-bar background
     * is applied in onFinishInflate. Defaults are white text, size 0, and no item or progress-bar
     * background.
     */
    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = context.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        textColor = typedArray.getColor(R.styleable.ActionBar_actionTextColor, Color.WHITE);
        setTextSize(typedArray.getDimensionPixelSize(R.styleable.ActionBar_actionTextSize, 0));
        itemBackgroundResId = typedArray.getResourceId(R.styleable.ActionBar_actionItemBackground, 0x00000000);
        progressBarBgResId = typedArray.getResourceId(R.styleable.ActionBar_progressBarBgResId, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Inflated with no parent, then added so that it fills this frame; every slot id used by
        // the other methods lives inside this layout.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.actionbar, null);
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewGroup, lp);
        progressBar = findViewById(R.id.frame_actionbar_progressbar);
        // Applies the background captured in the constructor now that progressBar exists; before
        // this point progressBar is null and the setter would throw.
        setProgressBarBackgroundResId(progressBarBgResId);
    }

    public void setItemBackgroundResId(int itemBackgroundResId) {
        this.itemBackgroundResId = itemBackgroundResId;
    }

    public void setProgressBarBackgroundResId(int progressBarBgResId) {
        this.progressBarBgResId = progressBarBgResId;
        // Needs onFinishInflate to have run first, otherwise progressBar is null.
        progressBar.setBackgroundResource(progressBarBgResId);
    }

    public CharSequence getTitle() {
        TextView textView = findViewById(R.id.frame_actionbar_title);
        return textView.getText();
    }

    /**
     * The public text and drawable variants always make the slot clickable; the private variants
     * with a flag let setTitle build a non-clickable slot.
     */
    public void setActionItem(int itemId, CharSequence text) {
        setActionItem(itemId, text, true);
    }

    private void setActionItem(int itemId, CharSequence text, boolean clickable) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The color is set after the text appearance so that textColor overrides the appearance's
        // own text color.
        textView.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        textView.setTextColor(textColor);
        setActionItemInternal(itemId, textView, TYPE_TEXT, clickable);
    }

    public void setActionItem(int itemId, Drawable drawable) {
        setActionItem(itemId, drawable, true);
    }

    private void setActionItem(int itemId, Drawable drawable, boolean clickable) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ScaleType.CENTER_INSIDE);
        setActionItemInternal(itemId, imageView, TYPE_IMAGE, clickable);
    }

    public void setActionItem(int itemId, View view) {
        setActionItem(itemId, view, true);
    }

    public void setActionItem(int itemId, View view, boolean clickable) {
        setActionItemInternal(itemId, view, TYPE_CUSTOM, clickable);
    }

    /**
     * Resolves the resource according to type: a string for TYPE_TEXT, a drawable for TYPE_IMAGE,
     * an inflated layout for TYPE_CUSTOM. Any other value, including TYPE_PHOTO, leaves the slot
     * untouched.
     */
    public void setActionItem(int itemId, int resId, int type) {
        if (type == TYPE_TEXT) {
            CharSequence text = mResources.getString(resId);
            setActionItem(itemId, text);
        } else if (type == TYPE_IMAGE) {
            Drawable drawable = mResources.getDrawable(resId);
            setActionItem(itemId, drawable);
        } else if (type == TYPE_CUSTOM) {
            View view = LayoutInflater.from(getContext()).inflate(resId, null);
            setActionItem(itemId, view);
        }
    }

    /**
     * The value is stored and used directly as a color int by text items created after this call.
     */
    public void setTextColor(int colorResId) {
        textColor = colorResId;
    }

    /**
     * Only hides the slot: its children and click listener remain and reappear with
     * showActionItem. Unlike hideActionItem there is no null check, so an id missing from the
     * layout throws.
     */
    public void removeActionItem(int itemId) {
        FrameLayout view = findViewById(itemId);
        view.setVisibility(View.GONE);
    }

    /**
     * 在actionbar中添加一组其他的item
     */
    public void addRightOtherActionItems(View... views) {
        // Replaces rather than appends: the container is cleared, then each view gets a 55dp-wide,
        // full-height cell. With no views the container ends up empty but still visible.
        LinearLayout container = findViewById(R.id.frame_actionbar_right_container1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewUtil.dip2px(getContext(), 55), LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        container.removeAllViews();

        for (int i = 0; i < views.length; i++) {
            container.addView(views[i], lp);
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 在actionbar中添加一行tabbar
     */
    public void addTabbar(View... views) {
        addTabbar(0, views);
    }

    /**
     * 在actionbar中添加一行tabbar (带间隔)
     */
    public void addTabbar(int marginLeft, View... views) {
        // Tabs take the place of the title area. The title container is hidden after the tabs are
        // shown, and every tab gets the same left margin.
        LinearLayout container = findViewById(R.id.frame_actionbar_tabs_container);
        container.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = marginLeft;
        for (int i = 0; i < views.length; i++) {
            container.addView(views[i], lp);
        }
        container.setVisibility(View.VISIBLE);
        findViewById(R.id.frame_actionbar_title_container).setVisibility(View.GONE);
    }

    /**
     * True after addTabbar or showTab, until setTitle hides the tab row again.
     */
    public boolean isAddTab() {
        return findViewById(R.id.frame_actionbar_tabs_container).getVisibility() == View.VISIBLE;
    }

    public void showTab() {
        findViewById(R.id.frame_actionbar_tabs_container).setVisibility(View.VISIBLE);
        findViewById(R.id.frame_actionbar_title_container).setVisibility(View.GONE);
    }

    public void removeRightOtherActionItems() {
        LinearLayout container = findViewById(R.id.frame_actionbar_right_container1);
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /**
     * The common path for all slot setters: show the slot, record the type tag, drop earlier
     * content, set the background and click listener from the flag, then center the new view at
     * wrap-content size. The view must not already have a parent, or addView throws.
     */
    public void setActionItemInternal(int itemId, View view, int type, boolean clickable) {
        FrameLayout container = findViewById(itemId);
        container.setVisibility(View.VISIBLE);
        container.setTag(R.id.actionbar_item_type, type);
        container.removeAllViews();
        container.setBackgroundResource(clickable ? itemBackgroundResId : 0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.setOnClickListener(clickable ? onClickInternal : null);
        container.addView(view, lp);
    }

    public void hideActionItem(int itemId) {
        FrameLayout container = findViewById(itemId);
        // Ids missing from the layout are ignored rather than throwing.
        if (container != null) container.setVisibility(GONE);
    }

    public void showActionItem(int itemId) {
        FrameLayout container = findViewById(itemId);
        if (container != null) container.setVisibility(VISIBLE);
    }

    /**
     * Works like setActionItemInternal but keeps the view's own layout params. Those params must
     * already be FrameLayout params: the cast throws otherwise, and null params fail at the
     * gravity assignment.
     */
    public void setActionItemInternal1(int itemId, View view, int type, boolean clickable) {
        FrameLayout container = findViewById(itemId);
        container.setVisibility(View.VISIBLE);
        container.setTag(R.id.actionbar_item_type, type);
        container.removeAllViews();
        container.setBackgroundResource(clickable ? itemBackgroundResId : 0);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        container.setOnClickListener(clickable ? onClickInternal : null);
        container.addView(view, lp);
    }

    public void setProgressBarVisibility(boolean visibility) {
        progressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        // The title is a non-clickable text slot. setActionItemInternal makes the title container
        // visible again, and the tab row is hidden, which reverses addTabbar.
        setActionItem(TITLE, title, false);
        findViewById(R.id.frame_actionbar_tabs_container).setVisibility(View.GONE);
    }

    public void setTitle(int titleRes) {
        setTitle(mResources.getString(titleRes));
    }

    public void setVisibility(boolean visibility) {
        setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        // The back arrow goes into the LEFT slot as a clickable image, so the listener receives
        // LEFT as the item id; disabling it only hides the slot.
        if (showHomeAsUp) setActionItem(LEFT, R.drawable.back, ActionBar.TYPE_IMAGE);
        else removeActionItem(LEFT);
    }

    public View getItemView(int itemId) {
        return findViewById(itemId);
    }

    public void hide() {
        setVisibility(false);
    }

    public void setOnActionItemClickListener(OnActionItemSelectListener onActionItemClickListener) {
        this.onActionItemClickListener = onActionItemClickListener;
    }

    /**
     * Reflects only calls to startActionMode and finishActionMode on this bar, not the other bar's
     * actual visibility.
     */
    private boolean actionMode;

    public ActionBar startActionMode() {
        // Expects the parent's child at index 1 to be a second ActionBar. It receives this bar's
        // item background before it is shown, so clickable items added to it afterwards match this
        // bar.
        ViewGroup parent = (ViewGroup) getParent();
        ActionBar bar = (ActionBar) parent.getChildAt(1);
        bar.setItemBackgroundResId(itemBackgroundResId);
        bar.setVisibility(VISIBLE);
        actionMode = true;
        return bar;
    }

    public void finishActionMode() {
        ViewGroup parent = (ViewGroup) getParent();
        ActionBar bar = (ActionBar) parent.getChildAt(1);
        bar.setVisibility(GONE);
        actionMode = false;
    }

    public ActionBar getActionModeBar() {
        ViewGroup parent = (ViewGroup) getParent();
        return (ActionBar) parent.getChildAt(1);
    }

    public boolean isActionMode() {
        return actionMode;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Slot ids passed as itemId. Because they are view ids, they are also the ids delivered to
     * OnActionItemSelectListener.
     */
    public final static int LEFT = R.id.frame_actionbar_left_container;
    public final static int TITLE = R.id.frame_actionbar_title_container;
    public final static int CUSTOM = R.id.frame_actionbar_custom_container;
    public final static int RIGHT = R.id.frame_actionbar_right_container;
}
