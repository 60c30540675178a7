/*
 * Fills a grid with exam subject names, giving each label a background tinted with a colour picked
 * at random from six colour resources on every bind. A null subject list counts as empty. View
 * holders are bound through ButterKnife.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.TestFragmnetEntity;

import java.util.List;
import java.util.Random;

public class GvTestDialogAdapter extends BaseAdapter {
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList;
    private Context testContext;

    public GvTestDialogAdapter(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> list) {
        this.examSubjectList = list;
        this.testContext = context;
    }

    @Override
    public int getCount() {
        return examSubjectList == null ? 0 : examSubjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return examSubjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderTest viewHolderTest;
        if (convertView == null) {
            convertView = View.inflate(testContext, R.layout.item_test_gv_dialog_adpater, null);
            viewHolderTest = new ViewHolderTest(convertView);
            convertView.setTag(viewHolderTest);
        }
        viewHolderTest = (ViewHolderTest)convertView.getTag();
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same background. The background must be a GradientDrawable, or the
        // cast fails.
        GradientDrawable drawable=(GradientDrawable)viewHolderTest.tvGvAdapter.getBackground().mutate();
        int [] colors={ R.color.color_c9, R.color.color_39, R.color.color_6c, R.color.color_69, R.color.color_8a, R.color.color_a3};
        // nextInt(6) returns 0 to 5, matching the six entries above. A new pick is made on every
        // bind, so a label can change colour when it is rebound while scrolling.
        int i=new Random().nextInt(6);
        drawable.setColor(ContextCompat.getColor(testContext,colors[i]));
        viewHolderTest.tvGvAdapter.setText(examSubjectList.get(position).getSubjectName());
        return convertView;
    }
    static class ViewHolderTest {
        /**
         * Filled by ButterKnife.bind in the constructor and cleared again by the generated
         * binding's unbind.
         */
        @BindView(R.id.tv_gv_adapter)
        TextView tvGvAdapter;
        ViewHolderTest(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
