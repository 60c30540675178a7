/*
 * Pairs an EditText with a counter TextView below it, aligned to the end edge, and a TextWatcher
 * keeps the counter in step with the text. Setup is chained: setLength and setType only store
 * values, and show() then installs the length filter and draws the first count, so call show()
 * after them. Each edit refreshes the counter first and then reports the new length to the
 * optional listener.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的输入框：上面是输入框，右下角显示字数。
 * "Singular" 显示剩余字数，"Percentage" 显示 已输入/上限。
 */
public class AnFQNumEditText extends LinearLayout {
    public static final String SINGULAR = "Singular";
    public static final String PERCENTAGE = "Percentage";

    private EditText etView;
    private TextView tvNum;
    /**
     * Default cap used when setLength is not called; it limits input only once show() installs the
     * filter.
     */
    private int maxLength = 100;
    /**
     * Any value other than SINGULAR, including null, falls through to the used/limit format in
     * updateNum.
     */
    private String type = PERCENTAGE;
    private InputCountListener inputCountListener;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        etView = new EditText(context);
        etView.setGravity(Gravity.TOP | Gravity.START);
        etView.setBackgroundColor(Color.TRANSPARENT);
        etView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etView.setTextColor(Color.parseColor("#333333"));
        addView(etView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvNum = new TextView(context);
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvNum.setTextColor(Color.parseColor("#999999"));
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.gravity = Gravity.END;
        addView(tvNum, numParams);
        etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed before the listener runs, so a listener sees the label
                // already matching s.length().
                updateNum();
                if (inputCountListener != null) {
                    inputCountListener.InputCount(s.length());
                }
            }
        });
    }

    public AnFQNumEditText setEtHint(String hint) {
        etView.setHint(hint);
        return this;
    }

    public AnFQNumEditText setLength(int length) {
        // Stored only; the filter and counter keep the old limit until show() or the next edit.
        maxLength = length;
        return this;
    }

    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 输入框最小高度，单位 dp
     */
    public AnFQNumEditText setEtMinHeight(int minHeightDp) {
        // Converts dp to pixels with rounding: at density 2.0, 60 dp gives 60 * 2 + 0.5 = 120.5,
        // truncated to 120 pixels.
        etView.setMinHeight((int) (minHeightDp * getResources().getDisplayMetrics().density + 0.5f));
        return this;
    }

    /**
     * 应用字数上限并显示计数
     */
    public AnFQNumEditText show() {
        // Replaces any filters set earlier on the EditText with this single length filter.
        etView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateNum();
        return this;
    }

    public void setInputCountListener(InputCountListener listener) {
        inputCountListener = listener;
    }

    public String getText() {
        return etView.getText().toString();
    }

    private void updateNum() {
        // Example with maxLength 100 and 30 characters: SINGULAR shows "70", any other type shows
        // "30/100".
        int length = etView.getText().length();
        if (SINGULAR.equals(type)) {
            tvNum.setText(String.valueOf(maxLength - length));
        } else {
            tvNum.setText(length + "/" + maxLength);
        }
    }

    public interface InputCountListener {
        void InputCount(long count);
    }
}
