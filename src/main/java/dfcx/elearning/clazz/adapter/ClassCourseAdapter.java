/*
 * Binds one row per kpoint of a class course: the kpoint's name, plus a nested RecyclerView filled
 * by a ClassCourseContentAdapter over the item's child kpoints. The watch flag and class id are
 * stored only to be passed to each nested adapter, which draws the leaf rows and launches
 * playback.
 */
package dfcx.elearning.clazz.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ClassAllContentBean;

import java.util.List;

public class ClassCourseAdapter extends BaseQuickAdapter<ClassAllContentBean.ClassContentBean.KpointListBean, BaseViewHolder> {

    private boolean isCanWatch;
    private int classId;

    public ClassCourseAdapter(@LayoutRes int layoutResId, @Nullable List<ClassAllContentBean.ClassContentBean.KpointListBean> data, boolean isCanWatch, int classId) {
        super(layoutResId, data);
        this.classId = classId;
        this.isCanWatch = isCanWatch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllContentBean.ClassContentBean.KpointListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rv_content = helper.getView(R.id.rv_content);
        // A new layout manager and nested adapter are made on every bind, so a recycled row shows
        // only the current item's children and never the previous ones.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        ClassCourseContentAdapter classCourseContentAdapter = new ClassCourseContentAdapter(R.layout.item_class_content_child_list, item.getChildKpoints(), isCanWatch, classId);
        rv_content.setAdapter(classCourseContentAdapter);
    }
}
