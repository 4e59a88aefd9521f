/*
 * Walks a VAST XML document from its root tag, storing the root's version attribute, the last
 * Error element and every non-null parsed Ad into caller-owned holders. Only direct children of
 * the root are inspected; deeper events just advance the loop.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal suspend fun CoroutineScope.parseVastAds(
    parser: XmlPullParser,
    ads: MutableList<VastAd>,
    errorHolder: Ref.ObjectRef<VastError?>,
    versionHolder: Ref.ObjectRef<String?>,
) {
    // Cancellation is checked once on entry, not on each loop iteration.
    ensureActive()

    if (parser.isAtWhitespace()) {
        parser.nextTag()
    }
    // An empty document returns with all holders left unchanged.
    if (parser.eventType == XmlPullParser.END_DOCUMENT) return
    if (!parser.isStartTag()) {
        throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
    }
    val currentTagDepth = parser.depth
    // Depth is relative to the root. For example, if the root is at depth 1, an Ad at depth 2
    // takes case 1 and its children at depth 3 fall to else.
    while (parser.depth >= currentTagDepth) {
        when (parser.depth - currentTagDepth) {
            0 -> {
                when {
                    parser.isStartTag() -> {
                        // We have currentTag and want to read "version" attribute
                        versionHolder.element = parser.readAttribute(attrName = "version")
                    }

                    parser.isTextEvent() && !parser.text.isNullOrBlank() -> parser.text.trim()

                    // Reaching the root's end tag ends parsing.
                    parser.isEndOfCurrentTag() -> return
                }
            }

            1 -> {
                if (parser.isStartTag()) {
                    when (parser.name) {
                        "Error" -> {
                            // A later Error replaces an earlier one.
                            errorHolder.element = parser.parseErrorTag()
                        }

                        "Ad" -> {
                            val ad = parser.parseAd()
                            // Ads that parse to null are dropped silently.
                            ad?.let { ads.add(it) }
                        }

                        else -> {
                            // Supports only <Error>, and <Ad>
                            // skip others
                        }
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
        // Each iteration moves exactly one event forward, including text and end tags.
        parser.next()
    }
}
