/*
 * Loads the course list through a Retrofit POST that sends every filter as a query parameter, and
 * builds the three panels of the drop-down menu: subjects, filters and order. Frist must run
 * before getDataNet, because it creates the Retrofit interface that getDataNet uses. Only one list
 * request is live at a time: each getDataNet call cancels the previous subscription, and
 * detachView cancels the last one. The panels store no filter state; each tap hands its value to
 * the view through a callback, and reloads happen only through view callbacks such as
 * onBtnDetermine, onNetOrderData, allMenu and lossLayout.
 */
package dfcx.elearning.fragment.main.course;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import dfcx.elearning.R;
import dfcx.elearning.adapter.ConditionAdapter;
import dfcx.elearning.adapter.SortAdapter;
import dfcx.elearning.entity.CourseEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.view.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Course list (webapp/cou/list) with every filter of CourseFragment, and the drop-down menu that
 * sets them: subjects, filters (type, price, state, teacher, membership), order.
 */
public class CoursePresenter extends BasePresenterImpl<CourseContract.View> implements CourseContract.Presenter {

    /** Sell types: code sent as sellType, label shown. */
    private static final String[][] SELL_TYPES = {{"COURSE", "课程"}, {"LIVE", "直播"}, {"PACKAGE", "套餐"}};
    /** Orders: code sent as order, label shown. */
    private static final String[][] ORDERS = {{"", "默认排序"}, {"NEW", "最新"}, {"FOLLOW", "最热"},
            {"ASCENDING", "价格从低到高"}, {"DESCENDING", "价格从高到低"}};

    /**
     * Assigned only in Frist, and null until then.
     */
    private CourseInterface courseInterface;
    /**
     * The single list request in flight; getDataNet replaces it and detachView cancels it.
     */
    private Subscription getDataSubscription;

    /**
     * Must run before getDataNet, which calls courseInterface without a null check and would throw
     * NullPointerException if this had not run.
     */
    @Override
    public void Frist() {
        courseInterface = RetrofitManager.getInstance().create(CourseInterface.class);
    }

