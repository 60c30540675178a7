package dfcx.elearning.clazz.activity.classsign;

import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;
import dfcx.elearning.clazz.entity.ClassSignListEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * Contract of the class sign-in screen: sign in, the user's sign-ins of a month and the ranking.
 */
public interface ClassSignContract {

    interface View extends BaseView {
        /**
         * Result of a sign-in; success is "true" or "false".
         */
        void tost(String success, String message);

        void signResponse(ClassSignListEntity classSignListEntity);

        /**
         * Called only for a successful reply.
         */
        void mySignResponse(ClassMySignlIstEntity classMySignlIstEntity);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Creates the request service; must run before any request.
         */
        void fist();

        void buttonSign(String classId);

        /**
         * queryTime is a day, "yyyy-MM-dd".
         */
        void classClockRank(String classId, String queryTime);

        /**
         * queryTime is the first day of the month asked for, "yyyy-MM-dd".
         */
        void myClassClock(String classId, String queryTime);
    }
}
