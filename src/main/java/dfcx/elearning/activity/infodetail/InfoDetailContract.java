/*
 * Pairs the detail screen's presenter with its view, which receives the parsed article, the like
 * message or an error.
 */
package dfcx.elearning.activity.infodetail;

import dfcx.elearning.entity.InfoDetailEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class InfoDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getDetailData(String id);

        void addLike(String id);

        /**
         * Creates the service that the other two requests use, so it must come first.
         */
        void First();

    }

    interface View extends BaseView {
        void parseData(InfoDetailEntity entity);

        void parseLike(String message);

        void requestError(String localizedMessage);

    }
}
