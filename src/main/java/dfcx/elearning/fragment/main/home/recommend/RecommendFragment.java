/*
 * Drives the recommend home tab. Whenever the fragment resumes, or the user pulls to refresh, and
 * NetUtil reports a state above -1, it asks the presenter for the general list plus six section
 * loads. Each answer comes back as raw JSON to one View callback, which parses it with Gson and
 * rebuilds that section's adapter, texts and click listeners. Constants.ID serves as a shared
 * login check: where it is tested, a value of 0 opens the SSO login page instead of a detail
 * screen. The progress dialog and the pull-to-refresh spinner are both closed in
 * exitProgressDialog.
 */
package dfcx.elearning.fragment.main.home.recommend;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.notice.NoticeListActivity;
import dfcx.elearning.adapter.HomeNoticeListAdapter;
import dfcx.elearning.adapter.RecommendAdapter;
import dfcx.elearning.adapter.RecommendedCourseAdapter;
import dfcx.elearning.adapter.StudyMapAdapter;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.BannerBean;
import dfcx.elearning.entity.MainExamBean;
import dfcx.elearning.entity.MyRecommendEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.NoticeListBean;
import dfcx.elearning.entity.RecommendedCoursesBean;
import dfcx.elearning.entity.StudyMapBean;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.ScreenUtils;
import dfcx.elearning.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go out through mPresenter and results come back through the RecommendContract.View
 * callbacks below. Each section has a container, a list or text views, a "more" link and a default
 * image that its callback hides once data arrives.
 */
