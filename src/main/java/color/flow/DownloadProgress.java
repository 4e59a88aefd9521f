/*
 * Immutable value describing a download's state: a progress figure plus the current and total
 * lengths. equals compares all three fields. hashCode folds them together with the usual
 * multiply-by-31 scheme, and toString prints them under the short name Progress.
 */
package color.flow;

public final class DownloadProgress extends DownloadEvent {
    public final int progress;
    public final long length;
    public final long totalLength;

    public DownloadProgress(int progress, long length, long totalLength) {
        this.progress = progress;
        this.length = length;
        this.totalLength = totalLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress other = (DownloadProgress) obj;
        if (this.progress != other.progress) {
            return false;
        }
        if (this.length != other.length) {
            return false;
        }
        return this.totalLength == other.totalLength;
    }

    @Override
    public final int hashCode() {
        // Example: progress 1, length 2 and totalLength 3 give (1*31 + 2)*31 + 3 = 1026.
        int h = Integer.hashCode(this.progress) * 31;
        h = (h + Long.hashCode(this.length)) * 31;
        return Long.hashCode(this.totalLength) + h;
    }

    @Override
    public final String toString() {
        return "Progress(progress=" + this.progress + ", length=" + this.length + ", totalLength=" + this.totalLength + ")";
    }
}
