package dfcx.elearning.fragment.order;

import dfcx.elearning.entity.AnewPayEntity;
import dfcx.elearning.entity.MyOrderEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * One tab of my orders: a paged list by state (ALL, SUCCESS, INIT); unpaid orders can be cancelled
 * or paid again.
 */
public class OrderContract {

    interface View extends BaseView {
        void onError(String msg);

        void onResponse(MyOrderEntity entity);

        void cancelOrderResponse(int position);

        /**
         * The server refused the cancel; its message has been shown.
         */
        void onFalse();

        void repayOrderResponse(AnewPayEntity entity, int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Must run before any request, because it creates the service they use.
         */
        void Frist();

        void getNetData(String state, String currentPage);

        void cancelOrder(String orderId, int position);

        void repayOrder(String orderId, int position);
    }
}