public class RecommendFragment extends MVPBaseFragment<RecommendContract.View, RecommendPresenter>
        implements RecommendContract.View {
    @BindView(R.id.rv_recommend_view)
    RecyclerView rv_recommend_view;

    /**
     * initData sets this view's height from the screen width, casting its layout params to
     * LinearLayout.LayoutParams, so the parent in fragment_recommend must stay a LinearLayout.
     */
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rl_study)
    RelativeLayout rlStudy;

    @BindView(R.id.tv_study_name)
    TextView tvStudyName;

    @BindView(R.id.iv_study_default)
    ImageView ivStudyDefault;

    @BindView(R.id.tv_study_more)
    TextView tvStudyMore;

    @BindView(R.id.rv_study)
    RecyclerView rvStudy;

    @BindView(R.id.rl_course)
    RelativeLayout rlCourse;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.iv_course_default)
    ImageView ivCourseDefault;

    @BindView(R.id.tv_course_more)
    TextView tvCourseMore;

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;

    @BindView(R.id.rl_exam)
    RelativeLayout rlExam;

    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;

    @BindView(R.id.ll_exam_content)
    LinearLayout llExamContent;

    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;

    @BindView(R.id.tv_exam_full)
    TextView tvExamFull;

    @BindView(R.id.ll_exam)
    LinearLayout llExam;

    @BindView(R.id.tv_exam_more)
    TextView tvExamMore;

    @BindView(R.id.tv_exam_name)
    TextView tvExamName;

    @BindView(R.id.rl_problem)
    RelativeLayout rlProblem;

    @BindView(R.id.tv_problem_title)
    TextView tvProblemTitle;

    @BindView(R.id.ll_problem_content)
    LinearLayout llProblemContent;

    @BindView(R.id.tv_problem_time)
    TextView tvProblemTime;

    @BindView(R.id.ll_problem)
    LinearLayout llProblem;

    @BindView(R.id.tv_problem_more)
    TextView tvProblemMore;

    @BindView(R.id.tv_problem_name)
    TextView tvProblemName;

    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;

    @BindView(R.id.tv_notice_more)
    TextView tvNoticeMore;

    @BindView(R.id.iv_notice_default)
    ImageView ivNoticeDefault;

    /**
     * Visible until setBanner receives at least one banner; nothing in this class shows it again
     * afterwards.
     */
    @BindView(R.id.iv_banner_default)
    ImageView ivBannerDefault;

    /**
     * Load-more is switched off in initData. A refresh ends either in exitProgressDialog or at
     * once when offline.
     */
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    /**
     * Created once in initData and reused for every request; it is shown and dismissed only
     * through the Utils helpers below.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData() {

        // first() runs before the dialog is created; the section loads themselves are started from
        // onResume, not here.
        mPresenter.first();
        progressDialog = new ProgressDialog(getContext());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flBanner.getLayoutParams();
        // Keeps the banner at 460/750 of the screen width using integer math. For example, a 1080
        // px wide screen gives 1080 * 460 / 750 = 662 px (662.4 truncated). Multiplying first
        // avoids the 0 that 460 / 750 alone would give.
        layoutParams.height = ScreenUtils.getScreenWidth() * 460 / 750;
        flBanner.setLayoutParams(layoutParams);

        // Only pull-down refresh is used, which is why onLoadMore below is empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {

                // Sends the same seven requests as onResume. When offline no request is sent, so
                // the spinner is stopped here directly. Otherwise it keeps spinning until
                // exitProgressDialog finds it still refreshing.
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    mPresenter.getNetData();
                    mPresenter.getBanner();
                    mPresenter.getClassMap();
                    mPresenter.getCurriculum();
                    mPresenter.getExam();
                    mPresenter.getProblem();
                    mPresenter.getNotice();
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    easylayout.refreshComplete();
                }

            }
        });
    }

    /**
     * Only the notice "more" link is wired through ButterKnife. The other "more" links get plain
     * listeners inside their section callbacks.
     */
    @OnClick(R.id.tv_notice_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_more:
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads every section on each resume, including when coming back from a detail screen,
        // so every callback runs many times and each one replaces its adapter and listeners. When
        // offline, only a toast is shown and the current content stays.
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getNetData();
            mPresenter.getBanner();
            mPresenter.getClassMap();
            mPresenter.getCurriculum();
            mPresenter.getExam();
            mPresenter.getProblem();
            mPresenter.getNotice();
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Also ends a running pull-to-refresh. The isRefreshing check avoids completing a refresh
        // that was never started, as when onResume triggered the load.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }


    /**
     * Handles the general list response. Its envelope uses "message" and "success", unlike the
     * banner response, which uses resultMsg and resultCode.
     */
    @Override
    public void onResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Read before the success check, so a reply without "message" throws JSONException
            // even on success; the exception is only printed and nothing is drawn.
            String errorMessage = jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                parseData(response);
            } else {
                Utils.setToast(getContext(), errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the envelope with org.json first, then parses the same string again with Gson. A
     * resultCode of 0 means success; any other code shows resultMsg as a toast and leaves the
     * banner as it was.
     */
    @Override
    public void getBannerSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errorMessage = jsonObject.getString("resultMsg");
            int success = jsonObject.getInt("resultCode");
            if (success == 0) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds BannerBean objects for the list elements instead of plain maps.
                Type type = new TypeToken<NetBaseBean<List<BannerBean>>>() {
                }.getType();
                NetBaseBean<List<BannerBean>> netBaseBean = gson.fromJson(response, type);
                List<BannerBean> content = netBaseBean.getContent();
                setBanner(content);

            } else {
                Utils.setToast(getContext(), errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the banner callback, there is no resultCode check here: the content is taken straight
     * from the parsed envelope.
     */
    @Override
    public void getClassMaSuccess(String response) {

        Gson gson = new Gson();
        Type type = new TypeToken<NetBaseBean<List<StudyMapBean>>>() {
        }.getType();
        NetBaseBean<List<StudyMapBean>> netBaseBean = gson.fromJson(response, type);
        final List<StudyMapBean> studyMapBeans = netBaseBean.getContent();

        // A missing or empty list leaves the previous adapter and the default image untouched, so
        // a row that once had data keeps showing it.
        if (studyMapBeans == null || studyMapBeans.size() == 0) {

        } else {
            StudyMapAdapter studyMapAdapter = new StudyMapAdapter(R.layout.item_recommend_common, studyMapBeans);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvStudy.setLayoutManager(manager);
            rvStudy.setAdapter(studyMapAdapter);
            // position indexes the same final list the adapter was built from. Each tap sends that
            // item's courseId under the "classId" key.
            studyMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    //判断ID有无，无则跳转到登录页面
                    if (Constants.ID == 0) {
                        Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                        intent.putExtra("classId", studyMapBeans.get(position).getCourseId());
                        startActivity(intent);
                    }
                }
            });

            ivStudyDefault.setVisibility(View.GONE);
        }

        // Set even when the list is empty, so the link works with no data. With a non-zero ID it
        // switches the host to its CLASS tab, and the cast requires the host activity to be
        // MainActivity.
        tvStudyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断ID有无，无则跳转到登录页面
                if (Constants.ID == 0) {
                    Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    ((MainActivity) getActivity()).jumpToFragment("CLASS");
                }
            }
        });
    }

    @Override
    public void getCurriculumSuccess(String s) {
        Gson gson = new Gson();
        Type type = new TypeToken<NetBaseBean<List<RecommendedCoursesBean>>>() {
        }.getType();
        NetBaseBean<List<RecommendedCoursesBean>> netBaseBean = gson.fromJson(s, type);
        final List<RecommendedCoursesBean> recommendCourse = netBaseBean.getContent();


        // Same empty-list rule as the study-map row: earlier content and the default image state
        // are kept.
        if (recommendCourse == null || recommendCourse.size() == 0) {

        } else {
            RecommendedCourseAdapter recommendedCourseAdapter = new RecommendedCourseAdapter(R.layout.item_recommend_class, recommendCourse);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvCourse.setLayoutManager(manager);
            rvCourse.setAdapter(recommendedCourseAdapter);
            recommendedCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    //判断ID有无，无则跳转到登录页面
                    if (Constants.ID == 0) {
                        Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The course id goes as a String under key_free with key_zhibo set to 2.
                        // Course banners send the same pair, so CourseDetailsActivity gets
                        // identical extras from both paths.
                        bundle.putString("key_free", String.valueOf(recommendCourse.get(position).getCourseId()));
                        bundle.putInt("key_zhibo", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            ivCourseDefault.setVisibility(View.GONE);
        }

        // Unlike the study-map link, this one switches to the COURSE tab without checking
        // Constants.ID.
        tvCourseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).jumpToFragment("COURSE");
            }
        });

    }

    /**
     * The content here is a single MainExamBean rather than a list.
     */
    @Override
    public void getExamSuccess(String s) {
        Gson gson = new Gson();
        Type type = new TypeToken<NetBaseBean<MainExamBean>>() {
        }.getType();
        NetBaseBean<MainExamBean> netBaseBean = gson.fromJson(s, type);
        final MainExamBean showTest = netBaseBean.getContent();

        // With no exam, the block is hidden; tvExamMore still gets its listener.
        if (showTest == null) {
            llExamContent.setVisibility(View.GONE);
        } else {
            llExamContent.setVisibility(View.VISIBLE);
            tvExamTitle.setText(showTest.getName());
            // Start and end times are joined with "~" exactly as the server sends them; no date
            // formatting happens here.
            tvExamTime.setText("考试时间:" + showTest.getStartExamTime() + "~" + showTest.getEndExamTime());
            tvExamFull.setText("满分:" + showTest.getScore() + "分");

            llExam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // A flag of 1 opens the result screen with every id sent as a String and
                    // classId as "0". A flag of 2 opens the answering screen unless publishStatus
                    // is 0, which shows a cancelled toast instead. Any other flag makes the tap do
                    // nothing.
                    if (showTest.getFlag() == 1) { //查看考试结果
                        intent.setClass(getActivity(), ResultActivity.class);
                        intent.putExtra("paperRecordId", String.valueOf(showTest.getRecordId()));
                        intent.putExtra("paperId", String.valueOf(showTest.getPaperId()));
                        intent.putExtra("examId", String.valueOf(showTest.getExamId()));
                        intent.putExtra("classId", String.valueOf(0));
                        startActivity(intent);
                    } else if (showTest.getFlag() == 2) {

                        if (showTest.getPublishStatus() == 0) {
                            ToastUtil.showShort("该考试已被取消！");
                        } else {
                            intent.setClass(getActivity(), ProblemDetailActivity.class);
                            // Here the ids are put with their getter types and classId as int 0,
                            // not as Strings as in the flag 1 branch, so the receiving screen must
                            // read them with matching types. type is 1 here, while the
                            // questionnaire block sends 2 to the same activity.
                            intent.putExtra("memberPaperId", showTest.getPaperId());
                            intent.putExtra("examId", showTest.getExamId());
                            intent.putExtra("classId", 0);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    }

                }
            });
        }

        // Bound whether or not there is content; it switches the host to its TEST tab.
        tvExamMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).jumpToFragment("TEST");
            }
        });

    }

    /**
     * Uses the same envelope and bean type as the exam callback; only the flag handling and the
     * target screens differ.
     */
    @Override
    public void getProblemSuccess(String s) {
        Gson gson = new Gson();
        Type type = new TypeToken<NetBaseBean<MainExamBean>>() {
        }.getType();
        NetBaseBean<MainExamBean> netBaseBean = gson.fromJson(s, type);
        final MainExamBean showQuestionnaire = netBaseBean.getContent();

        // Like the exam block, an empty questionnaire hides the block and tvProblemMore still
        // gets its listener.
        if (showQuestionnaire == null) {
            llProblemContent.setVisibility(View.GONE);
        } else {
            llProblemContent.setVisibility(View.VISIBLE);

            tvProblemTitle.setText(showQuestionnaire.getName());

            tvProblemTime.setText("作答时间:" + showQuestionnaire.getStartExamTime() + "~" + showQuestionnaire.getEndExamTime());

            llProblem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    // Here the publishStatus check guards the result branch, the reverse of the
                    // exam block, where it guards answering. classId goes as the String "0" for
                    // results and as int 0 for answering.
                    if (showQuestionnaire.getFlag() == 1) {        // 1 查看问卷结果  2 作答问卷

                        if (showQuestionnaire.getPublishStatus() == 0) {
                            ToastUtil.showShort("该问卷已被取消！");
                        } else {
                            intent.setClass(getActivity(), QuestionnaireResultActivity.class);
                            intent.putExtra("paperId", String.valueOf(showQuestionnaire.getPaperId()));
                            intent.putExtra("examId", String.valueOf(showQuestionnaire.getExamId()));
                            intent.putExtra("classId", "0");
                            startActivity(intent);
                        }

                    } else if (showQuestionnaire.getFlag() == 2) {
                        intent.setClass(getActivity(), ProblemDetailActivity.class);
                        intent.putExtra("memberPaperId", showQuestionnaire.getPaperId());
                        intent.putExtra("examId", showQuestionnaire.getExamId());
                        intent.putExtra("classId", 0);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }
            });
        }

        // Bound whether or not there is content; it switches the host to its QUESTIONNAIRE tab.
        tvProblemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).jumpToFragment("QUESTIONNAIRE");
            }
        });
    }

    @Override
    public void getNoticeSuccess(String s) {
        Gson gson = new Gson();
        Type type = new TypeToken<NoticeListBean>() {
        }.getType();
        // Parsed straight into NoticeListBean without the NetBaseBean wrapper; the list sits under
        // content.noticeList.
        NoticeListBean netBaseBean = gson.fromJson(s, type);
        // Missing content counts as an empty list. The notice list is the only section that shows its
        // default image again when empty.
        List<NoticeListBean.EntityBean.NoticeDetail> noticeDetailList = netBaseBean.getContent() == null ? null : netBaseBean.getContent().getNoticeList();

        if (noticeDetailList == null || noticeDetailList.size() == 0) {
            ivNoticeDefault.setVisibility(View.VISIBLE);
        } else {

            // A vertical list, unlike the horizontal study and course rows. A new adapter replaces
            // the old one on each load.
            HomeNoticeListAdapter noticeListAdapter = new HomeNoticeListAdapter(getContext(), noticeDetailList, R.layout.home_notice_item);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvNotice.setLayoutManager(manager);
            rvNotice.setAdapter(noticeListAdapter);
            ivNoticeDefault.setVisibility(View.GONE);

        }
    }


    /**
     * Builds image URLs by putting a fixed base before each bean's imagesUrl, configures the
     * Banner and calls start() last. With a null or empty list it does nothing, so the banner and
     * its default image stay as they were.
     */
    private void setBanner(final List<BannerBean> bannerBeans) {
        List<String> url_Images = new ArrayList<>();

        if (bannerBeans == null || bannerBeans.size() <= 0) {
        } else {

            ivBannerDefault.setVisibility(View.GONE);

            url_Images.clear();
            // Keeps the bean order, so the position passed to OnBannerClick indexes bannerBeans
            // directly.
            for (int i = 0; i < bannerBeans.size(); i++) {
                url_Images.add("https://portal.example/dfedu/" + bannerBeans.get(i).getImagesUrl());
            }
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(1));
                    requestOptions.override(300, 300);
                    requestOptions.placeholder(R.drawable.placeholder);
                    // Glide loads each URL, with the options built above, into the ImageView the
                    // banner supplies for the page.
                    Glide.with(context).load(path).apply(requestOptions).into(imageView);

                }
            });

            //设置图片集合
            banner.setImages(url_Images);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);

            try {
                // Reads the Banner's declared "viewPager" field by reflection to set a 10 px gap
                // between pages, then turns accessibility back off. If the field does not exist,
                // NoSuchFieldException is printed and setup continues without the margin.
                Field field = banner.getClass().getDeclaredField("viewPager");
                if (field != null) {
                    field.setAccessible(true);
                    BannerViewPager viewPager = (BannerViewPager) field.get(banner);
                    viewPager.setPageMargin(10);
                    field.setAccessible(false);
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Asks the banner to keep three off-screen pages alive, so neighbouring pages are
            // already laid out for the scale transition.
            banner.setOffscreenPageLimit(3);
            boolean canLoop = false;
            //设置页面切换时的形式
            banner.setPageTransformer(canLoop, new ScaleInTransformer());

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {


                    //判断ID有无，无则跳转到登录页面
                    if (Constants.ID == 0) {
                        Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
                        startActivity(intent);
                    } else {
                        // 1为课程，2为班级
                        int linkType = bannerBeans.get(position).getLinkType();
                        // A courseId of 0 cancels either link, and link types other than 1 and 2
                        // ignore the tap. For example, linkType 2 with courseId 37 opens
                        // ClassDetailActivity with classId 37.
                        if (linkType == 1) {

                            if (bannerBeans.get(position).getCourseId() == 0) {
                                return;
                            }

                            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_free", String.valueOf(bannerBeans.get(position).getCourseId()));
                            bundle.putInt("key_zhibo", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);


                        } else if (linkType == 2) {

                            if (bannerBeans.get(position).getCourseId() == 0) {
                                return;
                            }

                            Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                            intent.putExtra("classId", bannerBeans.get(position).getCourseId());
                            startActivity(intent);
                        }

                    }


                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    //解析返回数据
    private void parseData(String response) {

        // Turns the general response into MyRecommendEntity and pairs it with the switch settings
        // cached in SPCacheUtils. As a result, every successful load builds its adapter with
        // whatever switches were last stored.
        Gson gson = new Gson();
        MyRecommendEntity myRecommendEntity = gson.fromJson(response, MyRecommendEntity.class);

        Gson gsonSwitch = new Gson();
        String switchData = SPCacheUtils.getString(getActivity(),"swich_bean");
        // The cached value is parsed as SwitchEntity.EntityBean alone, not as a full SwitchEntity
        // envelope.
        SwitchEntity.EntityBean  entityBean = gsonSwitch.fromJson(switchData,SwitchEntity.EntityBean.class);
        //初始化适配器
        RecommendAdapter adapter = new RecommendAdapter(getContext(), myRecommendEntity,entityBean);
        // Default vertical layout; each successful load replaces the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_recommend_view.setLayoutManager(manager);
        rv_recommend_view.setAdapter(adapter);

    }
}
