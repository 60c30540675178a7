/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more, and opens a
 * message's detail screen on tap. Every request goes through the presenter, which calls back
 * onResponse or onError. The state field records whether the pending request came from a refresh
 * or a load-more, so the callbacks know which spinner to stop and whether to roll the page back.
 * Rows are kept in queryLetterList, which is handed to the adapter, and each successful page is
 * appended to the list shown. onResume reloads from page 1 whenever rows are already on screen.
 */
package dfcx.elearning.activity.mepage.memessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.message_detail.MessageDetailActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MyMessageListEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.EventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:消息列表
 */
public class MeMessageActivity extends MVPBaseActivity<MeMessageContract.View, MeMessagePresenter>implements MeMessageContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Row list given to the adapter; item clicks and removals index into it by adapter position.
     */
    private List<MyMessageListEntity.EntityBean.MessageList> queryLetterList;
    public MeMessageAdapter meMessageAdapter;
    @BindView(R.id.ll_message_none)
    LinearLayout llMessageNone;

    //状态
    private final int STATE_NORMAL = 1;// 正常状态
    private final int STATE_REFRESH = 2;// 下拉刷新状态
    private final int STATE_MORE = 3;// 加载更多（上拉）状态
    /**
     * Set before each request and read by the callbacks; a first load with no rows on screen
     * leaves it NORMAL, so neither spinner is stopped then.
     */
    private int state = STATE_NORMAL;// 当前状态

    /**
     * Page number sent to the server, starting at 1; load-more raises it and a failed load-more
     * steps it back.
     */
    private int currentPage=1;//初始页。
    /**
     * Stays 0 until the first successful response, so load-more requests nothing before then.
     */
    private int totalPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_message;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back with rows on screen clears them and restarts at page 1 in refresh mode, so
        // the reloaded first page replaces the list instead of being appended. With no rows, the
        // request goes out with the current page and state unchanged.
        if (queryLetterList!=null&&queryLetterList.size()>0){
            queryLetterList.clear();
            meMessageAdapter.notifyDataSetChanged();
            state  = STATE_REFRESH;
            currentPage=1;
        }
        getNetData();
    }

    @Override
    protected void initData() {
        // Creates the Retrofit service the presenter uses, so it has to run before the first
        // getNetData call.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("消息");


        queryLetterList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(MeMessageActivity.this));
        meMessageAdapter = new MeMessageAdapter(R.layout.item_me_message,queryLetterList);
        meMessageAdapter.setContext(this);
        rv_content.setAdapter(meMessageAdapter);
        //下拉刷新 / 上拉加载更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only while pages remain. Otherwise the load-more spinner
                // is stopped.
                if (currentPage<totalPager){
                    // With totalPager 3 and currentPage 2 this asks for page 3; the next load-more
                    // finds 3 < 3 false and only stops the spinner.
                    currentPage++;
                    state = STATE_MORE;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh starts over: page 1, an empty list, and refresh mode so the response
                // stops the refresh spinner.
                currentPage=1;
                queryLetterList.clear();
                meMessageAdapter.notifyDataSetChanged();
                state = STATE_REFRESH;
                getNetData();
            }
        });
        //点击事件
        meMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeMessageActivity.this,MessageDetailActivity.class);
                // Hands the tapped row's id to the detail screen under the "messageId" extra.
                intent.putExtra("messageId",queryLetterList.get(position).getId());
                startActivity(intent);
            }
        });
    }


    private void getNetData() {
        // The page goes out as text; the presenter adds the user id and page size.
        mPresenter.getNetData(this, String.valueOf(currentPage));
    }

    @Override
    public void onError(String error) {
        Log.e("TAG","我的课程联网失败=="+error);
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
            // Undoes the increment from onLoadMore so a retry asks for the same page; a failed
            // request for page 3 leaves currentPage at 2.
            if (currentPage > 1) {
                currentPage--;
            }
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MyMessageListEntity response) {

        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }

        // Posted with the "MyTitleNum" tag on every response, whether or not the result code means
        // success.
        EventBus.getDefault().post(new MessageEvent("去除显示消息的个数","MyTitleNum"));

        // A result code of "0" means success. Any other code shows the server message, leaves the
        // rows unchanged and steps a failed load-more back a page.
        if (response.getResultCode().equals("0")){
            MyMessageListEntity.EntityBean.PageBean page = response.getContent().getPage();
            totalPager = page.getTotalPageSize();

            // The last page turns load-more off; any other page turns it back on, which a refresh
            // needs after an earlier last page.
            if(page.isLast()){
                easylayout.setLoadMoreModel(LoadModel.NONE);
            }else{
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }

            if (response.getContent().getMessageList()!=null&&response.getContent().getMessageList().size()>0){

                llMessageNone.setVisibility(View.GONE);

                // This local hides the field of the same name; the new page is appended through
                // the adapter.
                List<MyMessageListEntity.EntityBean.MessageList> queryLetterList = response.getContent().getMessageList();
                meMessageAdapter.addData(queryLetterList);
            }else {
                // A page with no rows shows the empty-state view, also when it comes from
                // load-more.
                llMessageNone.setVisibility(View.VISIBLE);
            }
        }else {
            if (state == STATE_MORE && currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(response.getResultMsg());
        }
    }

    @Override
    public void onResposnRemove(int position) {
        // Called by the presenter after the server confirms a delete; position must index the same
        // rows the adapter shows.
        queryLetterList.remove(position);
        meMessageAdapter.notifyDataSetChanged();

    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                break;
            default:
                break;
        }
    }

    //适配
    public static class MeMessageAdapter extends BaseQuickAdapter<MyMessageListEntity.EntityBean.MessageList,BaseViewHolder>{

        /**
         * Must be set through setContext before rows are bound, since convert loads the read and
         * unread drawables from it.
         */
        private Context context;

        public MeMessageAdapter(int layoutResId, List<MyMessageListEntity.EntityBean.MessageList> data) {
            super(layoutResId, data);
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMessageListEntity.EntityBean.MessageList item) {
            helper.setText(R.id.tv_mssage_title,item.getTitle());

            if (!TextUtils.isEmpty(item.getDate())){
                // Keeps characters from index 5 up to three before the end, so a 19-character
                // value shows 11 characters; a value shorter than 8 characters makes substring
                // throw.
                helper.setText(R.id.tv_mssage_date,item.getDate().substring(5,item.getDate().length()-3));
            }

            // Status 0 draws the unread marker; every other value draws the read one.
            if (item.getStatus()==0){//未读
                helper.setImageDrawable(R.id.iv_is_read,context.getResources().getDrawable(R.drawable.shape_bg_message_unread));
            }else {//已读
                helper.setImageDrawable(R.id.iv_is_read,context.getResources().getDrawable(R.drawable.shape_bg_message_read));
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
