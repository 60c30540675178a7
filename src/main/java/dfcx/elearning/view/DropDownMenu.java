/*
 * Builds a vertical bar of equal-width tab labels, a one-pixel divider and a content area that
 * stacks the caller's content view, a dimming mask and a container holding one popup view per tab.
 * Opening a tab shows only its popup plus the mask. currentTab records which one is open, and
 * switchMenu and closeMenu keep popup visibility and tab arrows and colours matching it. Tabs
 * exist only after setDropDownMenu, which also fills tabTexts that updateTab reads.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签，点击标签在内容区上方展开对应的筛选视图，
 * 再点同一标签、点半透明遮罩或调用 closeMenu() 收起。全部子视图都在代码里建立。
 */
public class DropDownMenu extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF7200");

    private final LinearLayout tabBar;
    private final FrameLayout containerView;
    private final View maskView;
    private final FrameLayout popupContainer;
    /**
     * Kept by reference; updateTab reads labels from it on each change, so the caller's list
     * supplies the text.
     */
    private List<String> tabTexts;
    // 当前展开的标签位置，-1 表示收起
    private int currentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Weight 1 with zero height lets the content area take all the height left under the tab
        // bar and divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        maskView = new View(context);
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Not added to the layout here; setDropDownMenu places it inside the content area.
        popupContainer = new FrameLayout(context);
        popupContainer.setBackgroundColor(Color.WHITE);
        popupContainer.setVisibility(GONE);
    }

    /**
     * tabTexts 与 popupViews 一一对应，contentView 放在菜单下方的内容区。
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Popups are looked up by tab index, so the lists must match; sizes are checked before any
        // existing view is removed.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        this.tabTexts = tabTexts;
        // Reset before rebuilding, so closeMenu and switchMenu never index into the old set of
        // popups.
        currentTab = -1;
        tabBar.removeAllViews();
        containerView.removeAllViews();
        popupContainer.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(i, tabTexts.get(i));
            View popupView = popupViews.get(i);
            // A view can have only one parent, so each popup and the content view are taken from
            // any current parent before being added here.
            detach(popupView);
            popupView.setVisibility(GONE);
            popupContainer.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        detach(contentView);
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The add order sets the stacking: content at the bottom, mask over it, popups on top, so
        // the mask catches taps outside the popup while the popup stays clickable.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        containerView.addView(popupContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        maskView.setVisibility(GONE);
        popupContainer.setVisibility(GONE);
    }

    /**
     * 收起展开的筛选视图
     */
    public void closeMenu() {
        if (currentTab != -1) {
            // Hides only the open popup; the others are already GONE.
            popupContainer.getChildAt(currentTab).setVisibility(GONE);
            updateTab(currentTab, false);
            currentTab = -1;
        }
        popupContainer.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

    private void addTab(final int index, String text) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        updateTab(index, false);
    }

    private void switchMenu(int index) {
        // Clicking the open tab closes it; clicking another first hides the previous popup and
        // resets its arrow, so at most one popup is visible.
        if (currentTab == index) {
            closeMenu();
            return;
        }
        if (currentTab != -1) {
            popupContainer.getChildAt(currentTab).setVisibility(GONE);
            updateTab(currentTab, false);
        }
        currentTab = index;
        popupContainer.getChildAt(index).setVisibility(VISIBLE);
        updateTab(index, true);
        popupContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    private void updateTab(int index, boolean open) {
        TextView tab = (TextView) tabBar.getChildAt(index);
        // The label is rebuilt from tabTexts each time, so arrows never pile up on repeated
        // toggles.
        tab.setText(tabTexts.get(index) + (open ? " ▲" : " ▼"));
        tab.setTextColor(open ? COLOR_SELECTED : COLOR_NORMAL);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int dp(int value) {
        // Rounds dp to pixels: 44 dp at density 1.5 gives 66.5, truncated to 66.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
