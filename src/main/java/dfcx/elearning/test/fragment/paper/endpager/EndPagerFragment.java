/*
 * Shows the answer sheet during an exam as a seven-column grid of the paper's question groups,
 * read from the serialized AnswerBean argument. Callers can refresh the grid through
 * notifyDataSetChanged or reach the adapter through its public field.
 */
package dfcx.elearning.test.fragment.paper.endpager;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.entity.AnswerBean;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.adapter.ItemEndPagerAdapter;

import java.util.List;

/**
 * 答题过程中的答题卡
 */
public class EndPagerFragment extends MVPBaseFragment<EndPagerContract.View, EndPagerPresenter> implements EndPagerContract.View {

    @BindView(R.id.lv_end_pager)
    RecyclerView lv_end_pager;
    public ItemEndPagerAdapter adapter;

    private List<QstMiddleListBean> paperMiddleList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_end_pager;
    }


    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // A missing position defaults to 0.
        position = arguments.getInt("position", 0);
        AnswerBean answerentity = (AnswerBean) arguments.getSerializable("answerentity");
        // Without an AnswerBean argument, paperMiddleList stays null and the adapter is built with
        // null.
        if (answerentity != null) {
            paperMiddleList = answerentity.getQstMiddleList();
        }
        adapter = new ItemEndPagerAdapter(getActivity(), paperMiddleList, 0, 0);
        lv_end_pager.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        lv_end_pager.setAdapter(adapter);
    }

    /**
     * Call this only after initData, because adapter is null until then.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
