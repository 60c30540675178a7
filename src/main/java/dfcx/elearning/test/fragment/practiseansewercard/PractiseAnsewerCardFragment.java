/*
 * Shows a practice paper's answer card as a flowing grid of numbered cells and marks the questions
 * the user has already done. initData reads paperId, then asks the presenter to set up and fetch
 * the card. The presenter answers through orderProblemData. On success, the groups of question ids
 * are flattened into one list, the comma-separated done ids are split into a second list, and both
 * lists go to a new adapter. A cell is marked as done when the text form of its id matches one of
 * the done ids.
 */
package dfcx.elearning.test.fragment.practiseansewercard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.entity.PractiseAnsewerCardEntity;
import dfcx.elearning.test.view.SpaceItemDecoration;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PractiseAnsewerCardFragment extends MVPBaseFragment<PractiseAnsewerCardContract.View, PractiseAnsewerCardPresenter> implements PractiseAnsewerCardContract.View {

    @BindView(R.id.rv_ansewer_card_number)
    RecyclerView rvAnsewerCardNumber;

    private String paperId;
    private PractiseAnsewerCardEntity.EntityBean recyclViewData;
    private List<Integer> number;
    private List<String> numberQUestions;

    @Override
    public void initData() {
        // The fragment must be created with arguments holding paperId, because getArguments is
        // read here without a null check.
        paperId = getArguments().getString("paperId");//试卷id
        Log.i("TAG", "顺序做题答题卡url：https://elearning.example/dfedu//webapp/practiceQuestion/orderProblem?paperId=" + paperId + "&userId=" + Constants.ID);
        // frist has to come before orderProblem because it creates the service that orderProblem
        // uses.
        mPresenter.frist();
        mPresenter.orderProblem(paperId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.practise_ansewer_card_fragment;
    }


    @Override
    public void orderProblemData(PractiseAnsewerCardEntity body) {
        // On failure, the server's message is shown as a toast and the card is not built.
        if (body.isSuccess()) {
            setRecyclViewData(body.getEntity());
        } else {
            Utils.setToast(body.getMessage());
        }
    }

    public void setRecyclViewData(PractiseAnsewerCardEntity.EntityBean recyclViewData) {
        this.recyclViewData = recyclViewData;
        number = new ArrayList<>();
        numberQUestions = new ArrayList<>();
        // An empty userQUestions string splits into one empty element, which matches no id, so no
        // cell is marked. A null value would throw here.
        String[] userQUestions = recyclViewData.getUserQUestions().split(",");
        for (int i = 0; i < userQUestions.length; i++) {
            numberQUestions.add(userQUestions[i]);//做题的题目
        }
        // Ids are added group by group and in order within each group, so a cell's position
        // follows that order across all groups.
        for (int i = 0; i < recyclViewData.getTitleNumber().size(); i++) {
            for (int j = 0; j < recyclViewData.getTitleNumber().get(i).getNumber().size(); j++) {//答题卡全部数据
                number.add(recyclViewData.getTitleNumber().get(i).getNumber().get(j));
            }
        }
        FlowLayoutManager manager = new FlowLayoutManager(getContext(), true);
        rvAnsewerCardNumber.addItemDecoration(new SpaceItemDecoration(getContext()));
        rvAnsewerCardNumber.setLayoutManager(manager);
        PractiseAnsewerCardAdapter adapter = new PractiseAnsewerCardAdapter(getContext(), number,numberQUestions);
        rvAnsewerCardNumber.setAdapter(adapter);

    }

    /**
     * Static, so the adapter holds only the Context and the two lists, not the fragment.
     */
    private static class PractiseAnsewerCardAdapter extends RecyclerView.Adapter<PractiseAnsewerCardAdapter.ViewHolder> {
        private Context mContext;
        private List<Integer> recyclViewData;
        private List<String> numberQUestions;


        public PractiseAnsewerCardAdapter(Context mContext, List<Integer> recyclViewData,List<String> numberQUestions) {
            this.mContext = mContext;
            this.recyclViewData = recyclViewData;
            this.numberQUestions = numberQUestions;
        }

        @Override
        public PractiseAnsewerCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(mContext, R.layout.item_question_number, null);
            return new PractiseAnsewerCardAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PractiseAnsewerCardAdapter.ViewHolder holder, int position) {
            Integer recyclViewDataId = recyclViewData.get(position);
            // Holders are recycled, so the default background is restored first. Without this
            // step, a cell that last showed a done question would stay marked.
            holder.textView.setBackground(holder.defaultBackground);
            for (int i =0;i<numberQUestions.size();i++){//遍历做过的题目，如果包含当前题目，就标记
                String myqst =  numberQUestions.get(i);
                // The ids are compared as text. For example, id 42 becomes "42" and matches a done
                // entry "42", but not " 42".
                if (String.valueOf(recyclViewDataId).equals(myqst)){
                    holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qst_number_do));//做过的题目
                }
            }
            // The label is the cell's position counted from one, not the question id. Position 0
            // shows "1" whatever its id is.
            holder.textView.setText(String.valueOf(position + 1));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty card instead of throwing.
            return recyclViewData == null ? 0 : recyclViewData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            Drawable defaultBackground;


            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_qst_number);
                // The background from the layout is stored when the holder is created, so
                // onBindViewHolder can reset marked cells to it.
                defaultBackground = textView.getBackground();
            }
        }
    }
}
