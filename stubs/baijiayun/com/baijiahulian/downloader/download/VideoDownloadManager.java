package com.baijiahulian.downloader.download;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.BJVideoPlayerSDK;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.baijiayun.download.constant.VideoDefinition;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for BaiJiaYun's VideoDownloadManager (closed SDK, not served). It does the downloads
 * itself, over HTTP with OkHttp, into the target folder, at most maxCount at a time
 * (initDownloadPartner; 2 until then); a paused task goes on from where it stopped when the
 * server answers a Range request.
 * - The BaiJiaYun video service can't be had, so a video id becomes a download URL through the
 *   system property "baijiayun.videoUrlTemplate" (String.format with the id; default
 *   "http://127.0.0.1:8080/files/bjy/%s.mp4"). The definitions asked for are not used.
 * - A task's key is its video id; its file is "bjy-<video id>" plus the URL's file extension.
 * - The task list is kept in the target folder as "bjy-tasks.json" (a Gson array of
 *   DownloadInfo); the folder itself is remembered in the shared preferences
 *   "bjy_video_downloader" of the application given to BJVideoPlayerSDK.init, so getAllTask()
 *   after a restart returns the earlier tasks. A task that was waiting or downloading when the
 *   process ended comes back paused (3).
 * - Progress, state changes, the end and errors go to the task's DownloadListener on the main
 *   thread.
 */
public class VideoDownloadManager {

    private static final String TAG = "VideoDownloadManager";
    static final String URL_TEMPLATE_PROPERTY = "baijiayun.videoUrlTemplate";
    static final String DEFAULT_URL_TEMPLATE = "http://127.0.0.1:8080/files/bjy/%s.mp4";
    private static final String TASK_FILE = "bjy-tasks.json";
    private static final String PREFS = "bjy_video_downloader";
    private static final String PREF_FOLDER = "target_folder";

    private static VideoDownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final List<DownloadInfo> tasks = new ArrayList<>();
    private final Map<DownloadInfo, Job> running = new HashMap<>();
    private File folder;
    private long partnerId;
    private int maxCount = 2;
    private ExecutorService executor;
    private OkHttpClient client;

    private VideoDownloadManager() {
    }

    public static synchronized VideoDownloadManager getInstance() {
        if (instance == null) {
            instance = new VideoDownloadManager();
        }
        return instance;
    }

    public interface OnVideoInfoGetListener {
        void onVideoInfoGetSuccess();

        void onVideoInfoGetFailed(VideoNetExceptionBean exception);
    }

    public synchronized void initDownloadPartner(long partnerId, int maxCount) {
        this.partnerId = partnerId;
        this.maxCount = Math.max(1, maxCount);
    }

    /** Makes dir the download folder (creating it) and loads its task list. */
    public synchronized void setTargetFolder(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File newFolder = new File(dir).getAbsoluteFile();
        if (!newFolder.isDirectory() && !newFolder.mkdirs()) {
            Log.w(TAG, "Can't create the download folder " + newFolder);
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(PREF_FOLDER, newFolder.getPath()).apply();
        }
        if (!newFolder.equals(folder)) {
            for (Job job : running.values()) {
                job.cancel();
            }
            running.clear();
            folder = newFolder;
            load();
        }
    }

