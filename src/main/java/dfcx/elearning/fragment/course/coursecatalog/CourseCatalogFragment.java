/*
 * Shows a class's course catalog as an expandable list of chapters and lessons, and starts
 * playback when a lesson is tapped. initData prepares the presenter with Frist, reads kpointId,
 * classId and the course bean from the arguments, and asks the presenter for the catalog.
 * paresData receives it, expands every group and has the presenter size the list to its content.
 * An isExpand array, shared with the expand and collapse listeners, records each group's state so
 * every resize counts children only of open groups.
 */
package dfcx.elearning.fragment.course.coursecatalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseAndLivePlayUtils;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.adapter.CatalogAdapter;
import dfcx.elearning.entity.CatalogBean;
import dfcx.elearning.entity.CoursePlayBean;
import dfcx.elearning.mvp.MVPBaseFragment;

import java.util.List;

public class CourseCatalogFragment extends MVPBaseFragment<CourseCatalogContract.View,CourseCatalogPresenter> implements CourseCatalogContract.View
        , ExpandableListView.OnChildClickListener{

    @BindView(R.id.elv_catalog)
    ExpandableListView elvCatalog;
    private String kpointId;
    private CoursePlayBean entity;
    private String classId;
    private List<CatalogBean.ParentKpointListBean> parentKpointList;
    public void setCourseCatalogFragment(String kpointId,CoursePlayBean entity) {
        this.kpointId = kpointId;
        this.entity=entity;
    }

    @Override
    public void initData() {
        mPresenter.Frist();
        Bundle bundle=getArguments();
        // These argument values overwrite anything set earlier through setCourseCatalogFragment.
        kpointId=bundle.getString("kpointId");
        classId=bundle.getString("classId");
        entity = (CoursePlayBean) bundle.getSerializable("directorySerializable");
        getNetData();

    }

    private void getNetData() {
        mPresenter.getNetData(kpointId,classId);

    }

    @Override
    public void paresData(CatalogBean catalogBean) {
        parentKpointList = catalogBean.getParentKpointList();
        CatalogAdapter catalogAdapter = new CatalogAdapter(getContext(), parentKpointList,true);
        elvCatalog.setAdapter(catalogAdapter);
        int groupCount=elvCatalog.getCount();
        for (int i=0;i<groupCount;i++){
            elvCatalog.expandGroup(i);
        }
        // All entries start at 0, which setListHeight treats as expanded, matching the groups just
        // opened above.
        int[] isExpand = new int[parentKpointList.size()];
        mPresenter.setListHeight(elvCatalog,catalogAdapter,isExpand);
        elvCatalog.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // 0 marks the group open and 1 closed; both listeners capture this same array, so
                // the next resize sees the change.
                isExpand[groupPosition] = 0;
                mPresenter.setListHeight(elvCatalog,catalogAdapter,isExpand);
            }
        });
        elvCatalog.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                isExpand[groupPosition] = 1;
                mPresenter.setListHeight(elvCatalog,catalogAdapter,isExpand);
            }
        });
        elvCatalog.setOnChildClickListener(this);

    }



    @Override
    public void onError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition and childPosition index parentKpointList and its kpointList; the hosting
        // context must be a CourseDetailsActivity for the cast to succeed.
        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setClassUrlPlay((CourseDetailsActivity) getContext(),
                String.valueOf(parentKpointList.get(groupPosition).getKpointList().get(childPosition).getKpointId()),classId);
        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().classPlayer(String.valueOf(parentKpointList.get(groupPosition).getKpointList()
                        .get(childPosition).getCourseId())
                ,String.valueOf(parentKpointList.get(groupPosition).getKpointList().get(childPosition).getKpointId())
                ,classId,"0","0");
        // Returning false reports the click as not handled.
        return false;
    }

}
