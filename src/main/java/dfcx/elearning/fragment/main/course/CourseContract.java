/*
 * Declares the two sides of the course list screen: the View receives results, errors and each
 * filter choice made in the drop-down menu, and the Presenter loads a page of courses and builds
 * that menu.
 */
package dfcx.elearning.fragment.main.course;

import android.content.Context;

import dfcx.elearning.entity.CourseEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.view.DropDownMenu;

import java.util.List;

public class CourseContract {

    interface View extends BaseView {

        void onResponse(CourseEntity baseBean);

        void onError(String error);

        void allMenu();

        /**
         * Receives the index of the chosen subject within subjectList, the list it was picked
         * from.
         */
        void lossLayout(int position, List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList);

        void onMemberTypeId(int memberTypeId);

        void onIsFree(String isFree);

        void onIsBargainIng(String isBargainIng);

        void onQueryAudition(boolean queryAudition);

        void onIsLiveing(boolean isLiveing);

        void onQueryNotStarted(boolean queryNotStarted);

        void onTeacherId(int teacherId);

        void onSellType(String sellType);

        void onBtnDetermine();

        void onOrder(String order);

        void onNetOrderData();

    }

    interface Presenter extends BasePresenter<View> {

        void Frist();

        /**
         * currentPage is passed as a String, and every filter is sent on each call, so callers
         * pass their full current filter state.
         */
        void getDataNet(String currentPage, String isBargainIng, String isFree, String order, boolean queryAudition, boolean isLiveing, boolean queryNotStarted, int subjectId, String sellType, int memberTypeId, String courseName, int teacherId);

        void choiceMenu(Context context, DropDownMenu dropDownMenu, android.view.View contentView, List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList, List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList, List<CourseEntity.EntityBean.TeacherListBean> teacherList);

    }
}