    /**
     * Adds the video for download (key: the video id) and queues it; the listener hears
     * onVideoInfoGetSuccess once it is queued, onVideoInfoGetFailed when there is no target folder
     * or the URL made from the template is not an HTTP URL.
     */
    public void addDownloadVideoTask(String fileName, int videoId, String videoToken,
                                     ArrayList<VideoDefinition> definitions, int encryptType,
                                     String extraInfo, final OnVideoInfoGetListener listener) {
        String url = videoUrl(videoId);
        String failure = null;
        synchronized (this) {
            ensureLoaded();
            if (folder == null) {
                failure = "No target folder";
            } else if (HttpUrl.parse(url) == null) {
                failure = "Not an HTTP URL: " + url;
            }
        }
        if (failure == null) {
            addVideoTask(fileName, String.valueOf(videoId), url, null, videoId, 0, encryptType, videoToken, extraInfo);
        }
        if (listener == null) {
            return;
        }
        final VideoNetExceptionBean error = failure == null ? null : new VideoNetExceptionBean(-1, failure);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onVideoInfoGetSuccess();
                } else {
                    listener.onVideoInfoGetFailed(error);
                }
            }
        });
    }

    /**
     * Adds a task, or takes up again the one with this key, and queues it (state 1) unless it is
     * finished or running. request is the URL (a String); without one the task keeps its URL or
     * gets the one of its video id. A null listener keeps the task's listener.
     *
     * @throws IllegalStateException when no target folder is known
     */
    public void addVideoTask(String fileName, String taskKey, Object request, DownloadListener listener,
                             long videoId, int videoType, int encryptType, String videoToken, String extraInfo) {
        DownloadInfo info;
        synchronized (this) {
            ensureLoaded();
            if (folder == null) {
                throw new IllegalStateException("VideoDownloadManager.setTargetFolder has not been called");
            }
            info = find(taskKey);
            if (info == null) {
                info = new DownloadInfo(taskKey, new File(folder, "bjy-" + safeName(taskKey) + extension(
                        request instanceof String ? (String) request : videoUrl(videoId))).getPath());
                tasks.add(info);
            }
            String url = request instanceof String ? (String) request
                    : info.getUrl() != null ? info.getUrl() : videoUrl(videoId);
            info.setTask(fileName, url, videoId, videoType, encryptType, videoToken, extraInfo);
            if (listener != null) {
                info.setListener(listener);
            }
            if (info.getState() != DownloadInfo.FINISH && !running.containsKey(info)) {
                info.setState(DownloadInfo.WAITING);
            }
            save();
        }
        progress(info);
        schedule();
    }

    /** The tasks, in the order they were added. */
    public synchronized List<DownloadInfo> getAllTask() {
        ensureLoaded();
        return new ArrayList<>(tasks);
    }

    /** Pauses a waiting or downloading task (state 3). */
    public void pauseTask(String taskKey) {
        DownloadInfo info;
        synchronized (this) {
            info = find(taskKey);
            if (info == null) {
                return;
            }
            Job job = running.remove(info);
            if (job != null) {
                job.cancel();
            }
            if (info.getState() != DownloadInfo.WAITING && info.getState() != DownloadInfo.DOWNLOADING) {
                return;
            }
            info.setState(DownloadInfo.PAUSE);
            save();
        }
        progress(info);
        schedule();
    }

    /** Starts a task that is not finished or running at once, whatever the limit. */
    public void resumeTaskNow(String taskKey) {
        DownloadInfo info;
        synchronized (this) {
            info = find(taskKey);
            if (info == null || info.getState() == DownloadInfo.FINISH || running.containsKey(info)) {
                return;
            }
            start(info);
        }
        progress(info);
    }

    /** Removes a task; its file stays (the app deletes it). */
    public void removeTask(String taskKey) {
        synchronized (this) {
            DownloadInfo info = find(taskKey);
            if (info == null) {
                return;
            }
            Job job = running.remove(info);
            if (job != null) {
                job.cancel();
            }
            tasks.remove(info);
            save();
        }
        schedule();
    }

    private static String videoUrl(long videoId) {
        String template = System.getProperty(URL_TEMPLATE_PROPERTY, DEFAULT_URL_TEMPLATE);
        return String.format(template, String.valueOf(videoId));
    }

    private DownloadInfo find(String taskKey) {
        for (DownloadInfo info : tasks) {
            if (TextUtils.equals(info.getTaskKey(), taskKey)) {
                return info;
            }
        }
        return null;
    }

    private void schedule() {
        List<DownloadInfo> started = new ArrayList<>();
        synchronized (this) {
            for (DownloadInfo info : tasks) {
                if (running.size() >= maxCount) {
                    break;
                }
                if (info.getState() == DownloadInfo.WAITING && !running.containsKey(info)) {
                    start(info);
                    started.add(info);
                }
            }
        }
        for (DownloadInfo info : started) {
            progress(info);
        }
    }

    /** Call with the lock held. */
    private void start(DownloadInfo info) {
        info.setState(DownloadInfo.DOWNLOADING);
        Job job = new Job(info);
        running.put(info, job);
        save();
        executor().execute(job);
    }

    private void finish(Job job, final Exception error) {
        final DownloadInfo info = job.info;
        synchronized (this) {
            if (job.cancelled || running.get(info) != job) {
                return;
            }
            running.remove(info);
            info.setState(error == null ? DownloadInfo.FINISH : DownloadInfo.ERROR);
            save();
        }
        if (error != null) {
            Log.w(TAG, "Download failed: " + info.getUrl(), error);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = info.getListener();
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onFinish(info);
                } else {
                    listener.onError(info, String.valueOf(error.getMessage()), error);
                }
            }
        });
        schedule();
    }

    /**
     * Posts onProgress. One whose state is no longer the task's state by the time it is delivered
     * is dropped (a newer report, or onFinish/onError, follows).
     */
    private void progress(final DownloadInfo info) {
        final int state = info.getState();
        main.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = info.getListener();
                if (listener != null && info.getState() == state) {
                    listener.onProgress(info);
                }
            }
        });
    }

    private SharedPreferences prefs() {
        Application app = BJVideoPlayerSDK.getInstance().getApplication();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Call with the lock held: takes the remembered folder when none is set yet. */
    private void ensureLoaded() {
        if (folder != null) {
            return;
        }
        SharedPreferences prefs = prefs();
        String dir = prefs == null ? null : prefs.getString(PREF_FOLDER, null);
        if (!TextUtils.isEmpty(dir) && new File(dir).isDirectory()) {
            folder = new File(dir);
            load();
        }
    }

    private void load() {
        tasks.clear();
        File file = new File(folder, TASK_FILE);
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            DownloadInfo[] saved = gson.fromJson(reader, DownloadInfo[].class);
            if (saved != null) {
                tasks.addAll(Arrays.asList(saved));
            }
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "Can't read " + file, e);
        }
        for (DownloadInfo info : tasks) {
            if (info.getState() == DownloadInfo.WAITING || info.getState() == DownloadInfo.DOWNLOADING) {
                info.setState(DownloadInfo.PAUSE);
            }
        }
    }

    private void save() {
        if (folder == null) {
            return;
        }
        File file = new File(folder, TASK_FILE);
        File temp = new File(folder, TASK_FILE + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            gson.toJson(tasks, writer);
        } catch (IOException e) {
            Log.w(TAG, "Can't write " + temp, e);
            return;
        }
        if (!temp.renameTo(file)) {
            Log.w(TAG, "Can't write " + file);
        }
    }

    private static String safeName(String key) {
        return key == null ? "" : key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static String extension(String url) {
        String name = url == null ? "" : url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 && name.length() - dot <= 6 ? name.substring(dot) : "";
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "bjy-download");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** One run of one task on a download thread. */
    private final class Job implements Runnable {

        final DownloadInfo info;
        volatile boolean cancelled;
        private volatile Call call;

        Job(DownloadInfo info) {
            this.info = info;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            try {
                download();
                finish(this, null);
            } catch (Exception e) {
                finish(this, e);
            }
        }

        private void download() throws IOException {
            File file = new File(info.getTargetPath());
            long have = file.isFile() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(info.getUrl());
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            call = client().newCall(request.build());
            if (cancelled) {
                throw new IOException("Canceled");
            }
            try (Response response = call.execute()) {
                if (response.code() == 416 && have > 0) {
                    // The file is complete already.
                    info.setTotalLength(have);
                    info.setDownloadLength(have);
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + info.getUrl());
                }
                boolean append = response.code() == 206 && have > 0;
                long done = append ? have : 0;
                ResponseBody body = response.body();
                long length = body == null ? -1 : body.contentLength();
                info.setTotalLength(length >= 0 ? done + length : 0);
                info.setDownloadLength(done);
                if (body == null) {
                    return;
                }
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            throw new IOException("Canceled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        info.setDownloadLength(done);
                        int percent = info.getProgress();
                        if (info.getTotalLength() > 0 && percent != lastPercent) {
                            lastPercent = percent;
                            progress(info);
                        }
                    }
                }
                if (length < 0) {
                    info.setTotalLength(done);
                }
            }
        }
    }
}
