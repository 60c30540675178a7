/*
 * Shows a swipeable guide whose page images are listed by the server. onCreate requests the list
 * through Retrofit and RxJava on the IO thread and hands the result to getNetImage on the main
 * thread. getNetImage either installs MyPagerAdapter or sends the user straight to the SSO login
 * page. When the adapter builds its first page on API 23 and above, it opens a permission dialog.
 * Accepting goes through GuideActivityPermissionsDispatcher, whose answer comes back through
 * onRequestPermissionsResult. Refusal or cancel clears the cached START_MAIN flag and ends the
 * process, while the start button on the last page sets the flag and opens login.
 */
package dfcx.elearning.activity.loginadvertising;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.entity.ComprehensiveEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuideActivity extends Activity {
    /**
     * Preference key. It is set to true by the start button and to false on each refusal or exit
     * path; SplashActivity logs the same key.
     */
    public static final String START_MAIN = "start_main";
    private ArrayList<ImageView> imageViews;
    private ImageButton imageButton;
    private ViewPager viewPager;
    GuideInterface  guideInterface;
    /**
     * Server page list. It stays null until a successful response carries one, and getNetImage
     * uses that null to skip the guide; the adapter count and the last-page check both read it.
     */
    private List<ComprehensiveEntity.EntityBean> entity;
    private  final  String  TAG = "URL";
    /**
     * Static, so the last bitmap decoded by getBitmapForImgResourse stays referenced after the
     * activity is gone.
     */
    public static Bitmap btp;
    /**
     * Makes the permission dialog open only once per activity instance, on the adapter's first
     * instantiateItem call.
     */
    private boolean  permissionboolean =false;
    /**
     * Kept so onDestroy can unsubscribe before the response arrives; otherwise the callbacks could
     * still run getNetImage after the activity is destroyed.
     */
    private Subscription netImageSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        guideInterface = RetrofitManager.getInstance().create(GuideInterface.class);
        imageButton = (ImageButton) findViewById(R.id.btn_start_main);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pages come from the server; without them getNetImage starts the login page and
        // calls finish.
        netImageSubscription = guideInterface.getNetImage(Constants.getToken(), Constants.getTime()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComprehensiveEntity>() {
            @Override
            public void call(ComprehensiveEntity data) {
                entity = data.getEntity();
                getNetImage();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // A failed request never assigns entity, so this call takes the login branch.
                getNetImage();
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == imageButton) {
                    // The guide is marked as done before leaving, and finish takes the guide out
                    // of the back stack.
                    SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, true);
                    Log.e("TAG", "SPCacheUtils.getBoolean(SplashActivity.this, START_MAIN);="+SPCacheUtils.getBoolean(GuideActivity.this, START_MAIN));
                    Intent intent = new Intent(GuideActivity.this, SSOLoginPageActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    /*设置ViewPager页面改变事件*/
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }
    /**
     * Builds one ImageView per server entry when ViewPager asks for it; no views are cached
     * between pages.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With no list the pager has zero pages instead of failing on null.
            return entity == null?0:entity.size();
        }
        //把当前位置的View添加到容器里面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // The server returns a relative image path, which is appended to a fixed base address.
            String url = "https://elearning.example/edu/"+entity.get(position).getImagesUrl();
            RequestOptions options=new RequestOptions().centerCrop();
            // Glide loads in the background and fills the view with centerCrop once the image
            // arrives, so the page first appears empty.
            Glide.with(GuideActivity.this).load(url).apply(options).into(imageView);
            container.addView(imageView);
            // Runtime permissions exist from API 23. Because ViewPager builds its first page right
            // after setAdapter, the dialog shows as soon as the guide does.
            if (Build.VERSION.SDK_INT >= 23 && permissionboolean == false) {
                permissionboolean = true;
                PermissionDialog();
            }
            return imageView;
        }

        private Button btLoginDetermine, btLoginCancel;
        /**
         * Builds a centered dialog as wide as the screen that touches outside cannot close. Cancel
         * resets the cached flags and exits; accept hands over to the permission dispatcher.
         */
        private void PermissionDialog() {
            final Dialog dialog = new Dialog(GuideActivity.this, R.style.my_dialog);
            LinearLayout root = (LinearLayout) LayoutInflater.from(GuideActivity.this).inflate(
                    R.layout.permission_dialog, null);

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(false);
            btLoginDetermine = (Button) dialog.findViewById(R.id.bt_login_determine);
            btLoginCancel = (Button) dialog.findViewById(R.id.bt_login_cancel);
            Window dialogWindow = dialog.getWindow();


            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.select_anim);


            WindowManager.LayoutParams lp = dialogWindow.getAttributes();


            lp.width = (int) GuideActivity.this.getResources().getDisplayMetrics().widthPixels;

            // A measure spec of 0 is UNSPECIFIED with size 0, so the root takes its natural
            // height, which then becomes the window height.
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();

            lp.alpha = 9f;
            dialogWindow.setAttributes(lp);


            dialog.show();

            btLoginCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Writes START_MAIN false and the showWelcome entry before System.exit(0) ends
                    // the whole process, not just this activity.
                    SPCacheUtils.putBoolean(GuideActivity.this, START_MAIN, false);
                    SPCacheUtils.putString(GuideActivity.this, "showWelcome", "-0");
                    System.exit(0);
                }
            });


            btLoginDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // If all four permissions are already held, the granted handler runs at once;
                    // otherwise the system prompt's answer returns through
                    // onRequestPermissionsResult.
                    GuideActivityPermissionsDispatcher.showReadAndWritePermissionWithCheck(GuideActivity.this);

                }
            });

        }
        //比较Object
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its ImageView itself, so identity comparison is enough.
            return arg0 == arg1;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The removed view is dropped, so returning to that page builds a new ImageView and
            // loads the image again.
            container.removeView((View) object);
        }
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        //当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直得到调用。三个参数的含义分别为：
        //position：当前页面，即你点击滑动的页面
        //positionOffset：当前页面偏移的百分比
        //positionOffsetPixels：当前页面偏移的像素位置
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        //此方法是页面跳转完成后得到调用，position是你当前选中的页面的Position
        @Override
        public void onPageSelected(int position) {

            // Only the final page shows the start button: with three entries, position 2 shows it
            // and positions 0 and 1 hide it.
            if (position == entity.size()-1) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }

        //state ==1的时表示正在滑动，state==2的时表示滑动完毕了，state==0的时表示什么都没做
        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Called from both the success and the error callback; a null list means there is nothing to
     * show, so the guide is skipped.
     */
    public void getNetImage() {
        if (entity != null) {
            MyPagerAdapter pagerAdapter = new MyPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
        }else {
            startActivity(new Intent(this,SSOLoginPageActivity.class));
            finish();
        }
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Retrofit interface. The path has no leading slash, so it resolves relative to the base URL's
     * path; token and tokenTime go as query parameters next to the fixed typeId.
     */
    public interface GuideInterface {
        @POST("webapp/websiteImages?typeId=28")
        Observable<ComprehensiveEntity> getNetImage(@Query("token")String token, @Query("tokenTime")String tokenTime);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops any pending callback so it cannot touch this activity's views after
        // destroy.
        if (netImageSubscription != null) {
            netImageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给权限分发类处理
        GuideActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user can leave only through the start button or the permission
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Granted path: nothing further happens, and the user stays on the guide.
     */
    public void showReadAndWritePermission() {
    }

    /**
     * Same reset and process exit as the dialog's cancel button.
     */
    public void RefuseReadAndWritePermission() {
//权限被拒绝
        Log.e("TAG", "...........................");

        SPCacheUtils.putBoolean(this, START_MAIN, false);
        SPCacheUtils.putString(this, "showWelcome", "-0");
        System.exit(0);
    }

    /**
     * Shows a toast pointing to the permission settings, resets the cached flags and ends the
     * process.
     */
    public void NeverAskAgainRead() {
//再也不询问读写权限的处理方法
        Log.e("TAG", "READ_EXTERNAL_STORAGE:::");
        Utils.setToast(this,"请去权限管理==》打开读写权限");
        SPCacheUtils.putBoolean(this, START_MAIN, false);
        SPCacheUtils.putString(this, "showWelcome", "-0");
        System.exit(0);
    }
    public void NeverAskAgainCamera() {
        Log.e("TAG", "NeverAskAgainCamera:::");
        // The toast is posted to the UI thread before the flags are reset and the process exits.
        GuideActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(GuideActivity.this,"请去权限管理==》打开相机权限");
            }
        });

        SPCacheUtils.putBoolean(this, START_MAIN, false);
        SPCacheUtils.putString(this, "showWelcome", "-0");
        System.exit(0);
    }
    /**
     * Same toast, reset and exit sequence as NeverAskAgainCamera, with a microphone message.
     */
    public void NeverAskAgainRecodAudio() {
        Log.e("TAG", "NeverAskAgainCamera:::");
        GuideActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(GuideActivity.this,"请去权限管理==》打开麦克风");
            }
        });
        SPCacheUtils.putBoolean(this, START_MAIN, false);
        SPCacheUtils.putString(this, "showWelcome", "-0");
        System.exit(0);
    }

    /**
     * Decodes a raw resource into the static btp and puts it in the view. The caller handles the
     * IOException, and the stream is closed only after the view is set.
     */
    public static void getBitmapForImgResourse(Context mContext, int resId, ImageView imgView) throws IOException {
        InputStream iStream = mContext.getResources().openRawResource(resId);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel: a 1080x1920 image takes 4,147,200 bytes instead of
        // 8,294,400 in ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        btp = BitmapFactory.decodeStream(iStream, null, opt);
        imgView.setAdjustViewBounds(true);
        imgView.setImageBitmap(btp);
        iStream.close();
    }

    private void initData() {
        int resIds[] = {R.drawable.welcome1,R.drawable.welcome2,R.drawable.welcome3};
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            try {
                getBitmapForImgResourse(this, resIds[i], imageView);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageViews.add(imageView);
        }
        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

    }
}
