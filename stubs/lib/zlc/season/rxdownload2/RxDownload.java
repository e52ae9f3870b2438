// Stand-in for RxDownload2 (zlc.season.rxdownload2), which no registry serves: the calls MainActivity makes,
// written for this project. It downloads over OkHttp into the save path and reports progress as it goes.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static RxDownload sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private String mSavePath;

    private RxDownload(Context context) {
        mSavePath = context.getCacheDir().getAbsolutePath();
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (sInstance == null) sInstance = new RxDownload(context.getApplicationContext());
        return sInstance;
    }

    public RxDownload defaultSavePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName) {
        final File target = new File(mSavePath, saveName);
        return Observable.create(emitter -> {
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                long total = response.body().contentLength();
                byte[] buffer = new byte[8192];
                long done = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(new DownloadStatus(done, total));
                    }
                }
                emitter.onComplete();
            } catch (Exception e) {
                // This stub deletes the partial file on any failure, so a retry starts from zero,
                // whereas RxDownload2 itself resumes interrupted downloads from where they
                // stopped.
                target.delete();
                emitter.tryOnError(e);
            }
        });
    }
}
