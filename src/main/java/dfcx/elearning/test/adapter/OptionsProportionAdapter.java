/*
 * Shows each option of one question as a row with an option-letter image, a progress bar sized to
 * that option's share of all options' counts, and the count followed by "人". getCount and getView
 * both read the option list from the QuestionBean given to the constructor. getView reuses a row's
 * ViewHolderOptions through the view tag, and ButterKnife fills the holder's fields through the
 * generated binding. The share is recomputed over the whole list on every getView call.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.bean.OptionBean;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.view.OptionsProPortionProgressView;

public class OptionsProportionAdapter extends BaseAdapter {

    private Context context;
    private QuestionBean questionEntity;

    public OptionsProportionAdapter(Context context, QuestionBean questionEntity) {
        this.context = context;
        this.questionEntity = questionEntity;
    }

    @Override
    public int getCount() {
        Log.e("TAG", "2222OptionsProportionAdapter=="+(questionEntity.getOptions()==null?0:questionEntity.getOptions().size()));
        // A null option list counts as zero rows, so getView is then never asked for a position.
        return questionEntity.getOptions()==null?0:questionEntity.getOptions().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long rather than an OptionBean, because getItemId
        // returns the position itself.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderOptions viewHolderOptions;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_options_proportion, null);
            viewHolderOptions = new ViewHolderOptions(convertView);
            // The holder is stored as the tag so that a recycled convertView can skip the inflate
            // and the ButterKnife lookup.
            convertView.setTag(viewHolderOptions);
        } else {
            viewHolderOptions = (ViewHolderOptions) convertView.getTag();
        }
        OptionBean optionEntity = questionEntity.getOptions().get(position);
        String optOrder = optionEntity.getOptOrder();
        int questionType = questionEntity.getQstType();
        Log.e("TAG", "我曹：" + optionEntity.getQstType() + "=questionType=" + questionType);
        // Question types 5 and 2 use the "multi_option_" drawables and every other type uses
        // "option_". For example, optOrder "B" resolves to multi_option_b or option_b by resource
        // name at runtime.
        if (questionType == 5 || questionType == 2) {
            viewHolderOptions.ivOptionProportion.setImageResource(context.getResources().getIdentifier("multi_option_" + optOrder.toLowerCase(), "drawable", context.getPackageName()));
        } else {
            viewHolderOptions.ivOptionProportion.setImageResource(context.getResources().getIdentifier("option_" + optOrder.toLowerCase(), "drawable", context.getPackageName()));
        }
        int sum = 0;
        // Sums getOptOrderNum over all options. This value is the denominator for this row's
        // share.
        for (int i = 0; i < questionEntity.getOptions().size(); i++) {
            sum = sum + questionEntity.getOptions().get(i).getOptOrderNum();
        }
        int progressNum = 0;
        if (sum > 0) {
            // Integer percentage, truncated. For example, counts 3 and 1 give a sum of 4, so the
            // rows get 3*100/4 = 75 and 1*100/4 = 25. When the sum is 0, setProgress is not called
            // for the row.
            progressNum = (optionEntity.getOptOrderNum() * 100 / sum);
            viewHolderOptions.progressProportion.setProgress(progressNum);
        }
        viewHolderOptions.tvOptionProportion.setText(optionEntity.getOptOrderNum() + "人");
        return convertView;
    }

    /**
     * The fields are package-private and non-final so that the generated ViewBinding class can
     * assign them and set them back to null.
     */
    static class ViewHolderOptions {
        @BindView(R.id.iv_option_proportion)
        ImageView ivOptionProportion;
        @BindView(R.id.progress_proportion)
        OptionsProPortionProgressView progressProportion;
        @BindView(R.id.tv_option_proportion)
        TextView tvOptionProportion;

        ViewHolderOptions(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
