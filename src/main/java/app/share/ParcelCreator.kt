package app.share

/*
import android.os.IBinder
import android.os.IInterface
*/
import android.os.Parcel
import android.os.Parcelable
/*
import android.support.v4.os.ResultReceiver
*/
import app.ipc.IResultReceiver
import app.ipc.ResultReceiverProxy
import com.melnelia.mandalacolor.bean.ColorBean
/*
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
*/

// Out of the build inside /* */: every kind but 4 (Facebook share models, a support-library
// ResultReceiver, an Audience Network parcel, ExoPlayer FLAC metadata), types the project lacks.
/**
 * type picks the class built and must match between both methods; any value outside 0 to 6 yields
 * VorbisComment.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
/*
            0 -> ShareStoryContent(source)
            1 -> ShareVideo(source)
            2 -> ShareVideoContent(source)
            3 -> {
                val receiver = ResultReceiver()
                val binder: IBinder? = source.readStrongBinder()
                var resultReceiver: IResultReceiver? = null
                // A local receiver is used as is; a remote binder is wrapped in a proxy.
                if (binder != null) {
                    val localInterface: IInterface? = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR)
                    if (localInterface != null && localInterface is IResultReceiver) {
                        resultReceiver = localInterface
                    } else {
                        val proxy = ResultReceiverProxy()
                        resultReceiver = proxy
                        proxy.remote = binder
                    }
                }
                // Stays null when the parcel carried no binder.
                receiver.mReceiver = resultReceiver
                receiver
            }
*/
            // Reads must follow the exact order the fields were written. Each nullable number is
            // preceded by an int flag: 0 means null and no value follows it.
            4 -> ColorBean(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString() ?: "",
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null,
            )
/*
            5 -> WrappedParcelable(source)
            6 -> PictureFrame(source)
            else -> VorbisComment(source)
*/
            else -> throw IllegalArgumentException("ParcelCreator: type $type is out of the build")
        }
    }

    /**
     * Each branch builds a typed array, so the cast to Array<Any?> is needed to return them all
     * through one signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Keep these branches in step with createFromParcel so each array holds the type created
        // for the same type value.
        return when (type) {
/*
            0 -> arrayOfNulls<ShareStoryContent>(size)
            1 -> arrayOfNulls<ShareVideo>(size)
            2 -> arrayOfNulls<ShareVideoContent>(size)
            3 -> arrayOfNulls<ResultReceiver>(size)
*/
            4 -> arrayOfNulls<ColorBean>(size)
/*
            5 -> arrayOfNulls<WrappedParcelable>(size)
            6 -> arrayOfNulls<PictureFrame>(size)
            else -> arrayOfNulls<VorbisComment>(size)
*/
            else -> throw IllegalArgumentException("ParcelCreator: type $type is out of the build")
        } as Array<Any?>
    }
}
