/*
 * Defines the ranking screen's roles: the presenter creates its service in first and then fetches
 * ranking pages, while the view takes each page and stops its refresh indicators.
 */
package dfcx.elearning.test.fragment.rank;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.bean.RankingBean;

public class RankContract {
    interface View extends BaseView {
        void setRanking(RankingBean rankingBean);

        void stopRefresh();
    }

    interface Presenter extends BasePresenter<View> {
        void first();

        void getRanking(int type, String paperId, String classId, String examId, int pageNum, int currentPage);
    }
}
