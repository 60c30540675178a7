/*
 * Sends five network requests through a Retrofit ConfigurationApi and hands each raw response body
 * back to the "me" view. Each request method passes its call to setRequestData with a fixed code
 * from 0 to 4. The listener installed in Frist switches on that code to pick a parser and a view
 * callback. Frist must run before any request method, because it creates meInterface; calling a
 * request method first would dereference a null field.
 */
package dfcx.elearning.fragment.main.me;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dfcx.elearning.api.ConfigurationApi;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CheckSignBean;
import dfcx.elearning.entity.MyMessageListEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.UserInfoBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

public class MePresenter extends BasePresenterImpl<MeContract.View> implements MeContract.Presenter {

    ConfigurationApi meInterface;


    @Override
    public void Frist() {
        meInterface = RetrofitManager.getInstance().create(ConfigurationApi.class);

        setOnRequestBodyListener(new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body, int requestCode) {

                // Each case here must match the second argument that a request method gives
                // setRequestData; a code with no matching case falls to the default branch and is
                // ignored.
                switch (requestCode) {
                    case 0:
                        // Code 0 hands the unparsed body string straight to the view, so the view
                        // does its own parsing.
                        mView.messageResponse(body);
                        break;
                    case 1:   //获取参数是否显示的网络加载
                        NetBaseBean<UserInfoBean> dataBean = new Gson().fromJson(body, new TypeToken<NetBaseBean<UserInfoBean>>() {
                        }.getType());
                        // This is the only branch that checks resultCode: 0 reaches the view, and
                        // any other code only shows the server message as a toast.
                        if (dataBean.getResultCode() == 0) {
                            mView.hideResponse(dataBean);
                        } else {
                            ToastUtil.showShort(dataBean.getResultMsg());
                        }
                        break;
                    case 2:
                        // Cases 2 to 4 parse the body and forward the bean without checking its
                        // result code, which leaves that check to the view.
                        MyMessageListEntity bean2 = new Gson().fromJson(body, MyMessageListEntity.class);
                        mView.checkNewMsgResponse(bean2);
                        break;
                    case 3:
                        NetBaseBean bean3 = new Gson().fromJson(body, NetBaseBean.class);
                        mView.signResponse(bean3);
                        break;
                    case 4:
                        CheckSignBean bean = new Gson().fromJson(body, CheckSignBean.class);
                        mView.checkSignResponse(bean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getnetMessage() {
        setRequestData(meInterface.getnetMessage(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID)), 0);
    }

    @Override
    public void getNetHide() {
        HashMap<String, String> params = new HashMap<>();
        CommonParams.getParams(params);
        setRequestData(meInterface.getNetHide(params), 1);

    }

    @Override
    public void checkNewMsg() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(Constants.ID));
        // Asks for page 1 with 10 entries, alongside the shared fields that CommonParams.getParams
        // adds to the same map.
        params.put("pageSize", String.valueOf(10));
        params.put("currentPage", String.valueOf(1));
        CommonParams.getParams(params);
        setRequestData(meInterface.getCheckMsg(params), 2);
    }

    @Override
    public void sign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(Constants.ID));
        params.put("signType", "3");
        CommonParams.getParams(params);
        setRequestData(meInterface.sign(params), 3);
    }

    @Override
    public void checkSign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(Constants.ID));
        CommonParams.getParams(params);
        setRequestData(meInterface.checkSign(params), 4);
    }
}
