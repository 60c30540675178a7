/*
 * Shows one goods item of the integral mall and starts exchanging it. initData has the presenter
 * create its service, then requests the details and the first COMMENT_COUNT reviews;
 * loadDataEntity and loadCommentData fill the screen. A tap on exchange sends a user with
 * Constants.ID 0 to login; otherwise, once details have loaded, it opens ShopOrderDialog built
 * from them. The dialog's choice is stored in shopInfo and checked with getCommentVerify, and
 * commentVerify closes the dialog and opens ConfirmOrderActivity with that choice.
 */
package dfcx.elearning.activity.yingxiao.shop_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.yingxiao.comment_list.CommentListActivity;
import dfcx.elearning.activity.yingxiao.confirm_order.ConfirmOrderActivity;
import dfcx.elearning.activity.yingxiao.shop_detail.adapter.CommentRecyclerAdapter;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.Utils;

/**
 * 商品详情（积分商城）。Extra "shopId": the goods id as text. Shows the goods and its first
 * reviews; exchanging picks model and quantity in ShopOrderDialog, checks the order on the
 * server, then confirms it in ConfirmOrderActivity.
 */
public class ShopDetialActivity extends MVPBaseActivity<ShopDetialContract.View, ShopDetialPresenter> implements ShopDetialContract.View, ShopOrderDialog.OnShopEnterListener {

    /**
     * Reviews shown on this screen; the rest are in CommentListActivity.
     */
    private static final int COMMENT_COUNT = 3;
    /**
     * Comment type of goods reviews.
     */
    private static final int COMMENT_TYPE = 14;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_shop_content)
    TextView tvShopContent;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;

    /**
     * Text taken from the Intent: it goes to the presenter as it is and is parsed to an int only
     * for the comment list screen.
     */
    private String shopId;
    private ProgressDialog progressDialog;
    /**
     * Uses item_shop_comment rows and is filled by loadCommentData.
     */
    private CommentRecyclerAdapter commentAdapter;
    private ShopOrderDialog shopOrderDialog;
    /**
     * Null until loadDataEntity runs; while it is null, exchange taps of a logged-in user do
     * nothing.
     */
    private ShopDetailEntity.EntityBean shopEntity;
    /**
     * The dialog's choice (orderId, quantity, modelId), kept until the server check answers.
     */
    private String[] shopInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商品详情");
        shopId = getIntent().getStringExtra("shopId");
        progressDialog = new ProgressDialog(this);

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from taking part in nested scrolling with its parent.
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new CommentRecyclerAdapter(R.layout.item_shop_comment);
        rvComment.setAdapter(commentAdapter);

        // Creates the API the three requests use.
        mPresenter.getShopDetialApi();
        mPresenter.getShopDetailData(shopId);
        // Only COMMENT_COUNT reviews are requested here; tv_comment_more opens the full list.
        mPresenter.getCommentList(shopId, COMMENT_COUNT);
    }

    @OnClick({R.id.iv_back, R.id.tv_comment_more, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment_more:
                CommentListActivity.startActivity(this, parseId(shopId), COMMENT_TYPE);
                break;
            case R.id.tv_exchange:
                // An id of 0 counts as not logged in and leads to the login screen instead of the
                // dialog.
                if (Constants.ID == 0) {
                    startActivity(new Intent(this, SSOLoginPageActivity.class));
                } else if (shopEntity != null) {
                    // The dialog is built once for each loaded entity and reused on later taps;
                    // loadDataEntity clears it so that new data builds a new one.
                    if (shopOrderDialog == null) {
                        shopOrderDialog = new ShopOrderDialog(this);
                        shopOrderDialog.setShopEnterListener(this);
                        shopOrderDialog.setShopDialogData(shopEntity);
                    }
                    shopOrderDialog.show();
                }
                break;
        }
    }

    /**
     * Text that is not a number, and null, become 0 instead of throwing. Example: "25" gives 25,
     * while "abc" or null gives 0.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showProgress() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void hideProgress() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void loadDataEntity(ShopDetailEntity.EntityBean entity) {
        shopEntity = entity;
        // The dialog is rebuilt from the new data on the next tap.
        shopOrderDialog = null;
        // Without a commodity the views keep their layout defaults, but shopEntity is already set,
        // so exchange still opens the dialog.
        ShopDetailEntity.EntityBean.CommodityBean commodity = entity.getCommodity();
        if (commodity == null) {
            return;
        }
        GlidManageUtils.GlideCnterCrop(this, commodity.getLogo(), ivShopLogo);
        tvShopName.setText(commodity.getCourseName());
        // Example: integral price "200" with current price "9.90" gives "200积分 + ￥9.90"; a current
        // price of "0", empty or not a number leaves just "200积分".
        String price = commodity.getIntegralPrice() + "积分";
        String money = commodity.getCurrentPrice();
        if (!TextUtils.isEmpty(money) && parseMoney(money) > 0) {
            price += " + ￥" + money;
        }
        tvShopPrice.setText(price);
        String content = commodity.getContent();
        tvShopContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }

    /**
     * Returns 0 for text that is not a number, so such a price leaves out the money part.
     */
    private static double parseMoney(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void loadCommentData(CourseCommentsEntity.EntityBean entity) {
        // A null or empty list shows tv_no_comment and leaves whatever the adapter held before
        // untouched.
        if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
            tvNoComment.setVisibility(View.GONE);
            commentAdapter.setNewData(entity.getCommentList());
        } else {
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void commentVerify(String entity) {
        // A verify answer that arrives with no stored choice is ignored.
        if (shopInfo == null) {
            return;
        }
        if (shopOrderDialog != null) {
            shopOrderDialog.dismiss();
        }
        // The stored array goes to the confirm screen; the reply text itself is not used.
        ConfirmOrderActivity.startActivity(this, shopInfo);
    }

    /**
     * From ShopOrderDialog: orderId, quantity, modelId.
     */
    @Override
    public void onShopListener(String... id) {
        // The dialog must pass at least three values; any further values are dropped.
        shopInfo = new String[]{id[0], id[1], id[2]};
        mPresenter.getCommentVerify(id[0], id[1], id[2]);
    }

    @Override
    public void onShopNum(boolean flag) {
        if (shopOrderDialog != null) {
            shopOrderDialog.setShopDialogNum(flag);
        }
    }
}
