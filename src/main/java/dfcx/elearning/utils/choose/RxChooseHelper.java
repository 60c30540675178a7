package dfcx.elearning.utils.choose;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dfcx.elearning.BuildConfig;
import dfcx.elearning.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Picks one picture, from the camera or from the album, and emits the path of a local file
 * holding it. The result comes back through a headless RxChooseResultFragment added to the
 * activity; a cancelled pick emits nothing.
 */
public class RxChooseHelper {

    private static final String TAG_FRAGMENT = "RxChooseResultFragment";
    private static final String FILE_PROVIDER = BuildConfig.APPLICATION_ID + ".fileProvider";

    private RxChooseHelper() {
    }

    /** Takes a photo with the camera app into a file in the app cache and emits that path. */
    public static Observable<String> captureAvatar(FragmentActivity activity) {
        final File file = newImageFile(activity);
        Uri output = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(activity, intent).map(new Function<Intent, String>() {
            @Override
            public String apply(Intent data) {
                return file.getAbsolutePath();
            }
        });
    }

    /** Picks a picture from the album, copies it into the app cache and emits that copy's path. */
    public static Observable<String> chooseAvatar(final FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        final Context appContext = activity.getApplicationContext();
        return start(activity, intent).flatMap(new Function<Intent, Observable<String>>() {
            @Override
            public Observable<String> apply(Intent data) {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    return Observable.empty();
                }
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    return Observable.just(uri.getPath());
                }
                try {
                    return Observable.just(copyToFile(appContext, uri, newImageFile(appContext)));
                } catch (IOException e) {
                    // An unreadable pick is dropped like a cancelled one.
                    return Observable.empty();
                }
            }
        });
    }

    /**
     * Starts the pick through the result fragment. The returned Observable emits the result
     * Intent of an OK result and completes; it completes at once when no app can handle it.
     */
    private static Observable<Intent> start(FragmentActivity activity, Intent intent) {
        PublishSubject<Intent> subject = PublishSubject.create();
        RxChooseResultFragment fragment = resultFragment(activity);
        fragment.bindSubject(subject);
        try {
            fragment.startActivityForResult(intent, RxChooseResultFragment.CHOOSE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Utils.setToast(activity, "没有可用的应用");
            subject.onComplete();
        }
        return subject;
    }

    private static RxChooseResultFragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG_FRAGMENT);
        if (fragment instanceof RxChooseResultFragment) {
            return (RxChooseResultFragment) fragment;
        }
        RxChooseResultFragment resultFragment = RxChooseResultFragment.newInstance();
        // Added synchronously: the fragment must be attached before it starts the pick.
        manager.beginTransaction().add(resultFragment, TAG_FRAGMENT).commitNowAllowingStateLoss();
        return resultFragment;
    }

    private static File newImageFile(Context context) {
        File dir = new File(context.getCacheDir(), "choose");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }

    private static String copyToFile(Context context, Uri uri, File file) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }
}
