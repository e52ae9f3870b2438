// Stand-in for RxDownload2's DownloadStatus, written for this project: bytes done out of the total.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {

    private final long mDownloadSize;
    private final long mTotalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        mDownloadSize = downloadSize;
        mTotalSize = totalSize;
    }

    /** Percent of the download done, 0..100 (0 while the size is unknown). */
    public long getPercentNumber() {
        return mTotalSize <= 0 ? 0 : mDownloadSize * 100 / mTotalSize;
    }

    public String getPercent() {
        return getPercentNumber() + "%";
    }
}
