package com.baijiayun.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;

import java.util.List;

/**
 * Container of the live room's PPT: a pager of document pages driven by PPTPresenter.
 * isEditable is true while the pages take drawing touches instead of paging.
 */
public class PPTView extends FrameLayout {

    boolean isEditable = false;
    private final PPTPresenter presenter;
    private int currentPage;

    public PPTView(Context context) {
        this(context, null);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new PPTPresenter(this);
        presenter.init();
        addView(presenter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pages to show, in order.
     */
    public void setDocList(List<LPDocListViewModel.DocModel> docList) {
        presenter.setDocList(docList);
    }

    /**
     * Called by the presenter when the pager settles on a page.
     */
    void onPageSelected(int position) {
        currentPage = position;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
