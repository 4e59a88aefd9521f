/*
 * A mutable Room row for one painting, keyed by paintId, that can also be passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order
 * and types. Booleans travel as 1 or 0 ints, and null strings read back as empty. The progress
 * helpers change fields in place and stamp lastModified with the wall clock.
 */
package com.melnelia.mandalacolor.cache.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class ColorAttributeEntity(
    @PrimaryKey var paintId: String = "",
    var lastModified: Long = 0L, //最后更改的时间
    var totalDuration: Long = 0L, //总共用时
    var progress: Int = 0, //进度
    var finished: Boolean = false, //已经完成
    var rewardAd: Boolean = false, //广告奖励
    var receivedGift: Boolean = false, //已经领取
    var waterMark: Boolean = true, // 是否需要添加水印
    var hadPlay: Boolean = false, //是否已经进行过涂色
    var strengthenAdProgress: Int = 75,
    var strengthenAdShowed: Boolean = false,
    var other: String = "", // 预留
    var unlock: Boolean = false, // 是否解锁过
    var repair: Boolean = false, // 是否修复过
    var colorTotal: Int = 0
) : Parcelable {
    /**
     * Adds the value as given with no range check, so a negative duration lowers the total.
     */
    fun accumulateDuration(duration: Long) {
        totalDuration += duration
    }

    /**
     * 清除涂色过的痕迹
     */
    fun clearProgress() {
        // Only the painting progress is reset; paintId and flags such as rewardAd, unlock and
        // repair keep their values.
        totalDuration = 0L
        progress = 0
        finished = false
        lastModified = System.currentTimeMillis()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun updateProgress(progress: Int) {
        this.progress = progress
        // For example, updateProgress(100) or 120 sets finished to true, while 99 leaves it false;
        // the value is stored without clamping.
        this.finished = progress >= 100
        this.lastModified = System.currentTimeMillis()
    }

    /**
     * The write order here must match the read order in createFromParcel field for field, or every
     * later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paintId)
        dest.writeLong(lastModified)
        dest.writeLong(totalDuration)
        dest.writeInt(progress)
        dest.writeInt(if (finished) 1 else 0)
        dest.writeInt(if (rewardAd) 1 else 0)
        dest.writeInt(if (receivedGift) 1 else 0)
        dest.writeInt(if (waterMark) 1 else 0)
        dest.writeInt(if (hadPlay) 1 else 0)
        dest.writeInt(strengthenAdProgress)
        dest.writeInt(if (strengthenAdShowed) 1 else 0)
        dest.writeString(other)
        dest.writeInt(if (unlock) 1 else 0)
        dest.writeInt(if (repair) 1 else 0)
        dest.writeInt(colorTotal)
    }

    companion object CREATOR : Parcelable.Creator<ColorAttributeEntity> {

        override fun createFromParcel(parcel: Parcel) = ColorAttributeEntity(
            paintId = parcel.readString() ?: "",
            lastModified = parcel.readLong(),
            totalDuration = parcel.readLong(),
            progress = parcel.readInt(),
            finished = parcel.readInt() == 1,
            rewardAd = parcel.readInt() == 1,
            receivedGift = parcel.readInt() == 1,
            waterMark = parcel.readInt() == 1,
            hadPlay = parcel.readInt() == 1,
            strengthenAdProgress = parcel.readInt(),
            strengthenAdShowed = parcel.readInt() == 1,
            other = parcel.readString() ?: "",
            unlock = parcel.readInt() == 1,
            repair = parcel.readInt() == 1,
            colorTotal = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ColorAttributeEntity?> {
            return arrayOfNulls(size)
        }
    }

    fun createRandomsAd() {
        // The range is inclusive, so one of the eleven values 70 through 80 replaces the default
        // of 75.
        val randomAd = (70..80).random()
        strengthenAdProgress = randomAd
    }


}
