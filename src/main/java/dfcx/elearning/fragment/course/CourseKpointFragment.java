/*
 * Lists the courses inside a course package and opens a course's detail screen when its row is
 * tapped. initView reads the package EntityBean from the "directorySerializable" argument, and
 * initData wraps it in CurseKpointAdapter. The adapter rows and the click handler both index
 * getCourseListOfPackge() by the same list position. Each row shows a course's logo, name, price
 * and view count, plus one lecturer string built from the package's teacher list, so every row
 * shows the same lecturers.
 */
package dfcx.elearning.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.entity.CoursePlayEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseKpointFragment extends BaseFragment {
    @BindView(R.id.lv_kpoint)
    ListView lvKpoint;
    Unbinder unbinder;
    private CurseKpointAdapter curseKpointAdapter;
    private CoursePlayEntity.EntityBean entity;

    /**
     * Arguments must be present and hold an EntityBean under "directorySerializable", since entity
     * is dereferenced at once and later read by the adapter and the click handler.
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.kpoint_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        entity = (CoursePlayEntity.EntityBean) bundle.getSerializable("directorySerializable");
        getArguments().getString("coursedirectoryID");
        entity.getisIsok();

        return view;
    }

    @Override
    public void registerListener() {
        lvKpoint.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        intent.setClass(mContext, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The row position maps straight to the package's course list; the chosen course id goes
        // to CourseDetailsActivity as a string under "key_free".
        bundle.putString("key_free",String.valueOf(entity.getCourseListOfPackge().get(position).getCourseId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on entity having been read in initView.
        curseKpointAdapter = new CurseKpointAdapter(mContext,entity);
        lvKpoint.setAdapter(curseKpointAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView; the bound views are null after this.
        unbinder.unbind();
    }

    public class CurseKpointAdapter extends BaseAdapter {
        private Context context;
        private CoursePlayEntity.EntityBean kpointEntity;

        public CurseKpointAdapter(Context context,CoursePlayEntity.EntityBean kpointEntity) {
            this.context = context;
            this.kpointEntity = kpointEntity;
        }

        @Override
        public int getCount() {
            // A null course list yields zero rows instead of an exception.
            return kpointEntity.getCourseListOfPackge() == null ? 0 : kpointEntity.getCourseListOfPackge()
                    .size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, not the course object.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KpointViewHolder kpointViewHolder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no convertView is offered; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_kponit, null);
                kpointViewHolder = new KpointViewHolder(convertView);
                convertView.setTag(kpointViewHolder);
            } else {
                kpointViewHolder = (KpointViewHolder) convertView.getTag();
            }
            String url = kpointEntity.getCourseListOfPackge().get(position).getLogo();
            // The logo value is appended as a relative path to the site base address.
            String imageurl="https://elearning.example/edu/"+url;
            Glide.with(context).load(imageurl).into(kpointViewHolder.courseImage);
            kpointViewHolder.courseName.setText(kpointEntity.getCourseListOfPackge().get(position).getCourseName());

            kpointViewHolder.playNum.setText(String.valueOf(kpointEntity.getCourseListOfPackge().get(position).getCurrentPrice()));
            kpointViewHolder.tvKpoinBrowse.setText(kpointEntity.getCourseListOfPackge().get(position).getPageViewcount()+"人浏览");
            // getTeacherList must not be null here; null entries in it are skipped and add no
            // name.
            int listSize=kpointEntity.getTeacherList().size();
            List<String> teacherArray=new ArrayList<>();
            for (int i=0;i<listSize;i++){
                if (kpointEntity.getTeacherList().get(i)!=null){
                    teacherArray.add(kpointEntity.getTeacherList().get(i).getName());
                }
            }
            // Join teacher names with commas, dropping the trailing comma
            String teacher="";
            String lecturer=null;
            // Example: names A and B give teacher "A,B," and, on the last pass, lecturer "A,B".
            // With no names the loop never runs and lecturer stays null.
            for (int i=0;i<teacherArray.size();i++){
                teacher+=teacherArray.get(i)+",";
                if (i==teacherArray.size()-1) {
                    lecturer=teacher.substring(0, teacher.length() - 1);
                }
            }
            kpointViewHolder.tvLecturer.setText(lecturer);
            return convertView;
        }

        class KpointViewHolder {
            @BindView(R.id.courseImage)
            ImageView courseImage;
            @BindView(R.id.courseName)
            TextView courseName;
           @BindView(R.id.tv_lecturer)
            TextView tvLecturer;
           @BindView(R.id.playNum)
            TextView playNum;
           @BindView(R.id.tv_kpoin_browse)
           TextView tvKpoinBrowse;

            /**
             * Binds the five annotated row views from the inflated item view.
             */
            KpointViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
