/*
 * Builds a bottom share sheet over an Activity and sends either a link card (title, text, link,
 * image) or an image alone to one of five ShareSDK platforms. Callers chain the setters, then call
 * build() or Build(listener); Build also initializes MobSDK with the two Constants values and
 * keeps the listener. Tapping a row makes onClick pick a platform code and route to shareImage or
 * shareFunction, which fill a fresh ShareParams and hand it to the platform with this object as
 * its action listener. The platform's result comes back through onComplete, onError or onCancel
 * and is passed on to the listener when one was given. distributionBuild shares straight from the
 * stored fields without showing the sheet.
 */
package dfcx.elearning.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import dfcx.elearning.R;

import java.util.HashMap;

public class ShareUtil implements View.OnClickListener, PlatformActionListener {
    private Activity activity;
    private static final String TAG="TAG";
    private String title;
    private String content;
    private String url;
    private String logoUrl;
    private PopupWindow popupWindow;
    private Platform.ShareParams shareParams;
    /**
     * Null unless Build(listener) was used; every platform callback checks it before forwarding.
     */
    OnShareInterfaceListener shareInterfaceListener;
    /**
     * Only the exact string "img" switches all five rows to sharing logoUrl as a bare image; null
     * or any other value shares the link card, and TextUtils.equals accepts null without throwing.
     */
    private String type1;

    public ShareUtil setType(String type){
        this.type1=type;
        return this;
    }

    /**
     * Each call returns a new instance, so setter values and the popup belong to one share only.
     */
    public static ShareUtil getShareInstance(Activity activity) {
        return new ShareUtil(activity);
    }

    private ShareUtil(Activity activity) {
        this.activity=activity;
    }

    public ShareUtil setTitle(String title){
        this.title=title;
        return this;
    }

    public ShareUtil setContent(String content){
        this.content=content;
        return this;
    }

    public ShareUtil setLogoUrl(String logoUrl){
        this.logoUrl=logoUrl;
        return this;
    }

    public ShareUtil setUrl(String url){
        Log.e("share","分享的url："+url);
        this.url=url;
        return this;
    }

    /**
     * Shows the sheet without initializing MobSDK or setting a listener, so platform results are
     * only logged.
     */
    public void build(){
        popupWindow();
    }

