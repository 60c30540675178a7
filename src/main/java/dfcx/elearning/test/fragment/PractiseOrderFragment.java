/*
 * Binds one question page lazily and then keeps it in step with the host. onViewCreated looks up
 * the views and calls tryBind. While the host PractiseOrderActivity has no question at this index,
 * tryBind reposts the retryBind runnable; becoming visible starts the tries again. Once bound, a
 * comprehensive question goes to a child fragment and any other is drawn by showQuestion. Each
 * option tap goes through choose, which updates the question's user answer, reports it to the host
 * and repaints through showAnswer. The bound flag and the pending retryBind runnable are the state
 * these paths share, and onDestroyView drops the runnable.
 */
package dfcx.elearning.test.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dfcx.elearning.R;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.activity.practise_order.PractiseOrderActivity;
import dfcx.elearning.test.entity.bean.OptionBean;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.fragment.paper.comprehensive_order.ComprehensiveOrderFragment;

import java.util.List;
import java.util.TreeSet;

/**
 * One question page of the ordered practice (PractiseOrderActivity). Argument "position": the
 * question's index in the paper. The question comes from the activity, which loads the paper ten
 * questions at a time, so the page waits until its question is there. Choosing an option hands
 * the answer to the activity (which records it) and shows the right answer and the analysis. A
 * comprehensive question (type 4) is shown by a ComprehensiveOrderFragment.
 */
public class PractiseOrderFragment extends Fragment {
    /**
     * Delay in milliseconds between lookups; with MAX_RETRY the page keeps asking for about 20 ×
     * 500 ms = 10 s before it stays on the loading text until it is shown again.
     */
    private static final int RETRY_DELAY = 500;
    private static final int MAX_RETRY = 20;

    private TextView tvLoading;
    private View svQuestion;
    private View flComprehensive;
    private TextView tvQuestion;
    private LinearLayout llOptions;
    private EditText etAnswer;
    private View llParsing;
    private TextView tvCorrectAnswer;
    private TextView tvYourAnswer;
    private TextView tvParsing;

    /**
     * Zero-based index in the paper; the number shown to the user is position + 1.
     */
    private int position;
    private QuestionBean bean;
    /**
     * Set once the question is drawn, so a queued retry and setUserVisibleHint cannot both draw
     * the page and add duplicate option rows or child fragments.
     */
    private boolean bound;
    private int retry;
    /**
     * A single instance, so that removeCallbacks can find and cancel a retry that is still queued.
     */
    private final Runnable retryBind = new Runnable() {
        @Override
        public void run() {
            tryBind();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_practise_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the page falls back to the first question.
        position = getArguments() == null ? 0 : getArguments().getInt("position", 0);
        tvLoading = view.findViewById(R.id.tv_loading);
        svQuestion = view.findViewById(R.id.sv_question);
        flComprehensive = view.findViewById(R.id.fl_comprehensive);
        tvQuestion = view.findViewById(R.id.tv_question);
        llOptions = view.findViewById(R.id.ll_options);
        etAnswer = view.findViewById(R.id.et_answer);
        llParsing = view.findViewById(R.id.ll_parsing);
        tvCorrectAnswer = view.findViewById(R.id.tv_correct_answer);
        tvYourAnswer = view.findViewById(R.id.tv_your_answer);
        tvParsing = view.findViewById(R.id.tv_parsing);
        // A view rebuilt after onDestroyView starts unbound with a fresh retry count; otherwise
        // the new view would stay on the loading text for good.
        bound = false;
        retry = 0;
        tryBind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page may have been built before its questions arrived; look again when shown.
        if (isVisibleToUser && getView() != null && !bound) {
            // Resetting the counter gives a page whose tries have run out another full round each
            // time it becomes visible.
            retry = 0;
            tryBind();
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            // Cancels a queued retry, so no lookup fires once this view is being torn down.
            view.removeCallbacks(retryBind);
        }
        super.onDestroyView();
    }

    private void tryBind() {
        View view = getView();
        // A host other than PractiseOrderActivity leaves the page on its loading text, and no
        // retry is queued.
        if (bound || view == null || !(getActivity() instanceof PractiseOrderActivity)) {
            return;
        }
        bean = ((PractiseOrderActivity) getActivity()).getQuestionBean(position);
        if (bean == null) {
            // Removing first keeps at most one retry pending, even when tryBind is entered again
            // from setUserVisibleHint while a retry is still queued.
            view.removeCallbacks(retryBind);
            // Post-increment: calls with retry 0 to 19 queue another try, which makes 20 retries;
            // the call that sees 20 stops.
            if (retry++ < MAX_RETRY) {
                view.postDelayed(retryBind, RETRY_DELAY);
            }
            return;
        }
        bound = true;
        tvLoading.setVisibility(View.GONE);
        // The child fragment gets the one-based number, so the question at position 2 is shown as
        // 3. commitAllowingStateLoss is used because tryBind can run from a delayed post after the
        // state has been saved, where a plain commit would throw.
        if (bean.getQstType() == 4) {
            svQuestion.setVisibility(View.GONE);
            flComprehensive.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_comprehensive, ComprehensiveOrderFragment.newInstance(position + 1, true, bean))
                    .commitAllowingStateLoss();
        } else {
            flComprehensive.setVisibility(View.GONE);
            svQuestion.setVisibility(View.VISIBLE);
            showQuestion();
        }
    }

