/*
 * Runs a search screen pinned to the top of the window, handing every query, history and
 * recommendation request to a SearchThis object picked in onCreate. That object answers through
 * the SearchInterface callbacks and showNetData. The state field decides what the shared lvSearch
 * list holds: local history (STATE_LOCAL, filled by ListName) or result names (STATE_NET, filled
 * by showNetData). SearchAdpater rendering and row taps both follow that field. Class and
 * courseware results build up page by page behind classListAdapter, with currentPage and
 * totalPageSize driving load-more.
 */
package dfcx.elearning.activity.search;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.base.BaseActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.adapter.ClassListAdapter;
import dfcx.elearning.clazz.adapter.ELearningAdapter;
import dfcx.elearning.entity.ClassListBean;
import dfcx.elearning.entity.ELearningListBean;
import dfcx.elearning.utils.MyLengthFilter;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.ScreenUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts one search screen: the "search" extra ("clazz", "eLearning", "course", "test" or
 * "infomation") picks the search class. Classes and courseware are listed in rv_content through
 * classListAdapter; the other searches list their result names in lvSearch (showNetData).
 */
public class SearchActivity extends BaseActivity implements SearchInterface {
    /**
     * The query last sent. Load-more and refresh resend this value with a new page number, so
     * edits in the text box do not affect paging until the next search.
     */
    private String search = "";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.lv_search)
    RecyclerView lvSearch;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_text_search)
    TextView tvTextSearch;
    @BindView(R.id.tv_no_text_search)
    TextView tvNoTextSearch;
    @BindView(R.id.tv_Search_click)
    TextView tvSearchClick;
    @BindView(R.id.rl_search_click)
    RelativeLayout rlSearchClick;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_recommend_course)
    LinearLayout llRecommendCourse;
    @BindView(R.id.iv_all_delet)
    ImageButton ivAllDelet;
    @BindView(R.id.ll_flowlayout)
    FlowLayout llFlowlayout;
    @BindView(R.id.space_bar)
    Space spaceBar;
    /**
     * Rows of lvSearch: search history in STATE_LOCAL or result names in STATE_NET. ListName and
     * showNetData replace this reference, so recentlySearch must build a new adapter each time for
     * the new list to be shown.
     */
    private List<String> list = new ArrayList<>();

    private SearchAdpater searchAdpater;
    private BaseQuickAdapter classListAdapter;
    /**
     * The two state tags are only compared with each other, never read as numbers.
     */
    public static final int STATE_LOCAL = 0x42;
    public static final int STATE_NET = 0x4d;
    /**
     * Checked both by onItemClick and by SearchAdpater.convert at bind time, so rows bound after a
     * change use the new meaning.
     */
    public int state;
    private String searchType = "";
    /**
     * Starts at 1 and is reset to 1 by each new search and each refresh. Load-more raises it only
     * while it is below totalPageSize: page 2 of 3 loads page 3, while page 3 of 3 just ends the
     * spinner.
     */
    private int currentPage = 1;
    private int totalPageSize;

    /**
     * Does the actual querying and history storage, then reports back to this activity through the
     * callbacks.
     */
    private SearchThis searchClass;
    /**
     * Both result lists are given to the adapter by reference, so they are cleared and appended in
     * place; reassigning them would leave classListAdapter showing the old list.
     */
    private List<ClassListBean.CourseListBean> searchClassBean = new ArrayList<>();
    private List<ELearningListBean.CoursewareListBean> searchELearningBean = new ArrayList<>();
    Unbinder unbinder;
    //网络加载弹出框
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Full screen width with height -2, which equals ViewGroup.LayoutParams.WRAP_CONTENT, so
        // the window wraps its content and sits at the top.
        getWindow().setLayout(ScreenUtils.getScreenWidth(), -2);
        getWindow().setGravity(Gravity.TOP);
        unbinder = ButterKnife.bind(this);
        // TextUtils.equals accepts a null extra without throwing.
        searchType = getIntent().getStringExtra("search");
        if (TextUtils.equals("clazz", searchType)) {
            searchClass = new ClazzSearchClass();
        } else if (TextUtils.equals("eLearning", searchType)) {
            searchClass = new ELearningSearchClass();
        } else if (TextUtils.equals("course", searchType)) {
            searchClass = new CourseSearchClass();
        } else if (TextUtils.equals("test", searchType)) {
            searchClass = new TestSearchClass();
        } else if (TextUtils.equals("infomation", searchType)) {
            searchClass = new InfomationSearchClass();
        }
        // The activity is handed over first because every later call on searchClass reports back
        // to it.
        searchClass.SearchThis(this);
        searchClass.getSearchRecommend();
        // Created before titleBar, whose search listeners show this dialog.
        progressDialog = new ProgressDialog(this);
        titleBar();
        // Runs after titleBar so views and listeners are already wired when the history comes back
        // through ListName.
        searchClass.queryHistoryData();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_all_delet})
    public void onViewClicked(View view) {
        // Clears the stored history first, then empties the in-memory list and hides the history
        // header and clear-all button.
        searchClass.clearAllSearchData();
        // searchAdpater stays null until the first recentlySearch call.
        if (null != searchAdpater) {
            searchAdpater.remove();
        }
        tvTextSearch.setVisibility(View.GONE);
        ivAllDelet.setVisibility(View.GONE);
    }

    /**
     * Builds a new chip-style adapter over the current list and sets STATE_LOCAL. showNetData
     * calls this and then overwrites state with STATE_NET; rows bound after that see the network
     * state.
     */
    private void recentlySearch() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        lvSearch.setLayoutManager(chipsLayoutManager);
        searchAdpater = new SearchAdpater(R.layout.item_search_text, list);
        lvSearch.setAdapter(searchAdpater);
        // With no history, the header and clear-all button are hidden; otherwise convert shows
        // them as rows bind.
        if (list.size() <= 0) {
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
        }
        state = STATE_LOCAL;
        tvNoTextSearch.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, takes the box text as the new query even when it is empty, empties both
     * result lists and asks for page 1.
     */
    private void EditorAction() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        search = etSearch.getText().toString();
        searchClassBean.clear();
        searchELearningBean.clear();
        // classListAdapter is null for searches other than clazz and eLearning.
        if (classListAdapter != null) classListAdapter.notifyDataSetChanged();
        currentPage = 1;
        searchClass.netWorking(search, currentPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (STATE_LOCAL == state) {
            search = list.get(position);
            // setText triggers MyaddTextChangedListener, which shows the search row and hides
            // llContent until a result callback shows it again.
            etSearch.setText(search);
            searchClassBean.clear();
            searchELearningBean.clear();
            classListAdapter.notifyDataSetChanged();
            currentPage = 1;
            searchClass.netWorking(search, currentPage);
            Utils.hideSoftInput(this);
        } else if (STATE_NET == state) {
            searchClass.setOnListener(position);
        }
    }

    /**
     * Wires the back button, both ways to start a search, the text watcher, the results adapter
     * for this search type and pull-to-refresh and load-more.
     */
    private void titleBar() {
        ivBack.setVisibility(View.VISIBLE);
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftInput(SearchActivity.this);
                finish();
            }
        });
        // This listener is replaced by the one set further down, because a view keeps only its
        // last click listener.
        rlSearchClick.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.showProgressDialog(progressDialog);
                    EditorAction();
                    return true;
                }
                return false;
            }
        });
        //字数限制
        etSearch.setFilters(new InputFilter[]{new MyLengthFilter(Integer.MAX_VALUE, this, "")});
        rlSearchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showProgressDialog(progressDialog);
                EditorAction();
            }
        });

        // Only clazz and eLearning get a results adapter. Other types leave classListAdapter null
        // and rv_content empty, and show their results through showNetData.
        if (TextUtils.equals("clazz", searchType)) {
            classListAdapter = new ClassListAdapter(R.layout.class_list_item, searchClassBean);
            classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchActivity.this, ClassDetailActivity.class);
                    // The position indexes searchClassBean directly because it is the adapter's
                    // own list.
                    intent.putExtra("classId", searchClassBean.get(position).getCourseId());
                    startActivity(intent);
                }
            });
        } else if (TextUtils.equals("eLearning", searchType)) {
            classListAdapter = new ELearningAdapter(R.layout.elearning_list_item, searchELearningBean);
            classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchActivity.this, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(searchELearningBean.get(position).getCourseId()));
                    bundle.putInt("key_zhibo", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(classListAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for the next page of the current query, or ends the spinner when the last
                // known page is reached.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    searchClass.netWorking(search, currentPage);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // A network state above -1 counts as connected. Otherwise the refresh spinner is
                // stopped and a toast is shown, and the loaded results stay.
                if (NetUtil.getNetWorkState(SearchActivity.this) > -1) {
                    searchClassBean.clear();
                    searchELearningBean.clear();
                    classListAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    searchClass.netWorking(search, currentPage);
                } else {
                    easylayout.refreshComplete();
                    Utils.setToast("网络开小差了，请重试一下！");
                }
            }
        });
    }

    /**
     * Appends one tappable tag per recommended name to llFlowlayout; a tap passes the tag's index
     * to setOnHotRecommendListener. Earlier tags are never removed, so each call adds more. A null
     * or empty list hides the recommendation section.
     */
    public void SearchFlowLayout(List<String> listNetName) {
        if (listNetName != null && listNetName.size() > 0) {
            for (int i = 0; i < listNetName.size(); i++) {
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.search_select_);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.drawable.search_select_color));
                textView.setText(listNetName.get(i));
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.rightMargin = Utils.dp2px(5);
                marginLayoutParams.topMargin = Utils.dp2px(5);
                textView.setLayoutParams(marginLayoutParams);
                // Copies the loop index into a variable the listener can capture, since i keeps
                // changing.
                int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchClass.setOnHotRecommendListener(finalI);
                    }
                });
                int dp4 = Utils.dp2px(4);
                // Horizontal padding is 40 raw pixels, while vertical padding is 4dp converted to
                // pixels.
                textView.setPadding(40, dp4, 40, dp4);
                // llFlowlayout becomes null after onDestroy unbinds, so a late callback adds
                // nothing.
                if (llFlowlayout != null) {
                    llFlowlayout.addView(textView);
                }
            }
        } else {
            llRecommendCourse.setVisibility(View.GONE);
        }
    }

    @Override
    public void ListName(List<String> netNamet) {
        // Reverses the caller's list in place and then keeps that same list, so [a, b, c] is shown
        // as c, b, a and the caller sees it reversed too.
        Collections.reverse(netNamet);     //倒序
        list = netNamet;
        recentlySearch();
    }

    @Override
    public void showClassData(ClassListBean data) {
        // Hides the progress dialog, shows the content panel and hides the pending-search row.
        Utils.exitProgressDialog(progressDialog);
        llContent.setVisibility(View.VISIBLE);
        rlSearchClick.setVisibility(View.GONE);
        Utils.exitProgressDialog(progressDialog);
        ClassListBean.PageBean pageBean = data.getPage();
        // Refreshed on every page so onLoadMore compares against the latest total.
        totalPageSize = pageBean.getTotalPageSize();
        // No results: both lists are hidden and the no-results message is centred and shown.
        if (pageBean.getTotalResultSize() <= 0) {
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            tvNoTextSearch.setGravity(Gravity.CENTER);
            tvNoTextSearch.setVisibility(View.VISIBLE);
            tvNoTextSearch.setText("没有相关搜索");
            lvSearch.setVisibility(View.GONE);
            easylayout.setVisibility(View.GONE);
        } else {
            tvNoTextSearch.setVisibility(View.GONE);
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            llRecommendCourse.setVisibility(View.GONE);
            lvSearch.setVisibility(View.GONE);
            llRecommendCourse.setVisibility(View.GONE);
            easylayout.setVisibility(View.VISIBLE);
            // From here, taps on lvSearch rows go to the search class.
            state = STATE_NET;
            List<ClassListBean.CourseListBean> courseList = data.getCourseList();
            // Appends this page; new searches and refreshes clear the list beforehand, so pages
            // accumulate only during load-more.
            searchClassBean.addAll(courseList);
            classListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The results of the course, test and infomation searches: their names, listed in lvSearch
     * (STATE_NET); a tap hands the position to the search class.
     */
    public void showNetData(List<String> names) {
        // Like the class and courseware results, this hides the progress dialog and the
        // pending-search row before showing the names.
        Utils.exitProgressDialog(progressDialog);
        llContent.setVisibility(View.VISIBLE);
        rlSearchClick.setVisibility(View.GONE);
        list = names;
        // recentlySearch sets STATE_LOCAL, so the state is switched to STATE_NET only after it
        // returns.
        recentlySearch();
        state = STATE_NET;
        tvNoTextSearch.setText("没有相关搜索");
        // An empty result list shows the no-results message instead of rows.
        tvNoTextSearch.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends whichever spinner is running, refresh first. It returns early once the views are
     * unbound.
     */
    public void stopRefreshOrLoad() {
        if (easylayout == null) return;
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void showELearningData(ELearningListBean data) {
        Utils.exitProgressDialog(progressDialog);
        llContent.setVisibility(View.VISIBLE);
        rlSearchClick.setVisibility(View.GONE);
        Utils.exitProgressDialog(progressDialog);
        ELearningListBean.PageBean pageBean = data.getPage();
        totalPageSize = pageBean.getTotalPageSize();
        if (pageBean.getTotalResultSize() <= 0) {
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            tvNoTextSearch.setGravity(Gravity.CENTER);
            tvNoTextSearch.setVisibility(View.VISIBLE);
            tvNoTextSearch.setText("没有相关搜索");
            lvSearch.setVisibility(View.GONE);
            easylayout.setVisibility(View.GONE);
        } else {
            tvNoTextSearch.setVisibility(View.GONE);
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            llRecommendCourse.setVisibility(View.GONE);
            lvSearch.setVisibility(View.GONE);
            llRecommendCourse.setVisibility(View.GONE);
            easylayout.setVisibility(View.VISIBLE);
            state = STATE_NET;
            Log.e("TAG", "showNetData: searchType=" + searchType);
            List<ELearningListBean.CoursewareListBean> coursewareList = data.getCoursewareList();
            searchELearningBean.addAll(coursewareList);
            classListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any edit shows the pending-search row with the typed text and hides the results. Clearing
     * the box brings back the history view and reloads the history.
     */
    private class MyaddTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before each edit, so even a deletion re-shows the row until afterTextChanged
            // hides it again for empty text.
            rlSearchClick.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            llContent.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            // Typing abc shows the row text " abc " wrapped in quotes.
            tvSearchClick.setText("\" " + s + " \"");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text switches to the history view: history list visible, refresh layout
            // hidden, history requeried.
            if (s.toString().length() == 0) {
                rlSearchClick.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                tvTextSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
                easylayout.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
                searchClass.queryHistoryData();
                tvTextSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
                lvSearch.setVisibility(View.VISIBLE);
                easylayout.setVisibility(View.GONE);
                // infomation never shows recommendations; other types show them only when
                // SearchFlowLayout has added at least one tag.
                if (searchType.equals("infomation")) {
                    llRecommendCourse.setVisibility(View.GONE);
                } else if (llFlowlayout.getChildCount() > 0) {
                    llRecommendCourse.setVisibility(View.VISIBLE);
                }
            } else {
                llRecommendCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds rows of the activity's list; how a row looks and what a tap does depend on state when
     * the row is bound.
     */
    class SearchAdpater extends BaseQuickAdapter<String, BaseViewHolder> {
        private List<String> listNetName = new ArrayList<String>();

        public SearchAdpater(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            TextView tvSearch = helper.getView(R.id.tv_Search);
            ImageView ivDelet = helper.getView(R.id.iv_delet_singular);
            LinearLayout llItem = helper.getView(R.id.ll_item_search);
            if (state == STATE_NET) {
                // Result rows have no delete icon and hide the history header, and a tap goes to
                // onItemClick.
                if (state == STATE_NET) {
                    if (item != null) tvSearch.setText(item);
                    // The position is read when the tap happens, so it stays right after rows
                    // above it are removed.
                    llItem.setOnClickListener(v -> onItemClick(null, v, helper.getAdapterPosition(), 0));
                    ivDelet.setVisibility(View.GONE);
                    tvTextSearch.setVisibility(View.GONE);
                    ivAllDelet.setVisibility(View.GONE);
                    tvNoTextSearch.setVisibility(View.GONE);
                }
            } else if (state == STATE_LOCAL) {
                // A row whose position equals the list size lies past the last entry and is
                // hidden.
                if (isShowAddItem(helper.getAdapterPosition())) {
                    llItem.setVisibility(View.GONE);
                    ivDelet.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    ivDelet.setVisibility(View.VISIBLE);
                    tvSearch.setText(item);
                    tvTextSearch.setVisibility(View.VISIBLE);
                    ivAllDelet.setVisibility(View.VISIBLE);
                    tvNoTextSearch.setVisibility(View.GONE);
                    ivDelet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry from storage, then from the list at the row's
                            // current position. The history header goes away once the list is
                            // empty.
                            searchClass.clearSingleSearchData(item);
                            list.remove(helper.getAdapterPosition());
                            notifyDataSetChanged();
                            tvNoTextSearch.setVisibility(View.GONE);
                            if (list.size() == 0) {
                                tvTextSearch.setVisibility(View.GONE);
                                ivAllDelet.setVisibility(View.GONE);
                            }
                        }
                    });
                    llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fills the box and puts the cursor at the end without searching; the
                            // text watcher then shows the pending-search row.
                            etSearch.setText(item);
                            etSearch.setSelection(item.length());
                        }
                    });
                }
            }
        }

        /**
         * Clears the activity's list, which is also this adapter's data, in place.
         */
        public void remove() {
            list.clear();
            notifyDataSetChanged();
        }
    }

    private boolean isShowAddItem(int position) {
        // A null list counts as size 0.
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    @Override
    protected void onDestroy() {
        // After unbind the bound view fields are null, which stopRefreshOrLoad and
        // SearchFlowLayout check for.
        super.onDestroy();
        unbinder.unbind();
    }
}
