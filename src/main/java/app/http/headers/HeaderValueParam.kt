/*
 * Holds one name and value parameter of an HTTP header value, compared without regard to letter
 * case.
 */
package app.http.headers

import java.util.Locale

/**
 * Represents a HTTP header value parameter.
 */
class HeaderValueParam(
    val name: String,
    /**
     * Value of this parameter.
     */
    val value: String
) {

    override fun equals(other: Any?): Boolean {
        return if (other is HeaderValueParam) other.name.equals(
            name,
            ignoreCase = true
        ) && other.value.equals(value, ignoreCase = true) else false
    }

    override fun hashCode(): Int {
        var result = name.lowercase(Locale.ROOT).hashCode()
        // Lowercasing with Locale.ROOT keeps hashes consistent with the case-insensitive equals;
        // the += makes the result 32 times the name hash plus the value hash.
        result += 31 * result + value.lowercase(Locale.ROOT)
            .hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=false)"
    }
}
