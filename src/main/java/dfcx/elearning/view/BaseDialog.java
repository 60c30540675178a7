package dfcx.elearning.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dfcx.elearning.R;

/**
 * Wraps a Dialog instead of extending it. The constructor builds the dialog from the subclass's
 * style and layout, lets the subclass wire its views, then sizes and places the window. Callers
 * chain setText, setTextHint and the listener setters, each of which returns this, and then call
 * show.
 */
public abstract class BaseDialog implements View.OnClickListener{
    //上下文对象
    private Context mContext;
    //内容填充布局
    private View mRootView;
    //对话框
    private Dialog dialog;
    //取消事件接口
    protected OnDialogCancelListener cancelListener;
    //确定事件接口
    protected OnDialogEnterListener enterListener;

    public BaseDialog(Context context) {
        this.mContext = context;
        // Calls subclass overrides from the constructor, so getLayoutId, setInitView and the other
        // hooks run before the subclass's own fields and constructor body are set up.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        dialog = new Dialog(mContext, getDialogStyle());
        LayoutInflater mInflater = dialog.getLayoutInflater();
        // Inflated before setInitView runs, so subclasses find their views through findViewById
        // below, which searches this root and not the dialog.
        mRootView = mInflater.inflate(getLayoutId(), null);
        //设置初始化view
        setInitView();
        //设置布局参数
        setLayoutParams(); 
    }
    //设置Dialog样式
    protected int getDialogStyle(){
        return R.style.DefindDialog; 
    }
    /**
     * 设置布局参数
     */
    private void setLayoutParams() {
        dialog.setContentView(mRootView);
        //点击对话框消失外部是否能取消
        dialog.setCancelable(getCancelaable());
        dialog.setCanceledOnTouchOutside(getTouchOutside());
        Window dialogWindow = dialog.getWindow();//得到对话框窗口
        //设置对话框大小
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(getGravity());//设置对话框位置
    }
    protected boolean getCancelaable(){
        return true;
    }
    protected boolean getTouchOutside(){
        return true;
    }
    protected abstract int getLayoutId();
    protected abstract int getGravity();

    protected abstract void setInitView();
    /**
     * 获得dialog中View
     */
    protected <T extends View> T findViewById(int resId) {
        // An unchecked cast to the caller's expected type: a wrong type shows up as a
        // ClassCastException at the call site, and an unknown id gives null.
        return (T) mRootView.findViewById(resId);
    }
    /**
     * 通过id获取View，转换为TextView
     */
    public BaseDialog setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }
    /**
     * 通过id获取hint
     */
    public BaseDialog setTextHint(int id, String text) {
        ((TextView) findViewById(id)).setHint(text);
        return this;
    }

    public BaseDialog setText(int id, int stringID) {
        ((TextView) findViewById(id)).setText(stringID);
        return this;
    }
    /**
     * 取消接口
     *
     */
    public interface OnDialogCancelListener {
        void onCancelListener();
    }

    /**
     * 确定接口
     *
     */
    public interface OnDialogEnterListener {
        void onEnterListener(String... content);
    }
    /**
     * 设置取消接口
     */
    public BaseDialog setCancelListener(OnDialogCancelListener listener) {
        // The listeners are only stored here; nothing in this class calls either one.
        cancelListener = listener;
        return this;
    }
    /**
     * 设置确定接口
     */
    public BaseDialog setEnterListener(OnDialogEnterListener listener) {
        enterListener = listener;
        return this;
    }

    public void show() {
        // show and dismiss both check isShowing, so calling either one again has no effect.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle clicks.
     */
    @Override
    public void onClick(View view) {

    }
}
