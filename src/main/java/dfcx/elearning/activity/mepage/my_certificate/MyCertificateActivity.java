/*
 * Shows either a question photo or the user's certificate in one image view, and can save the
 * certificate to the device gallery. The intent extra questionPhoto picks the mode: when present
 * it is loaded straight away and the save button is hidden; otherwise the presenter fetches the
 * certificate path by certId and onResponse loads it. Saving takes the bitmap now on screen,
 * writes it as a JPEG and asks the media scanner to index the file.
 */
package dfcx.elearning.activity.mepage.my_certificate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class MyCertificateActivity extends MVPBaseActivity<MeCertificateContract.View, MeCertificatePresenter> implements MeCertificateContract.View {

    @BindView(R.id.certificate)
    ImageView certificate;
    @BindView(R.id.save_certificate)
    TextView save_certificate;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Both come from intent extras in initData; a non-empty questionPhoto takes priority over
     * certId.
     */
    private String certId, questionPhoto;
    /**
     * Read with default 0 when the extra is absent; 0 means questionPhoto is a path relative to
     * the server, any other value means a full address.
     */
    private int haveIP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_certificate;
    }

    @Override
    protected void initData() {
        // Must precede getCertificate below, which uses the service that Frist creates.
        mPresenter.Frist();
        certId = getIntent().getStringExtra("certId");
        questionPhoto = getIntent().getStringExtra("questionPhoto");
        haveIP = getIntent().getIntExtra("haveIP", 0);
        // A null or empty photo falls through to certificate mode.
        if (questionPhoto != null && !questionPhoto.isEmpty()) {
            tv_title.setText("查看图片");
            save_certificate.setVisibility(View.GONE);
            if (haveIP == 0) {
                Glide.with(this).load("https://elearning.example/dfedu/" + questionPhoto).into(certificate);
            } else {
                Glide.with(this).load(questionPhoto).into(certificate);
            }
        } else {
            tv_title.setText("查看证书");
            save_certificate.setVisibility(View.VISIBLE);
            // The dialog is closed by onResponse on success or by the presenter's onError on
            // failure.
            DialogUtil.showLoadingDialog(this);
            mPresenter.getCertificate(certId);
        }
    }

    @OnClick({R.id.iv_back, R.id.save_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_certificate:
                // Saves only when the ImageView currently holds a BitmapDrawable.
                if (!(certificate.getDrawable() instanceof BitmapDrawable)) {
                    break;
                }
                BitmapDrawable bitmapDrawable = (BitmapDrawable) certificate.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                saveImage(bitmap);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a picture folder, then registers it with the
     * gallery and closes the loading dialog.
     */
    private void saveImage(Bitmap bmp) {
        String picname = "JPEG_down";
        Random ra = new Random();
        // nextInt(10) gives 0 to 9, so the name is one of JPEG_down0.jpg to JPEG_down9.jpg and a
        // save may write over an earlier file of the same name.
        int i = ra.nextInt(10);
        picname += i;
        picname += ".jpg";

        // The suffix is appended to the whole Pictures path, so this is a sibling folder whose
        // name ends in Pictures_dfcx, not a subfolder.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "_dfcx");
        // If the folder neither exists nor can be made, nothing is written and no message is
        // shown.
        if (appDir.exists()
                || appDir.mkdirs()) {
            File file = new File(appDir, picname);
            String fileName = file.getAbsolutePath();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            galleryAddPic(fileName);
            DialogUtil.cancelLoadingDialog();
            ToastUtil.showShort("证书下载成功，请在相册中查看！");
        }
    }

    /**
     * Broadcasts the file's URI to the media scanner so the gallery lists the new picture.
     */
    private void galleryAddPic(String fileName) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(fileName);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Called by the presenter with a relative path, which gets the same server prefix as a
     * relative question photo.
     */
    @Override
    public void onResponse(String imgPath) {
        Glide.with(this).load("https://elearning.example/dfedu/" + imgPath).into(certificate);
        DialogUtil.cancelLoadingDialog();
    }
}
