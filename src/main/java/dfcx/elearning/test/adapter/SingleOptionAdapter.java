/*
 * Lists the options of one question in a ListView and marks the ones the user already chose.
 * getView reuses row views through a ViewHolder kept in the view's tag. It fills the option text
 * and order badge and resets the badge to the undo background. Then, unless TestTyp equals "闯关",
 * it gives the done background to each option whose order appears as a character of the question's
 * user answer. The option list and question type are read once, at construction.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfcx.elearning.R;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.utils.LogUtil;

import java.util.List;

public class SingleOptionAdapter extends BaseAdapter {


    private Context mContext;
    private List<QstMiddleListBean.OptionListBean> optionList;
    private QstMiddleListBean qstMiddleListBean;
    private int questionType;
    /**
     * Holds whichever holder getView bound last; each call overwrites it.
     */
    ViewHolder viewHolder;
    public String CSS_STYLE = "<style>p {color:#333333;}</style>";



    public SingleOptionAdapter(Context context, QstMiddleListBean qstMiddleListBean) {
        this.mContext = context;
        this.qstMiddleListBean = qstMiddleListBean;
        this.optionList = qstMiddleListBean.getOptionList();
        this.questionType = qstMiddleListBean.getQstType();


    }
    /**
     * Only the three-argument constructor sets this. With the two-argument one it stays null,
     * which never equals "闯关", so the user's answer is always shown.
     */
    private String  TestTyp;

    public SingleOptionAdapter(Context context, QstMiddleListBean questionDetailsBeen,String TestTyp) {
        this.mContext = context;
        this.qstMiddleListBean = questionDetailsBeen;
        this.optionList = questionDetailsBeen.getOptionList();
        this.questionType = questionDetailsBeen.getQstType();
        this.TestTyp=TestTyp;

    }


    @Override
    public int getCount() {
        // optionList comes straight from the bean with no null check, so the bean must supply a
        // list.
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_single_options, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Reading the tag on both paths gives the right holder, whether the view was just inflated
        // or recycled.
        viewHolder = (ViewHolder) convertView.getTag();


        if (optionList.get(position).getOptContent() != null) {

            Log.e("getView: optContent===","getView: "+optionList.get(position).getOptContent());

            viewHolder.wvOptionContent.setText(optionList.get(position).getOptContent());

        } else {
            // Clearing the text keeps a recycled row from showing the previous option's text.
            viewHolder.wvOptionContent.setText("");
        }
        String optOrder = optionList.get(position).getOptOrder();
        if (optOrder != null) {

            viewHolder.ivOptionImage.setVisibility(View.VISIBLE);
            viewHolder.ivOptionImage.setText(optOrder);
            // The undo background is set first on every bind, so a recycled row that was marked
            // done does not carry that mark to an unselected option.
            viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_undo);
        } else {
            // INVISIBLE keeps the badge's space in the layout, so the text stays aligned with the
            // other rows.
            viewHolder.ivOptionImage.setVisibility(View.INVISIBLE);
        }
       String  useranswer = qstMiddleListBean.getUserAnswer();

        LogUtil.e("getView: optOrder===" + optOrder + "  userAnswer==" + useranswer);

        // 闯关模式下不回显用户答案
        if (!TextUtils.equals("闯关", TestTyp)) {

            if (!TextUtils.isEmpty(useranswer)) {
                // isSelected starts false on each bind and turns true on the first matching
                // character.
                viewHolder.isSelected = false;
                // Each character is compared as a one-letter string, so an answer "AC" selects
                // options "A" and "C". An order longer than one character never matches.
                char[] chars = useranswer.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (String.valueOf(chars[i]).equals(optOrder)) {
                        viewHolder.isSelected = true;
                        viewHolder.ivOptionImage.setText(optOrder);
                        viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_do);

                    }
                }
            } else {
                viewHolder.isSelected = false;
            }


        }

        return convertView;
    }


    /**
     * ButterKnife fills the two annotated views when the holder is built. isSelected records
     * whether the option was in the user's answer at the last bind.
     */
    public class ViewHolder {
        @BindView(R.id.iv_option_image)
        public TextView ivOptionImage;
        @BindView(R.id.wv_option_content)
        public TextView wvOptionContent;

        public boolean isSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
