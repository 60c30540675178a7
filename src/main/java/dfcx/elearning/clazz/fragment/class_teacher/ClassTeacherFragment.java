/*
 * Shows a class's teachers: on lazy load it reads the serialized class detail from the fragment
 * arguments and lists that detail's teachers vertically, with one item layout per teacher.
 */
package dfcx.elearning.clazz.fragment.class_teacher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.clazz.adapter.ClassTeacherAdapter;
import dfcx.elearning.entity.ClassDetailBean;
import dfcx.elearning.test.base.BaseLazyFragment;

public class ClassTeacherFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_teacher;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        ClassDetailBean classDetailEntity = (ClassDetailBean) getArguments().getSerializable("classDetailEntity");
        // Without a detail, the list gets no layout manager or adapter and stays empty; the
        // arguments themselves must not be null.
        if(classDetailEntity!=null){
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
            ClassTeacherAdapter mAdapter = new ClassTeacherAdapter(R.layout.item_class_teacher, classDetailEntity.getTeacherList());
            rv_content.setAdapter(mAdapter);
        }
    }
}
