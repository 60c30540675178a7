/*
 * Links SearchActivity with its search classes: SearchThis is what the activity calls to query,
 * and the outer methods are the callbacks through which results reach the activity.
 */
package dfcx.elearning.activity.search;

import dfcx.elearning.entity.ClassListBean;
import dfcx.elearning.entity.ELearningListBean;

import java.util.List;

public interface SearchInterface {

    interface SearchThis{
        void getSearchRecommend();
        void clearAllSearchData();
        void queryHistoryData();
        void clearSingleSearchData(String search);
        /**
         * Must be called before the other methods, since their results are sent to this activity.
         */
        void SearchThis(SearchActivity searchActivity);
        void netWorking(String search, int currentPage);
        void setOnListener(int position);
        void setOnHotRecommendListener(int position);
    }

    void showClassData(ClassListBean data);

    void showELearningData(ELearningListBean data);

    void ListName(List<String> netName);
}
