/*
 * Backs a ListView of at most five test papers in one of two modes picked by the type string.
 * "lvTestHot" shows a rank badge and "lvTestNew" shows an image in its place. The one list is
 * stored under both element types, and only the field matching the mode is read. Each row's name
 * is prefixed with a label chosen from the paper's sell type. Rows reuse the ViewHolder kept in
 * the convert view's tag, and any other type value yields zero rows.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.TestFragmnetEntity;

import java.util.List;

public class LvTestHotAdapter extends BaseAdapter {
	List<TestFragmnetEntity.EntityBean.HotPaperListBean> hotPaperList;
	Context mContext;
	List<TestFragmnetEntity.EntityBean.NewPaperListBean> newPagerList;
	/**
	 * Expected to be "lvTestHot" or "lvTestNew"; getCount and getView both branch on it.
	 */
	String type;
	/**
	 * Shared across rows, but every branch in getView assigns it before use, so no label carries
	 * over from one row to the next.
	 */
	String sellTypeString = "";
	public LvTestHotAdapter(Context context, List<?> paperList, String type) {
		this.mContext = context;
		// Generic casts are unchecked at runtime, so both fields refer to the same list object
		// whatever its elements are.
		this.hotPaperList = (List<TestFragmnetEntity.EntityBean.HotPaperListBean>) paperList;
		this.newPagerList = (List<TestFragmnetEntity.EntityBean.NewPaperListBean>) paperList;
		this.type = type;
	}
	@Override
	public int getCount() {
		int count = 0;
		if (TextUtils.equals(type, "lvTestHot")) {
			if (hotPaperList != null) {
				// Caps the rows at five: 8 papers give 5 rows, 3 papers give 3.
				count = hotPaperList.size()<5?hotPaperList.size():5;
			}
		} else if (TextUtils.equals(type, "lvTestNew")) {

			if (newPagerList != null) {
				count = newPagerList.size()<5?newPagerList.size():5;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as a Long, not the paper entry.
		return getItemId(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Inflates and tags a holder only for a fresh row; recycled rows take the holder from the
		// tag.
		if (convertView==null){
			convertView = View.inflate(mContext, R.layout.item_lv_test, null);
			holder= new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder= (ViewHolder) convertView.getTag();
		}
		if (TextUtils.equals(type, "lvTestHot")) {
			holder.tvTestText.setVisibility(View.VISIBLE);
			holder.ivTestImage.setVisibility(View.GONE);
			String sellType = hotPaperList.get(position).getSellType();
			// Any other or null sell type maps to an empty label, so the name shows as "----"
			// followed by the paper name.
			if (TextUtils.equals(sellType, "examPackage")){
				sellTypeString = "考试套餐";
			}else if (TextUtils.equals(sellType, "passThrough")){
				sellTypeString = "闯关";
			}else if (TextUtils.equals(sellType, "practiceQuestion")){
				sellTypeString = "练习题库";
			}else if (TextUtils.equals(sellType, "examPaper")){
				sellTypeString = "试卷";
			}else if (TextUtils.equals(sellType, "examTimed")){
				sellTypeString = "定时试卷";
			}else {
				sellTypeString = "";
			}
			// Ranks 0 and 1 get their own badge backgrounds, and every later row shares the third
			// with text position+1, so position 4 shows "5".
			if (position == 0) {
				holder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot1);
				holder.tvTestText.setText("1");
				// Color int -1 is 0xFFFFFFFF, opaque white.
				holder.tvTestText.setTextColor(-1);
			} else if (position == 1) {
				holder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot2);
				holder.tvTestText.setText("2");
				holder.tvTestText.setTextColor(-1);
			} else {
				holder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot3);
				holder.tvTestText.setText(String.valueOf(position + 1));
				holder.tvTestText.setTextColor(-1);
			}
			holder.tvTestName.setText(sellTypeString+"----" +hotPaperList.get(position).getName());
		} else if (TextUtils.equals(type, "lvTestNew")) {
			// New-paper rows hide the rank badge and show the image instead; tvTestText keeps
			// whatever text it had before.
			holder.tvTestText.setVisibility(View.GONE);
			holder.ivTestImage.setVisibility(View.VISIBLE);
			String sellType = newPagerList.get(position).getSellType();
			if (TextUtils.equals(sellType, "examPackage")){
				sellTypeString = "考试套餐";
			}else if (TextUtils.equals(sellType, "passThrough")){
				sellTypeString = "闯关";
			}else if (TextUtils.equals(sellType, "practiceQuestion")){
				sellTypeString = "练习题库";
			}else if (TextUtils.equals(sellType, "examPaper")){
				sellTypeString = "试卷";
			}else if (TextUtils.equals(sellType, "examTimed")){
				sellTypeString = "定时试卷";
			}else {
				sellTypeString = "";
			}
			holder.tvTestName.setText(sellTypeString+"----" +newPagerList.get(position).getName());
		}
		return convertView;
	}

	static
	class ViewHolder {
		@BindView(R.id.tv_test_text)
		TextView tvTestText;
		@BindView(R.id.iv_test_image)
		ImageView ivTestImage;
		@BindView(R.id.tv_test_name)
		TextView tvTestName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
