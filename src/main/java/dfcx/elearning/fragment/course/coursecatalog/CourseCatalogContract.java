/*
 * Declares the view and presenter roles of the course catalog screen. The presenter is set up with
 * Frist, then fetches the catalog for a kpoint and class id and resizes the expandable list. The
 * view receives either the parsed catalog or an error message.
 */
package dfcx.elearning.fragment.course.coursecatalog;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import dfcx.elearning.entity.CatalogBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CourseCatalogContract {

    interface View extends BaseView{
        void paresData(CatalogBean catalogBean);

        void onError(String msg);

    }

    interface Presenter extends BasePresenter<View>{

        void getNetData(String kpointID, String classId);

        void Frist();

        void setListHeight(ExpandableListView elvCatalog, BaseExpandableListAdapter catalogAdapter, int[] isExpand);

    }


}
