/*
 * Wraps an exception as a download event; equality, hashing and the text form all go through the
 * wrapped error, so two instances with equal errors compare equal.
 */
package color.flow

class FailedResult(val error: Exception): DownloadEvent()
{
    override fun toString(): String
    {
        return "Failed(error=$error)"
    }

    override fun hashCode(): Int
    {
        return error.hashCode()
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is FailedResult)
        {
            return false
        }
        if (error != other.error)
        {
            return false
        }
        return true
    }
}
