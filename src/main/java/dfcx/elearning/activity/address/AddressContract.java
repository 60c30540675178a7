/*
 * MVP contract for address management. The presenter adds, edits and deletes addresses, sets a
 * default address, and fetches the address and city lists. The view shows or hides loading,
 * receives each operation's AddressEntity result tagged with an int flag, and receives address
 * list entries.
 */
package dfcx.elearning.activity.address;

import dfcx.elearning.activity.address.entity.AddressEntity;
import dfcx.elearning.activity.address.entity.AddressListEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class AddressContract {
    public interface Presenter extends BasePresenter<View> {
        void addAddressData(String name,String num,String bigAreaid,String cityid,String province,String address);
        void deleteAddressData(String bigAreaid);
        void getNetData();
        void getCityListData();
        void editAddressData(String id,String name,String num,String bigAreaid,String cityid,String province,String address);
        void defaultAddressData(String id);
    }

    public interface View extends BaseView {

        void showLoading();

        void hideLoading();

        /**
         * The flag lets one callback tell apart which presenter operation produced the result.
         */
        void reseponseData(AddressEntity entity,int flag);

        void dataAddressList(List<AddressListEntity.EntityBean.AddressListBean> addressList);
    }
}