    private void popupWindow() {
        // With a null root the layout's own root LayoutParams are ignored; the popup's full-width,
        // wrap-height size below applies instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.share_view, null, false);
        initView(view);
        // The last argument makes the popup focusable, so it takes input focus from the Activity
        // while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.select_anim);
        // A fully transparent background, so only the inflated layout's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the Activity window to half opacity; the dismiss listener sets it back to 1.0, so
        // any path that closes the popup (cancel, a share, or a system dismiss) restores the
        // screen.
        backgroundAlpha(activity,0.5f);//0.0-1.0
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            /**
             * pop窗口关闭事件
             */
            @Override
            public void onDismiss() {
                backgroundAlpha(activity,1.0f);
            }
        });
        // Anchored to the decor view at the bottom with zero offsets, so the sheet rises from the
        // bottom edge of the screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Only stores the four fields; it neither shows the sheet nor shares, so build() or Build()
     * must still follow.
     */
    @Deprecated
    public void share(String title,String content,String url,String logoUrl){
        this.title=title;
        this.content=content;
        this.url=url;
        this.logoUrl=logoUrl;
    }

    /**
     * 实现初始化方法
     * @param view
     */
    private void initView(View view) {
        // Every id must exist in share_view: findViewById returns null for a missing id and the
        // setOnClickListener call below would then throw.
        LinearLayout ll_wx_share= (LinearLayout) view.findViewById(R.id.ll_wx_share);
        LinearLayout ll_pengyou_share= (LinearLayout) view.findViewById(R.id.ll_moments_share);
        LinearLayout ll_qq_share= (LinearLayout) view.findViewById(R.id.ll_qq_share);
        LinearLayout ll_kongjian_share= (LinearLayout) view.findViewById(R.id.ll_qq_kongjian);
        LinearLayout ll_sina_share= (LinearLayout) view.findViewById(R.id.ll_wb_share);
        TextView tv_cancel= (TextView) view.findViewById(R.id.tv_share_cancel);
        ll_sina_share.setOnClickListener(this);
        ll_wx_share.setOnClickListener(this);
        ll_pengyou_share.setOnClickListener(this);
        ll_qq_share.setOnClickListener(this);
        ll_kongjian_share.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick: 点击了分享");
        // Each row maps to a platform code (moments "PYQ", WeChat "WX", QQ "QQ", QZone "KJ", Weibo
        // "WB"); these exact strings are what shareImage and shareFunction compare against.
        switch (v.getId()){
            case R.id.tv_share_cancel:
                // Dismissing here also runs the dismiss listener, which restores the window alpha.
                popupWindow.dismiss();
                break;
            case R.id.ll_moments_share:
                if(TextUtils.equals(type1,"img")){
                    shareImage("PYQ",logoUrl);
                }else {
                    shareFunction("PYQ",title,content,url,logoUrl);
                }
                break;
            case R.id.ll_wx_share:
                if(TextUtils.equals(type1,"img")){
                    shareImage("WX",logoUrl);
                }else {
                    shareFunction("WX",title,content,url,logoUrl);
                }
                break;
            case R.id.ll_qq_share:
                if(TextUtils.equals(type1,"img")){
                    shareImage("QQ",logoUrl);
                }else {
                    shareFunction("QQ",title,content,url,logoUrl);
                }
                break;
            case R.id.ll_qq_kongjian:
                if(TextUtils.equals(type1,"img")){
                    shareImage("KJ",logoUrl);
                }else {
                    shareFunction("KJ",title,content,url,logoUrl);
                }
                break;
            case R.id.ll_wb_share:
                if(TextUtils.equals(type1,"img")){
                    shareImage("WB",logoUrl);
                }else {
                    shareFunction("WB",title,content,url,logoUrl);
                }
                break;
        }
    }

    /**
     * 分享图片
     * @param type
     * @param path
     */
    private void shareImage(String type, String path) {

        Log.e(TAG, "shareImage: 分享的图片");
        // A new ShareParams per call, so fields set for an earlier share do not carry into this
        // one.
        shareParams = new Platform.ShareParams();
        // The QQ branch sets only the image URL and leaves the share type unset.
        if(TextUtils.equals(type,"QQ")){
            shareParams.setImageUrl(path);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(shareParams);
        }
        else if(TextUtils.equals(type,"WX")){
            shareParams.setImageUrl(path);
            shareParams.setShareType(Platform.SHARE_IMAGE);
            Platform win=ShareSDK.getPlatform(Wechat.NAME);
            win.setPlatformActionListener(this);
            win.share(shareParams);
        }
        else if(TextUtils.equals(type,"WB")){
            // Weibo and QZone image shares use SHARE_WEBPAGE, while the two WeChat branches use
            // SHARE_IMAGE.
            shareParams.setImageUrl(path);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            Platform sina=ShareSDK.getPlatform(SinaWeibo.NAME);
            sina.setPlatformActionListener(this);
            sina.share(shareParams);
        }
        else if(TextUtils.equals(type,"PYQ")){
            shareParams.setImageUrl(path);
            shareParams.setShareType(Platform.SHARE_IMAGE);
            Platform win=ShareSDK.getPlatform(WechatMoments.NAME);
            win.setPlatformActionListener(this);
            win.share(shareParams);
        }
        else if(TextUtils.equals(type,"KJ")){
            shareParams.setImageUrl(path);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            Platform kj=ShareSDK.getPlatform(QZone.NAME);
            kj.setPlatformActionListener(this);
            kj.share(shareParams);
        }
        // The sheet closes as soon as the share is handed off, even when the code matched no
        // branch; the result arrives later through the listener callbacks.
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }


    /**
     * 分享功能的具体实现
     * @param type
     * @param title
     * @param text
     * @param url
     * @param logo
     */
    private void shareFunction(final String type, String title, String text, String url, String logo) {

        Log.e(TAG, "shareFunction: 分享的内容");
        shareParams = new Platform.ShareParams();
        /**
         * 分享QQ
         */
        if(TextUtils.equals(type,"QQ")){
            shareParams.setTitle(title);
            shareParams.setText(text);
            // QQ and QZone take the link through setTitleUrl, while WeChat and Moments take it
            // through setUrl.
            shareParams.setTitleUrl(url);
            shareParams.setImageUrl(logo);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(shareParams);
        }
        /**
         * 分享微信
         */
        else if(TextUtils.equals(type,"WX")){

            shareParams.setText(text);
            shareParams.setTitle(title);
            shareParams.setUrl(url);
            shareParams.setImageUrl(logo);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            Platform win=ShareSDK.getPlatform(Wechat.NAME);
            win.setPlatformActionListener(this);
            win.share(shareParams);
        }
        else if(TextUtils.equals(type,"WB")){
            shareParams.setTitle(title);
            // Weibo gets no separate link field, so the url is appended straight onto the text:
            // text "abc" and url "/x" give "abc/x" with no separator.
            shareParams.setText(text+url);
            shareParams.setImageUrl(logo);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            Platform sina=ShareSDK.getPlatform(SinaWeibo.NAME);
            sina.setPlatformActionListener(this);
            sina.share(shareParams);
        }
        /**
         * 分享朋友圈
         */
        else if(TextUtils.equals(type,"PYQ")){
            shareParams.setTitle(title);
            shareParams.setText(text);
            shareParams.setUrl(url);
            shareParams.setImageUrl(logo);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            Platform win=ShareSDK.getPlatform(WechatMoments.NAME);
            win.setPlatformActionListener(this);
            win.share(shareParams);
        }
        else if(TextUtils.equals(type,"KJ")){
            shareParams.setTitle(title);
            shareParams.setText(text);
            shareParams.setTitleUrl(url);
            shareParams.setImageUrl(logo);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            Platform kj=ShareSDK.getPlatform(QZone.NAME);
            kj.setPlatformActionListener(this);
            kj.share(shareParams);
        }
        // The null check matters here because distributionBuild calls this method without a popup
        // ever being created.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha  屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        // Reads the current window attributes, changes alpha and writes them back; the change
        // takes effect only through setAttributes. FLAG_DIM_BEHIND is added on every call and is
        // never cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The action code and result map are ignored; the listener always gets the same fixed
        // success message.
        Log.e(TAG, "onComplete: ");
        if(shareInterfaceListener!=null){
            shareInterfaceListener.Succes("分享成功");
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The listener receives the throwable's toString() text as its error message.
        Log.e(TAG, "onError: 分享失败"+throwable.toString() );
        if(shareInterfaceListener!=null){
            shareInterfaceListener.Error(throwable.toString()+"");
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e(TAG, "onCancel: ");
        if(shareInterfaceListener!=null){
            shareInterfaceListener.onCancel("取消分享");
        }
    }

    /**
     * Initializes MobSDK before showing the sheet, so the SDK is ready before any row can be
     * tapped; returns this, but the popup is already on screen.
     */
    public ShareUtil Build(OnShareInterfaceListener onShareInterfaceListener) {
        MobSDK.init(activity, Constants.MOBID, Constants.MOBSCREAT);
        this.shareInterfaceListener = onShareInterfaceListener;
        popupWindow();
        return this;
    }

    /**
     * Callback set for a share's outcome; each method gets a message string: fixed text for
     * success and cancel, the throwable's text for errors.
     */
    public interface OnShareInterfaceListener{
         void Succes(String string);
         void Error(String string);
         void onCancel(String string);
    }

    /**
     * type must be one of the five platform codes, or nothing is shared; no sheet is shown, MobSDK
     * is not initialized here, and the fields set earlier by the setters are used as they stand.
     */
    public void distributionBuild(String type){
        shareFunction(type,title,content,url,logoUrl);
    }

}
