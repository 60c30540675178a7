/*
 * Shows the signed-in user's classes as a paged list, with pull-to-refresh, load-more and a popup
 * menu that filters by class status; tapping a row opens the class detail screen. The presenter
 * fetches each page, and its results come back through the contract view methods this activity
 * implements. The fields currentPage, totalPage and type are shared by the refresh callbacks, the
 * filter clicks and showData. Every request either resets currentPage to 1 or advances it, and
 * showData reads it to decide whether to replace the list or append to it.
 */
package dfcx.elearning.activity.mepage.meclazz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.adapter.MeClassAdapter;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MyClassBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeClassActivity extends MVPBaseActivity<MeClassContract.View, MeClassPresenter> implements MeClassContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {


    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_exist_credential)
    TextView tvExistCredential;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * onRefreshing and every filter change reset this to 1, and showData treats page 1 as the
     * signal to clear the list first.
     */
    private int currentPage = 1; //默认是请求第几页,从1开始
    private int pageSize = 10; //默认每页请求多少条
    /**
     * This is not the server's page count. showData sets it to currentPage after a short page and
     * to currentPage + 1 after a full one. With pageSize 10, a page 2 of 10 items gives 3, so
     * load-more asks for page 3; a page 3 of 4 items gives 3, so the next load-more sends nothing.
     */
    private int totalPage;  //总数据页数
    /**
     * This is the list handed to the adapter in initData; showData clears it and appends to it in
     * place, then notifies the adapter.
     */
    private List<MyClassBean> courseDtoList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private MeClassAdapter adapter;

    private PopupWindow popupWindow;

    private TextView idAllMenu;  //全部班级
    private TextView idIngMenu;  //进行中班级
    private TextView idFinishMenu;  //已结训班级   type  0全部班级  1进行中班级  2已结训班级
    /**
     * This stays as it is across refresh and load-more, so every page request made under a filter
     * sends the same value.
     */
    private int type = 0;

    private Drawable drawable; //筛选按钮左侧图标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_class;
    }

    @Override
    protected void initData() {
        // This must run before any getNetData call, because it creates the Retrofit service that
        // the presenter's requests use.
        mPresenter.first();
        progressDialog = new ProgressDialog(this);
        //recyclerview设置
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MeClassAdapter(R.layout.item_me_class, courseDtoList);
        rv_content.setAdapter(adapter);
        // The empty-state text stays visible until a successful response brings at least one item.
        tv_nothing.setVisibility(View.VISIBLE);

        //设置图标大小
        drawable = getResources().getDrawable(R.drawable.test_type);
        // Bounds are required because onClick uses setCompoundDrawables, which draws nothing for a
        // drawable without bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        mPresenter.getNetData(currentPage, pageSize, type);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Once the last page is known, no request is sent, so the footer has to be stopped
                // here; no presenter callback will stop it.
                if (currentPage < totalPage) {
                    // The page advances before the request; if the server answers with a non-zero
                    // result code, showData steps it back.
                    currentPage++;
                    mPresenter.getNetData(currentPage, pageSize, type);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                mPresenter.getNetData(currentPage, pageSize, type);
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_exist_credential})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(1001);
                finish();
                break;
            case R.id.tv_exist_credential:
                popupWindowMenu(view);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // position indexes courseDtoList directly, which relies on the adapter rows being in the
        // same order as this list.
        intent.putExtra("classId", courseDtoList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void popupWindowMenu(final View view) {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        //弹出菜单,背景图层
        layerImageMenu.setVisibility(View.VISIBLE);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is below the status bar, so adding the title height places
        // the menu just under the title bar; for example 63 + 144 = 207 px.
        int height = frame.top;                       //状态栏高度
        int height_title = rlTitle.getHeight();     //title高度
        int top = height + height_title; //顶部高度
        // 3 dp in pixels, used as the offset from the right edge because of Gravity.RIGHT.
        int right = popupWindowUtils.Dp2Dx(this, 3);  //右边距离
        View contentView = View.inflate(this, R.layout.my_class_menu, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //popupwindow点击返回键和空白地方退出
        popupWindowUtils.menuPopupWindow(popupWindow, true);
        // Each time the menu opens it is inflated afresh, and its items are rebound to this
        // activity as their click listener.
        popupWindowMenuViewId(contentView);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, right, top);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImageMenu.setVisibility(View.GONE);
            }
        });
    }

    private void popupWindowMenuViewId(View menu) {
        idAllMenu = menu.findViewById(R.id.id_all_menu);
        idIngMenu = menu.findViewById(R.id.id_ing_menu);
        idFinishMenu = menu.findViewById(R.id.id_finish_menu);

        idAllMenu.setOnClickListener(this);
        idIngMenu.setOnClickListener(this);
        idFinishMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_all_menu:  //全部班级
                type = 0;
                // The "all" choice shows only the filter icon; the other two choices show their
                // status text with no icon.
                tvExistCredential.setText("");
                tvExistCredential.setCompoundDrawables(drawable, null, null, null);
                popupWindow.dismiss();
                break;
            case R.id.id_ing_menu:  //进行中班级
                type = 1;
                tvExistCredential.setText("进行中");
                tvExistCredential.setCompoundDrawables(null, null, null, null);
                popupWindow.dismiss();
                break;
            case R.id.id_finish_menu:  //已结训班级
                type = 2;
                tvExistCredential.setText("已结训");
                tvExistCredential.setCompoundDrawables(null, null, null, null);
                popupWindow.dismiss();
                break;
        }
        // Only the three menu items get this listener, so every click ends here: it goes back to
        // page 1 and reloads, and showData then replaces the list.
        currentPage = 1;
        mPresenter.getNetData(currentPage, pageSize, type);
    }

    @Override
    public void showData(NetBaseBean<List<MyClassBean>> model) {
        // A resultCode of 0 means success. Any other code toasts the server message and leaves the
        // list unchanged; a failed load-more also steps the page back.
        if (model.getResultCode() == 0) {
            if (currentPage == 1) { //如果是第一页，就清空集合，防止数据重复
                courseDtoList.clear();
            }
            courseDtoList.addAll(model.getContent());
            // A full page means another page may follow; a shorter one is the last.
            totalPage = model.getContent().size() < pageSize ? currentPage : currentPage + 1;
            adapter.notifyDataSetChanged();
            //集合数据长度为零
            if (courseDtoList.size() == 0) {
                tv_nothing.setVisibility(View.VISIBLE);
            } else {
                tv_nothing.setVisibility(View.GONE);
            }
        } else {
            // This undoes the increment from onLoadMore so the next load-more retries the same
            // page; page 1 is never stepped below.
            if (currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(model.getResultMsg());
        }

    }

    @Override
    public void easyRefreshComplete() {
        // The presenter calls this after both success and error, and it ends whichever indicator
        // is active; loads started from initData or a filter change match neither branch.
        if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        } else if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void certificateApplyResult(String json, int position) {
        try {
            JSONObject object = new JSONObject(json);
            boolean success = object.getBoolean("success");
            // The server's message is shown whatever the outcome. A body missing either key throws
            // JSONException, which is only logged, so no toast appears.
            ToastUtil.showShort(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // The single dialog created in initData is shown and hidden around each presenter request.
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }


}