    /**
     * Builds the query map from the arguments and the login values, then posts it; the result or
     * the error goes to the view.
     */
    @Override
    public void getDataNet(String currentPage, String isBargainIng, String isFree, String order, boolean queryAudition,
                           boolean isLiveing, boolean queryNotStarted, int subjectId, String sellType, int memberTypeId,
                           String courseName, int teacherId) {
        // Every value is sent as a string: nulls pass through nonNull and become empty strings,
        // and ints and booleans pass through String.valueOf, so subjectId 0 sends "0" and
        // queryAudition false sends "false".
        HashMap<String, String> map = new HashMap<>();
        // token, tokenTime and userId are read from Constants on each call, so every request uses
        // the current login values.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", currentPage);
        // The page size is fixed at 10, so currentPage picks which block of 10 courses comes back.
        map.put("pageSize", "10");
        map.put("isBargainIng", nonNull(isBargainIng));
        map.put("isFree", nonNull(isFree));
        map.put("order", nonNull(order));
        map.put("queryAudition", String.valueOf(queryAudition));
        map.put("isLiveing", String.valueOf(isLiveing));
        map.put("queryNotStarted", String.valueOf(queryNotStarted));
        map.put("subjectId", String.valueOf(subjectId));
        map.put("sellType", nonNull(sellType));
        // memberTypeId and teacherId 0 mean no filter; the menu sends 0 for the first entry of
        // those rows and on reset.
        map.put("memberTypeId", String.valueOf(memberTypeId));
        map.put("courseName", nonNull(courseName));
        map.put("teacherId", String.valueOf(teacherId));
        // Cancels an earlier request that is still running, so a slow older response cannot reach
        // the view after a newer one when the filters change quickly.
        if (getDataSubscription != null && !getDataSubscription.isUnsubscribed()) {
            getDataSubscription.unsubscribe();
        }
        // observe is inherited from BasePresenterImpl and wraps the call; results and errors go
        // straight to the view.
        getDataSubscription = observe(courseInterface.getDataNet(map)).subscribe(new Observer<CourseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only the error's localized message is passed on, and that message can be null
                // for exceptions that have none.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(CourseEntity courseEntity) {
                mView.onResponse(courseEntity);
            }
        });
    }

    /**
     * Turns null into the empty string, so a missing filter is sent as an empty parameter.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Builds three new panels on every call and hands them to the DropDownMenu together with
     * contentView.
     */
    @Override
    public void choiceMenu(Context context, DropDownMenu dropDownMenu, View contentView,
                           List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList,
                           List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList,
                           List<CourseEntity.EntityBean.TeacherListBean> teacherList) {
        // Headers and popupViews are matched by index (subjects, filters, order), so adding a
        // panel means changing both lists in the same order.
        List<String> headers = Arrays.asList("全部", "筛选", "排序");
        List<View> popupViews = new ArrayList<>();
        popupViews.add(subjectView(context, parentSubjectList));
        popupViews.add(screenView(context, memberTypeList, teacherList));
        popupViews.add(orderView(context));
        dropDownMenu.setDropDownMenu(headers, popupViews, contentView);
    }

    /**
     * Parent subjects on the left ("全部" first), the chosen parent's subjects on the right. A
     * parent without subjects is chosen as it is.
     */
    private View subjectView(Context context, final List<CourseEntity.EntityBean.ParentSubjectListBean> parents) {
        // Two equal-width columns built from the same item layout, each with width 0 and weight 1.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        View left = View.inflate(context, R.layout.item_course_sort, null);
        View right = View.inflate(context, R.layout.item_course_sort, null);
        layout.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ListView lvParent = left.findViewById(R.id.mLvSort);
        ListView lvChild = right.findViewById(R.id.mLvSort);

        // A null parent list is treated as empty, which leaves only the 全部 entry.
        final List<CourseEntity.EntityBean.ParentSubjectListBean> parentList =
                parents == null ? new ArrayList<CourseEntity.EntityBean.ParentSubjectListBean>() : parents;
        List<String> parentNames = new ArrayList<>();
        // The 全部 entry takes index 0, so list position p maps to parentList.get(p - 1); tapping
        // position 2, for example, picks the second parent.
        parentNames.add("全部");
        for (CourseEntity.EntityBean.ParentSubjectListBean parent : parentList) {
            parentNames.add(parent.getSubjectName());
        }
        final SortAdapter parentAdapter = new SortAdapter(context, parentNames);
        lvParent.setAdapter(parentAdapter);
        // 全部 starts checked; the child column starts empty with nothing checked (-1).
        parentAdapter.setCheck(0);

        final List<String> childNames = new ArrayList<>();
        final SortAdapter childAdapter = new SortAdapter(context, childNames);
        lvChild.setAdapter(childAdapter);
        childAdapter.setCheck(-1);
        // Slot 0 holds the subject list last shown on the right, so a child click can map its
        // position back to a subject. A one-slot list is used because the listeners can change
        // captured final locals only through their contents.
        final List<List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean>> shown = new ArrayList<>();
        shown.add(new ArrayList<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean>());

        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parentAdapter.setCheck(position);
                // Every parent tap clears the right column first, so subjects from an earlier
                // parent never stay visible.
                childNames.clear();
                childAdapter.setCheck(-1);
                // Position 0 shows no subjects and tells the view through allMenu.
                if (position == 0) {
                    childAdapter.notifyDataSetChanged();
                    mView.allMenu();
                    return;
                }
                CourseEntity.EntityBean.ParentSubjectListBean chosen = parentList.get(position - 1);
                List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjects = chosen.getSubjectList();
                // A parent with a null or empty subject list becomes a one-item list built from
                // its own id and name and is handed to lossLayout at index 0, so it filters like a
                // subject while the right column stays empty.
                if (subjects == null || subjects.isEmpty()) {
                    CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean self =
                            new CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean();
                    self.setSubjectId(chosen.getSubjectId());
                    self.setSubjectName(chosen.getSubjectName());
                    List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> only = new ArrayList<>();
                    only.add(self);
                    childAdapter.notifyDataSetChanged();
                    mView.lossLayout(0, only);
                    return;
                }
                // shown changes only in this branch. After a 全部 tap or a parent without subjects
                // it still holds the older list, but the right column is empty then, so no child
                // click can read it.
                shown.set(0, subjects);
                for (CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean subject : subjects) {
                    childNames.add(subject.getSubjectName());
                }
                childAdapter.notifyDataSetChanged();
            }
        });
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childAdapter.setCheck(position);
                // Passes the tapped index together with the list shown; the view picks the subject
                // from the two.
                mView.lossLayout(position, shown.get(0));
            }
        });
        return layout;
    }

    /**
     * Filters; "确定" reloads with them, "重置" clears them and reloads.
     */
    private View screenView(Context context, final List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList,
                            final List<CourseEntity.EntityBean.TeacherListBean> teacherList) {
        View screenView = View.inflate(context, R.layout.dropdown_menu_screen, null);

        // 类型
        List<String> types = new ArrayList<>();
        // Labels are taken in order from column 1 of SELL_TYPES, so tag index i maps back to the
        // code SELL_TYPES[i][0].
        for (String[] sellType : SELL_TYPES) {
            types.add(sellType[1]);
        }
        final ConditionAdapter typeAdapter = new ConditionAdapter(context, types);
        TagFlowLayout tflType = screenView.findViewById(R.id.tfl_type);
        tflType.setAdapter(typeAdapter);
        tflType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With no tag selected, first returns -1, which sends an empty sellType, meaning
                // no type filter.
                int index = first(selectPosSet);
                mView.onSellType(index < 0 ? "" : SELL_TYPES[index][0]);
            }
        });

        // 价格：免费 / 收费 / 可砍价
        TextView tvPrice = screenView.findViewById(R.id.tv_price);
        tvPrice.setText("价格");
        final ConditionAdapter priceAdapter = new ConditionAdapter(context, Arrays.asList("免费", "收费", "可砍价"));
        TagFlowLayout tflPrice = screenView.findViewById(R.id.tfl_price);
        tflPrice.setAdapter(priceAdapter);
        tflPrice.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int index = first(selectPosSet);
                // One price tag sets two filters: index 0 sends isFree "true" and isBargainIng
                // "false", index 1 sends "false" and "false", index 2 sends an empty isFree and
                // isBargainIng "true", and no selection (-1) sends an empty isFree and "false".
                mView.onIsFree(index == 0 ? "true" : index == 1 ? "false" : "");
                mView.onIsBargainIng(index == 2 ? "true" : "false");
            }
        });

        // 状态：可试听 / 正在直播 / 即将开始
        final ConditionAdapter statusAdapter = new ConditionAdapter(context, Arrays.asList("可试听", "正在直播", "即将开始"));
        TagFlowLayout tflStatus = screenView.findViewById(R.id.tfl_status);
        tflStatus.setAdapter(statusAdapter);
        tflStatus.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int index = first(selectPosSet);
                // Each status flag is true only for its own index, so at most one of them is true,
                // and no selection (-1) sets all three false.
                mView.onQueryAudition(index == 0);
                mView.onIsLiveing(index == 1);
                mView.onQueryNotStarted(index == 2);
            }
        });

        // 讲师：全部 + teachers
        TextView tvTeacher = screenView.findViewById(R.id.tv_teacher);
        TagFlowLayout tflTeacher = screenView.findViewById(R.id.tfl_teacher);
        ConditionAdapter teacherAdapter = null;
        // The teacher row appears only when teachers exist; otherwise its label and tags are
        // hidden and no listener is set, so teacherId then changes only on reset.
        if (teacherList != null && teacherList.size() > 0) {
            tvTeacher.setText("讲师");
            List<String> teachers = new ArrayList<>();
            // The 全部 entry shifts the list by one: index k > 0 maps to teacherList.get(k - 1),
            // while index 0 or no selection sends teacherId 0.
            teachers.add("全部");
            for (CourseEntity.EntityBean.TeacherListBean teacher : teacherList) {
                teachers.add(teacher.getName());
            }
            teacherAdapter = new ConditionAdapter(context, teachers);
            tflTeacher.setAdapter(teacherAdapter);
            tflTeacher.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    int index = first(selectPosSet);
                    mView.onTeacherId(index > 0 ? teacherList.get(index - 1).getId() : 0);
                }
            });
        } else {
            tvTeacher.setVisibility(View.GONE);
            tflTeacher.setVisibility(View.GONE);
        }

        // 会员：全部 + member types
        TextView tvMember = screenView.findViewById(R.id.tv_member);
        TagFlowLayout tflMember = screenView.findViewById(R.id.tfl_member);
        ConditionAdapter memberAdapter = null;
        // Member types follow the same pattern as teachers: the row is hidden when the list is
        // empty, index 0 or no selection sends 0, and index k sends memberTypeList.get(k -
        // 1).getId().
        if (memberTypeList != null && memberTypeList.size() > 0) {
            List<String> members = new ArrayList<>();
            members.add("全部");
            for (CourseEntity.EntityBean.MemberTypeListBean member : memberTypeList) {
                members.add(member.getTitle());
            }
            memberAdapter = new ConditionAdapter(context, members);
            tflMember.setAdapter(memberAdapter);
            tflMember.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    int index = first(selectPosSet);
                    mView.onMemberTypeId(index > 0 ? memberTypeList.get(index - 1).getId() : 0);
                }
            });
        } else {
            tvMember.setVisibility(View.GONE);
            tflMember.setVisibility(View.GONE);
        }

        // Copied into final locals so the reset listener can capture them; either one is null when
        // its row is hidden.
        final ConditionAdapter teacherTags = teacherAdapter;
        final ConditionAdapter memberTags = memberAdapter;
        screenView.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tag group is refreshed through its adapter before its filter is reset; the
                // hidden rows have no adapter and are skipped.
                typeAdapter.notifyDataChanged();
                priceAdapter.notifyDataChanged();
                statusAdapter.notifyDataChanged();
                if (teacherTags != null) {
                    teacherTags.notifyDataChanged();
                }
                if (memberTags != null) {
                    memberTags.notifyDataChanged();
                }
                // Every filter goes back to its no-filter value: empty sellType and isFree,
                // isBargainIng "false", all three status flags false, and teacherId and
                // memberTypeId 0.
                mView.onSellType("");
                mView.onIsFree("");
                mView.onIsBargainIng("false");
                mView.onQueryAudition(false);
                mView.onIsLiveing(false);
                mView.onQueryNotStarted(false);
                mView.onTeacherId(0);
                mView.onMemberTypeId(0);
                // Reset then reloads at once through the same callback as the confirm button.
                mView.onBtnDetermine();
            }
        });
        screenView.findViewById(R.id.btn_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only asks the view to reload, because each tag change has already sent
                // its value.
                mView.onBtnDetermine();
            }
        });
        return screenView;
    }

    private View orderView(Context context) {
        View sortView = View.inflate(context, R.layout.item_course_sort, null);
        ListView lvSort = sortView.findViewById(R.id.mLvSort);
        List<String> labels = new ArrayList<>();
        // Labels come from column 1 of ORDERS, so list position p maps to the code ORDERS[p][0];
        // the first entry, the default, sends an empty order.
        for (String[] order : ORDERS) {
            labels.add(order[1]);
        }
        final SortAdapter sortAdapter = new SortAdapter(context, labels);
        lvSort.setAdapter(sortAdapter);
        // The default order starts checked, which matches the empty order a first load sends.
        sortAdapter.setCheck(0);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Unlike the filter panel, an order tap reloads at once. onOrder runs before
                // onNetOrderData so the new order is set before the reload asks for data.
                mView.onOrder(ORDERS[position][0]);
                mView.onNetOrderData();
            }
        });
        return sortView;
    }

    /** The selected tag, or -1 when none is. */
    private static int first(Set<Integer> selectPosSet) {
        // Takes the first element the set's iterator yields; if several tags are selected, which
        // one comes first depends on the set's iteration order.
        Iterator<Integer> iterator = selectPosSet.iterator();
        return iterator.hasNext() ? iterator.next() : -1;
    }

    @Override
    public void detachView() {
        // Also cancels any list request still in flight, so no response reaches a detached view.
        super.detachView();
        if (getDataSubscription != null && !getDataSubscription.isUnsubscribed()) {
            getDataSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit interface private to this presenter: the whole map is sent as query parameters of a
     * POST to webapp/cou/list.
     */
    private interface CourseInterface {
        @POST("webapp/cou/list")
        Observable<CourseEntity> getDataNet(@QueryMap HashMap<String, String> map);
    }
}