    private void showQuestion() {
        String content = bean.getQstContent() == null ? "" : bean.getQstContent();
        // fromHtml renders the markup in the question content. The prefix is the number and the
        // type name, e.g. "3、【…】" for position 2.
        tvQuestion.setText(Html.fromHtml((position + 1) + "、【" + bean.qstTypeToStr() + "】" + content));
        llOptions.removeAllViews();
        List<OptionBean> options = bean.getOptions();
        // Type 6, or a question with no options, gets the free-text box instead of option rows.
        if (bean.getQstType() == 6 || options == null || options.isEmpty()) {
            // Written answer: kept on the question as typed, like the other question pages.
            etAnswer.setVisibility(View.VISIBLE);
            // The earlier text is restored before the watcher is attached, so restoring it does
            // not itself write back to the bean.
            if (bean.getUserAnswer() != null) {
                etAnswer.setText(bean.getUserAnswer());
            }
            etAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit overwrites the answer on the bean. Nothing is reported to the
                    // activity from here.
                    bean.setUserAnswer(s.toString());
                }
            });
        } else {
            etAnswer.setVisibility(View.GONE);
            for (int i = 0; i < options.size(); i++) {
                final OptionBean option = options.get(i);
                TextView tvOption = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_practise_order_option, llOptions, false);
                String order = option.getOptOrder() == null ? "" : option.getOptOrder();
                String optContent = option.getOptContent() == null ? "" : option.getOptContent();
                // Each row reads like "A. option text"; a missing order or content shows as empty.
                tvOption.setText(Html.fromHtml(order + ". " + optContent));
                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own option from this iteration, so a tap
                        // always reports the letter of the row that was tapped.
                        choose(option.getOptOrder());
                    }
                });
                llOptions.addView(tvOption);
            }
        }
        // This also runs on the first draw, so a question answered earlier shows its highlight and
        // analysis straight away.
        showAnswer();
    }

    /**
     * Single choice and true/false replace the answer; multiple choice (types 2 and 5) toggles the
     * option, the letters kept in order (C then A gives "AC").
     */
    private void choose(String optOrder) {
        // An option without an order letter cannot be toggled or matched, so tapping it does
        // nothing.
        if (TextUtils.isEmpty(optOrder)) {
            return;
        }
        String answer;
        if (bean.getQstType() == 2 || bean.getQstType() == 5) {
            // The TreeSet sorts the letters and drops duplicates. The old answer is split into
            // single characters, so order letters are taken to be one character long.
            TreeSet<String> chosen = new TreeSet<>();
            String old = bean.getUserAnswer();
            if (old != null) {
                for (char c : old.toCharArray()) {
                    chosen.add(String.valueOf(c));
                }
            }
            // remove returns true when the letter was already chosen, which turns it off: "AC" and
            // a tap on C give "A".
            if (!chosen.remove(optOrder)) {
                chosen.add(optOrder);
            }
            StringBuilder builder = new StringBuilder();
            for (String s : chosen) {
                builder.append(s);
            }
            answer = builder.toString();
        } else {
            answer = optOrder;
        }
        // Turning off the last chosen letter leaves an empty string rather than null, so
        // showAnswer still shows the analysis panel.
        bean.setUserAnswer(answer);
        // The activity stores it on the same question (index = position) and records the answer.
        if (getActivity() instanceof AnswerInterface) {
            ((AnswerInterface) getActivity()).setUserAnswer(position, position, answer);
        }
        showAnswer();
    }

    private void showAnswer() {
        String answer = bean.getUserAnswer();
        List<OptionBean> options = bean.getOptions();
        // The loop is bounded by both the row count and the option count; a free-text page has no
        // rows, so nothing is painted.
        for (int i = 0; i < llOptions.getChildCount() && options != null && i < options.size(); i++) {
            TextView tvOption = (TextView) llOptions.getChildAt(i);
            String order = options.get(i).getOptOrder();
            // Matching uses contains, so answer "AC" highlights both the A row and the C row.
            boolean selected = answer != null && !TextUtils.isEmpty(order) && answer.contains(order);
            tvOption.setSelected(selected);
            tvOption.setBackgroundColor(selected ? Color.parseColor("#E8F1FF") : Color.TRANSPARENT);
            tvOption.setTextColor(selected ? Color.parseColor("#1C86D3") : Color.parseColor("#333333"));
        }
        // The analysis stays hidden until an answer exists, and it is always hidden for type 6.
        if (answer == null || bean.getQstType() == 6) {
            llParsing.setVisibility(View.GONE);
            return;
        }
        llParsing.setVisibility(View.VISIBLE);
        tvCorrectAnswer.setText("正确答案：" + (bean.getOptAnswer() == null ? "" : bean.getOptAnswer()));
        tvYourAnswer.setText("我的答案：" + answer);
        String analyze = bean.getQstAnalyze();
        tvParsing.setText(Html.fromHtml("解析：" + (analyze == null ? "暂无" : analyze)));
    }
}
