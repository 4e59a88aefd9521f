package color.flow

/**
 * A download event that carries an optional payload; equality and hashing depend only on data, and
 * a null payload hashes to 0.
 */
class SuccessResult(val data: Any?) : DownloadEvent() {

    override fun toString(): String {
        return "Success(data=$data)"
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        return data == other.data
    }
}
