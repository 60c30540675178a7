/*
 * Builds a bottom-anchored dialog in which the user picks a model and quantity for an item and
 * confirms the order. setShopDialogData fills it from a ShopDetailEntity. When commodityClass is
 * "1", the item takes the non-physical path, which shows only a type label and hides the model
 * tags and quantity controls; otherwise each model becomes a tag whose stock drives the quantity.
 * currentIndex, shared by onTagClick, setShopDialogNum and the confirm click, points at the chosen
 * model. The add and minus clicks only go to the listener's onShopNum, the shown count changes
 * only when setShopDialogNum is called, and confirm hands the ids and quantity to onShopListener.
 */
package dfcx.elearning.activity.yingxiao.shop_detail;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.MyShopXingAdaper;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDialogAdapterEntity;
import dfcx.elearning.adapter.ChooseGoodAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDialog implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    private Context mContext;
    private Dialog dialog;
    private View mRootView;
    private TextView mTvMoney;
    private TextView mTvNumber;
    private TextView mTvChooseColor;
    private TextView mTvChooseType;
    private TagFlowLayout mXinghaoTypeFlow;
    private MyRecyclerView mColorTypeRecyclerview;
    private MyShopXingAdaper mAdapterXing;
    private ChooseGoodAdapter mAdapterColor;
    private ImageView mCloseImg;
    private ImageView mGoodImg;
    private TextView mImgJian, mImgAdd, mGoodBuyNumber, mTvConfirm, mTvXinghaoType;
    private RelativeLayout mRlNum;
    /**
     * Set in setShopDialogData: false when commodityClass is "1", true otherwise. It decides
     * whether mAdapterXing exists and which values the confirm click sends.
     */
    private boolean isShiWu = true; //实物
    private OnShopEnterListener shopEnterListener;
    /**
     * Position of the selected model tag in mAdapterXing; it starts at the first tag, which
     * setShopDialogData also pre-selects.
     */
    private int currentIndex = 0;
    /**
     * Set by setShopDialogData; the confirm click reads it, so the data must be set before a
     * confirm can succeed.
     */
    private ShopDetailEntity.EntityBean.CommodityBean entity;


    public ShopOrderDialog(Context context) {
        mContext = context;
        initView();
    }

    //初始化组件
    private void initView() {
        // The view lookups must follow inflation, and setLayoutParams runs last because it is what
        // attaches mRootView to the dialog.
        dialog = new Dialog(mContext, R.style.LocatonDialogStyle);
        mRootView = dialog.getLayoutInflater().inflate(R.layout.pop_choose_good_type, null);

        mCloseImg = mRootView.findViewById(R.id.close_img);
        mGoodImg = mRootView.findViewById(R.id.good_img);
        mTvMoney = mRootView.findViewById(R.id.tv_money);
        mTvNumber = mRootView.findViewById(R.id.tv_number);
        mTvChooseColor = mRootView.findViewById(R.id.tv_choose_color);
        mTvChooseType = mRootView.findViewById(R.id.tv_choose_type);
        mColorTypeRecyclerview = mRootView.findViewById(R.id.color_type_recyclerview);
        mXinghaoTypeFlow = mRootView.findViewById(R.id.xinghao_type_recyclerview);
        mImgJian = mRootView.findViewById(R.id.img_jian);
        mGoodBuyNumber = mRootView.findViewById(R.id.good_buy_number);
        mImgAdd = mRootView.findViewById(R.id.img_add);
        mTvConfirm = mRootView.findViewById(R.id.tv_confirm);
        mTvXinghaoType = mRootView.findViewById(R.id.tv_xinghao_type);
        mRlNum = mRootView.findViewById(R.id.rl_num);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mColorTypeRecyclerview.setLayoutManager(linearLayoutManager);
        // The type row starts empty and holds a single entry once setShopDialogData runs.
        mAdapterColor = new ChooseGoodAdapter(new ArrayList<>());
        mColorTypeRecyclerview.setAdapter(mAdapterColor);

        mImgJian.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mXinghaoTypeFlow.setOnTagClickListener(this);
        setLayoutParams();
    }

    public void setShopDialogData(ShopDetailEntity.EntityBean shopData) {
        entity = shopData.getCommodity();
        Log.e("TAG", "图片链接 ->: https://learning.example/files/" + shopData.getCommodity().getLogo());
        GlidManageUtils.GlideCnterCrop(mContext, shopData.getCommodity().getLogo(), mGoodImg);

        List<ShopDialogAdapterEntity> ccList = new ArrayList<>();
        ShopDialogAdapterEntity color = new ShopDialogAdapterEntity();
        if (entity.getCommodityClass().equals("1")) {
            isShiWu = false;
        } else {
            isShiWu = true;
        }
        // 实物显示科目名，其余按商品类型显示
        String typeName = null;
        if (isShiWu) {
            typeName = entity.getSubjectName();
        } else {
            // An unknown commodityType leaves typeName null, so the single type entry has no name.
            switch (entity.getCommodityType()) {
                case "1":
                    typeName = "课程";
                    break;
                case "2":
                    typeName = "套餐";
                    break;
                case "3":
                    typeName = "直播";
                    break;
                default:
                    break;
            }
        }
        color.name = typeName;
        ccList.add(color);
        mAdapterColor.setNewData(ccList);
        if (isShiWu) {
            List<ShopDialogAdapterEntity> xhList = new ArrayList<>();
            // Each model becomes one tag. Only the first is marked select "1", matching
            // setSelectedList(0) below, and an empty model list gives no tags.
            for (int i = 0; i < entity.getCommodityModelNumbers().size(); i++) {
                ShopDialogAdapterEntity xinghao = new ShopDialogAdapterEntity();
                ShopDetailEntity.EntityBean.CommodityBean.CommodityModelNumbersBean bean = entity.getCommodityModelNumbers().get(i);
                xinghao.name = bean.getModelName();
                xinghao.id = bean.getId();
                xinghao.orderId = bean.getCommodityId();
                xinghao.statue = bean.getStatus();
                xinghao.amount = bean.getAmount();
                xinghao.sellAmount = bean.getSellAmount();
                if (i == 0) {
                    xinghao.select = "1";
                } else {
                    xinghao.select = "0";
                }
                xhList.add(xinghao);
            }
            mAdapterXing = new MyShopXingAdaper(xhList);
            mAdapterXing.setSelectedList(0); //默认选中第一个
            mXinghaoTypeFlow.setAdapter(mAdapterXing);
        } else {
            // Non-physical items have no models, so mAdapterXing stays null. The later reads of it
            // are either guarded by isShiWu or sit behind controls hidden here.
            mXinghaoTypeFlow.setVisibility(View.GONE);
            mTvXinghaoType.setVisibility(View.GONE);
            mImgJian.setVisibility(View.GONE);
            mRlNum.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.GONE);
        }
        mTvMoney.setText(entity.getIntegralPrice() + "积分");
        // Stock of the selected model; a null, empty or literal "null" value counts as 0.
        String sellAmount = isShiWu ? ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).sellAmount : null;
        if (TextUtils.isEmpty(sellAmount) || "null".equals(sellAmount)) {
            sellAmount = "0";
        }
        mTvNumber.setText("库存" + sellAmount + "个");
        // The starting quantity is 1 whenever the stock (or pageBuycount for non-physical items)
        // is non-zero, else 0. For example, stock "12" shows 库存12个 with quantity 1, and stock "0"
        // shows quantity 0.
        int goodNumber = isShiWu ? Integer.parseInt(sellAmount) : Integer.parseInt(entity.getPageBuycount());
        if (goodNumber != 0) {
            goodNumber = 1;
        }
        mGoodBuyNumber.setText(goodNumber + "");
    }

    /**
     * Steps the shown quantity by one. Adding is capped at the selected model's stock: with stock
     * 3 and count 3, the new 4 is cut back to 3. Subtracting floors at 0: 1 becomes 0, and 0 stays
     * 0. The add path reads mAdapterXing, so it only works for physical items.
     */
    public void setShopDialogNum(boolean flag) {
        int count = Integer.parseInt(mGoodBuyNumber.getText().toString().trim());
        if (flag) {
            count += 1;
            String sellAmount = ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).sellAmount;
            if (TextUtils.isEmpty(sellAmount) || "null".equals(sellAmount)) {
                sellAmount = "0";
            }
            int sell = Integer.parseInt(sellAmount);
            if (sell < count) {
                count = sell;
            }
        } else {
            count -= 1;
            if (count < 1) {
                count = 0;
            }
        }
        mGoodBuyNumber.setText(count + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.img_add:
                if (shopEnterListener != null) {
                    shopEnterListener.onShopNum(true);
                }
                break;
            case R.id.img_jian:
                if (shopEnterListener != null) {
                    shopEnterListener.onShopNum(false);
                }
                break;
            case R.id.tv_confirm:
                // The shown count is used for physical items. For non-physical ones it is replaced
                // by 1 if pageBuycount is above 0, else 0, so their quantity never exceeds one.
                int number = Integer.parseInt(mGoodBuyNumber.getText().toString().trim());
                if (!isShiWu) {
                    if (Integer.parseInt(entity.getPageBuycount()) > 0) {
                        number = 1;
                    } else {
                        number = 0;
                    }
                }
                // A zero quantity is refused with a toast whose text depends on the item kind, and
                // nothing reaches the listener.
                if (number < 1) {
                    if (isShiWu) {
                        ToastUtil.showShort("购买数量不能为0");
                    } else {
                        ToastUtil.showShort("商品已售空");
                    }
                    return;
                }
                if (shopEnterListener == null) {
                    return;
                }
                // Arguments go in the order orderId, quantity, model id. A physical item sends the
                // selected model's commodityId and id; other items send the courseId and an empty
                // model id.
                String orderId = isShiWu ? ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).orderId : entity.getCourseId();
                String id = isShiWu ? ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).id : "";
                shopEnterListener.onShopListener(orderId, number + "", id);
                break;
        }
    }

    /**
     * Anchors the window at the bottom at full width and content height; the back key dismisses
     * it, but a touch outside does not.
     */
    private void setLayoutParams() {
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * show and dismiss both check isShowing first, so repeated calls do nothing.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setShopEnterListener(OnShopEnterListener shopEnterListener) {
        this.shopEnterListener = shopEnterListener;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Picking a different tag moves currentIndex, shows that model's stock and resets the
        // quantity to 1, or to 0 when it has no stock, then returns true. Tapping the current tag
        // re-applies its selection in the adapter and returns false, leaving the quantity as it
        // was.
        if (currentIndex != position) {
            currentIndex = position;
            String sellAmount = ((ShopDialogAdapterEntity) mAdapterXing.getItem(currentIndex)).sellAmount;
            if (TextUtils.isEmpty(sellAmount) || "null".equals(sellAmount)) {
                sellAmount = "0";
            }
            mTvNumber.setText("库存" + sellAmount + "个");
            int goodNumber = Integer.parseInt(sellAmount);
            if (goodNumber != 0) {
                goodNumber = 1;
            }
            mGoodBuyNumber.setText(goodNumber + "");
            return true;
        }else {
            mAdapterXing.setSelectedList(currentIndex);
            return false;
        }
    }

    public interface OnShopEnterListener {
        /**
         * Receives the confirm click's values as a varargs list, in the order set by that click.
         */
        void onShopListener(String... id);

        /**
         * Called with true for the add button and false for minus; passing the same flag to
         * setShopDialogNum applies the step.
         */
        void onShopNum(boolean flag);
    }
}
