/*
 * Shows an answer card: a flowing grid of question entries built from a question list passed in
 * the fragment's arguments. initData takes the list from a serialized PractiseEntity if one is
 * present, and otherwise from a QuestionInfoEntity. It sets up the RecyclerView only when that
 * list has entries. Each time the page becomes visible to the user, the adapter is asked to rebind
 * its rows.
 */
package dfcx.elearning.test.fragment.answercard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.adapter.AnswerCardAdapter;
import dfcx.elearning.test.entity.PractiseEntity;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.view.SpaceItemDecoration;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.FlowLayoutManager;

import java.util.List;

public class AnswerCardFragment extends MVPBaseFragment<AnswerCardContract.View, AnswerCardPresenter> implements AnswerCardContract.View {
    @BindView(R.id.rv_qst_number)
    RecyclerView rv_qst_number;
    @BindView(R.id.tv_qst_name)
    TextView tv_qst_name;

    /**
     * Questions shown on the card. It can be null or empty if the chosen entity supplies no list.
     */
    private List<QuestionBean> queryQuestionList;
    /**
     * Stays null until initData finds a non-empty question list, which is why setUserVisibleHint
     * checks it before use.
     */
    private AnswerCardAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.item_end_pager;
    }

    @Override
    public void initData() {
        // The title view is hidden, so a top padding of 5 dp, converted to pixels, is all that
        // separates the grid from the top edge.
        rv_qst_number.setPadding(0, Utils.dp2px(5),0,0);
        tv_qst_name.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        position = arguments.getInt("position");
        PractiseEntity practiseEntity = (PractiseEntity) arguments.getSerializable("PractiseEntity");
        QuestionInfoEntity questionInfoEntity = (QuestionInfoEntity) arguments.getSerializable("QuestionInfoEntity");
        // When both entities are present, the practice entity wins; the QuestionInfoEntity path
        // runs only when PractiseEntity is absent.
        if(practiseEntity != null) {
            queryQuestionList = practiseEntity.getEntity().getQueryQuestionList();
        }else {
            queryQuestionList = questionInfoEntity.getEntity();
        }
        // With an empty or missing list, no layout manager, decoration or adapter is attached, so
        // the RecyclerView stays blank.
        if(queryQuestionList != null && queryQuestionList.size() > 0) {
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(getContext(), true);
            rv_qst_number.addItemDecoration(new SpaceItemDecoration(getContext()));
            rv_qst_number.setLayoutManager(flowLayoutManager);
            adapter = new AnswerCardAdapter(getContext(), queryQuestionList);
            rv_qst_number.setAdapter(adapter);
        }
    }

    /**
     * This hint can arrive before initData has built the adapter, so the adapter may still be null
     * here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
