package dfcx.elearning.clazz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;

/**
 * Shows one image of a class-circle post full screen; a tap closes it. Extra "image": the image
 * path as the post lists it (relative to the image host) or a full URL.
 */
public class BigImageActivity extends AppCompatActivity {
    private static final String IMAGE_HOST = "https://elearning.example/edu/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ImageView ivBigImage = findViewById(R.id.iv_big_image);
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            String url = image.startsWith("http") ? image : IMAGE_HOST + image;
            Glide.with(this).load(url).into(ivBigImage);
        }
        ivBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
