/*
 * Standalone helpers for ad SDK code fill ReportingEvent fields, map SVG gradient-spread,
 * length-unit and JSON token values between strings and ints, build strings for logging, and add
 * entries to maps and lists. The functions share no state, need no call order, and work only
 * through their arguments.
 */
package ads.util

import android.content.Context
import android.util.DisplayMetrics
import android.util.Pair
import android.widget.LinearLayout
import android.widget.Space

import com.explorestack.protobuf.StringValue

import xml.AttributeName

import io.bidmachine.media3.common.util.Log

import java.util.regex.Matcher

import kotlin.jvm.internal.Intrinsics

import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.models.Ad

import okio.Path

import org.json.JSONObject
import org.xml.sax.Attributes

import sg.bigo.ads.ad.interstitial.e.b.a

/**
 * optBoolean reads a missing or non-boolean key as false, so with expected false an absent key
 * still matches.
 */
fun optBooleanMatches(json: JSONObject, key: String, expected: Boolean): Boolean {
    return expected == json.optBoolean(key)
}

fun concatWithBuilder(text: String, builder: StringBuilder): String {
    return StringBuilder(text).append(builder).toString()
}

fun xmlAttributeOrdinal(attributes: Attributes, index: Int): Int {
    return AttributeName.fromLocalName(attributes.getLocalName(index)).ordinal
}

/**
 * The ad's session id becomes the event's impression id, and the event is changed in place.
 */
fun fillEventFromAd(ad: Ad, event: ReportingEvent) {
    event.setImpId(ad.sessionId)
    event.setCampaignId(ad.campaignId)
    event.setConfigId(ad.configId)
}

/**
 * If both keys are equal, the second value overwrites the first.
 */
fun putTwoIntEntries(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
}

/**
 * Matching is case-sensitive: "reflect" gives 2, "Pad" throws IllegalArgumentException, and null
 * throws NullPointerException.
 */
fun parseGradientSpread(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "pad" -> 1
        "reflect" -> 2
        "repeat" -> 3
        else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.$name")
    }
}

fun appendPath(path: Path, text: String): String {
    return StringBuilder(text).append(path).toString()
}

/**
 * Names map to 1 through 9 in the order listed, so "in" gives 4, and any other string throws
 * IllegalArgumentException.
 */
fun parseLengthUnit(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "px" -> 1
        "em" -> 2
        "ex" -> 3
        "in" -> 4
        "cm" -> 5
        "mm" -> 6
        "pt" -> 7
        "pc" -> 8
        "percent" -> 9
        else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$name")
    }
}

/** [name] is the parameter name reported if [context] is null. */
fun getDisplayMetrics2(context: Context?, name: String): DisplayMetrics {
    Intrinsics.checkNotNullParameter(context, name)
    return context!!.resources.displayMetrics
}

/**
 * The timestamp is wall-clock milliseconds taken at the moment of the call.
 */
fun fillEventMeta(event: ReportingEvent, adFormat: String, platform: String) {
    event.setTimestamp(System.currentTimeMillis())
    event.setAdFormat(adFormat)
    event.setPlatform(platform)
}

/**
 * Unknown codes, including 0 and negatives, give the string "null" rather than throwing.
 */
fun tokenTypeName(token: Int): String {
    return when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun addPair(first: String, second: String, list: ArrayList<Pair<String, String>>) {
    list.add(Pair(first, second))
}

/**
 * With radix 16, group text "ff" gives 255; a group that took no part in the match throws
 * NullPointerException, and non-numeric text throws NumberFormatException.
 */
fun parseMatchedInt(matcher: Matcher, group: Int, radix: Int): Int {
    val text = matcher.group(group)!!
    return Integer.parseInt(text, radix)
}

/**
 * Codes 1 to 4 come back unchanged, and every other value throws NullPointerException.
 */
fun normalizeCode(code: Int): Int {
    return when (code) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

fun logWarning(prefix: String, message: String, tag: String) {
    val text = StringBuilder(prefix).append(message).toString()
    Log.w(tag, text)
}

fun addSpacerView(width: Int, height: Int, weight: Float, container: a, space: Space) {
    val params = LinearLayout.LayoutParams(width, height, weight)
    container.addView(space, params)
}

/**
 * The suffix is appended to the caller's own builder, which keeps it after the call.
 */
fun logBuilderMessage(level: Int, code: Int, suffix: String, tag: String, builder: StringBuilder) {
    builder.append(suffix)
    sg.bigo.ads.common.t.a.a(level, code, tag, builder.toString())
}

fun createEventOfType(type: String): ReportingEvent {
    val event = ReportingEvent()
    event.setEventType(type)
    return event
}

/**
 * Fields set in other override those from value, and buildPartial skips the initialization check.
 */
fun mergeStringValues(value: StringValue, other: StringValue): StringValue {
    val partial = StringValue.newBuilder(value).mergeFrom(other).buildPartial()
    return partial
}

/**
 * Unlike putTwoIntEntries, the first value may be null, which stores a null entry under firstKey.
 */
fun putIntegerEntries(map: HashMap<String, Int?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
}
