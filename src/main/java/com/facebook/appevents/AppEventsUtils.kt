package com.facebook.appevents

// The imports of the parts in the block comment below (their types exist nowhere in the tree) stand in a comment too.
/*
import ads.facade.AdsFacade
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import archive.ArchiveStream
import ads.interstitial.NavigationLambdas
import billing.BillingCheckResult
import builders.newParametersBuilder
import channels.AttachDelegate
import channels.FailedResult
import channels.SendBlockingTask
import app.color.model.ColorFileCache
import colorfiles.ColorProgress
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.IiIIL11IIlL1l_2
import com.melnelia.mandalacolor.model.ColorDetail
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.google.android.gms.internal.play_billing.zze
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.moloco.sdk.acm.http.iLlll1lIIL_2
import com.moloco.sdk.internal.publisher.iILlIl1IilI1i_2
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import concurrency.ChildWorkJob
import concurrency.WorkJobKey
import concurrency.WorkJobSupport
import concurrency.blockingRun
import concurrency.startAsync
import concurrency.switchContext
import content.ColorDetailContent
import content.ImageComposables
import dispatch.IoDispatcher
import display.DisplayModel
import displaymodels.DetailDisplayModel
import displaymodels.ImageDisplayModel
import div.ContainerModel
import div.FadeTransition
import div.Interpolator
import div.LayoutOrientation
import div.NamedValue
import div.ParsingChecks
import engine.CallContextElement
import engine.CallContexts
import engine.ExecuteRequestBlock
import engines.HttpEngine
import evaluable.Lang
import evaluation.ArgumentFormatter
import expressions.Resolver
import app.dispatch2.FileUtils
import formatting.MessageFormats
import app.http.headers.ParameterSet
import app.http.headers.ParametersMap
import http.ParametersMapImpl
import http.decodeQueryComponent
import paint.LoadColorStateTask
import parser.JsonExpressionReader
import parser.NumberConverters
import parser.TypeChecks
import parsing.ErrorReason
import parsing.ParsingEnv
import app.failure.ReasonException
import primitives.IntArraySlice
import app.color.cache.ColorRepository
import request.HttpRequestBuilderAction
import net.jalvovia.request.HttpRequestData
import serialization.SharedInstances
import subtitle.CueStyle
import support.CancelJobHandler
import support.DisposeHandleHandler
import support.RequestTimeouts
import threads.BlockThread
import typed.ColorValue
import typed.UrlValue
import app.files.FileConstants
import ziperrors.ZipFormatException
import zipmodel.FileHeaderRecord
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import java.nio.CharBuffer
import java.util.Arrays
import java.util.Calendar
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import org.json.JSONArray
import org.json.JSONObject
*/
import app.color.cache.ColorRepository
import app.color.model.ColorFileCache
import app.dispatch2.FileUtils
import com.melnelia.mandalacolor.model.ColorDetail
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class AppEventsUtils {

    /**
     * 更新ColorTotal（已上色数），并删除旧作品的缓存文件
     */
    suspend fun updateColorTotal(oldFile: File, newDetail: ColorDetail?) {
        // A new detail with the same paintId means the same artwork is being kept, so nothing is
        // deleted.
        if (newDetail?.paintId == oldFile.name) return
        if (!isLoggingEnabled()) {
            // With logging disabled, the whole file is removed and no total is recorded.
            FileUtils.deleteRecursive(oldFile, true)
            return
        }

        val paintId = oldFile.name
        val entity = ColorRepository.getOrCreateEntity(paintId)
        if (entity.colorTotal == 0) {
            // This is loaded before the cache paths below are deleted. It runs only while
            // colorTotal is still 0, so a stored total is never recomputed.
            val oldColorStream = withContext(Dispatchers.IO) { ColorFileCache.loadSession(paintId) }
            oldColorStream?.let { detail ->
                entity.colorTotal = detail.getDetailCount()
                ColorRepository.saveEntity(entity)
            }
        }

        FileUtils.deletePath(ColorFileCache.getOriginPath(paintId), true)
        FileUtils.deletePath(ColorFileCache.getColoredPath(paintId), true)
        FileUtils.deletePath(ColorFileCache.getRegionPath(paintId), true)
        // A finished artwork keeps its progress file. Only unfinished ones lose it.
        if (!entity.finished) {
            FileUtils.deletePath(ColorFileCache.getProgressPath(paintId), true)
        }
    }

    abstract fun isLoggingEnabled(): Boolean

    // The display-model factory and the companion (Facebook SDK statics, the debug banner, billing checks) stand in a
    // block comment: nothing calls them and their types exist nowhere in the tree; the file cache uses the part above.
    /*
    /**
     * 根据内容类型创建对应的显示模型
     */
    fun createDelegate(): DisplayModel {
        return when (this) {
            is ColorDetailContent -> {
                DetailDisplayModel(value)
            }

            is ImageComposables -> {
                ImageDisplayModel(value)
            }

            else -> {
                // Only the two content types above have a display model.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    companion object {
        @JvmField
        var defaultString = ""

        @JvmStatic
        fun isEnumEnabled(model: ContainerModel, resolver: Resolver): Boolean {
            // Only VERTICAL and OVERLAP count as enabled. Every other orientation gives false.
            return when (model.orientation.evaluate(resolver) as LayoutOrientation) {
                LayoutOrientation.VERTICAL, LayoutOrientation.OVERLAP -> true
                else -> false
            }
        }

        @JvmStatic
        fun isErrorValue(exception: ReasonException): Boolean {
            return exception.reason == ErrorReason.MISSING_VARIABLE ||
                    exception.reason == ErrorReason.INVALID_VALUE ||
                    exception.reason == ErrorReason.TYPE_MISMATCH
        }

        @JvmStatic
        fun getObjectValue(obj: NamedValue): String = obj.value

        @JvmStatic
        fun encodeChars(cs: CharArray, useCharset: Boolean): ByteArray {
            return if (useCharset) {
                try {
                    val encode = FileConstants.utf8Charset.encode(CharBuffer.wrap(cs))
                    // ByteBuffer.get(array) copies exactly limit() bytes, which is the encoded
                    // length and can differ from cs.size.
                    ByteArray(encode.limit()).also { encode[it] }
                } catch (e: Exception) {
                    // If encoding fails, each char is cut down to its low 8 bits. For example, 'é'
                    // (233) becomes one byte instead of the two bytes that UTF-8 would give.
                    ByteArray(cs.size).also { bArr ->
                        for (i in cs.indices) {
                            bArr[i] = cs[i].code.toByte()
                        }
                    }
                }
            } else ByteArray(cs.size).also { bArr ->
                cs.indices.forEach {
                    bArr[it] = cs[it].code.toByte()
                }
            }
        }

        /**
         * 验证URL的格式是否合法
         * @return 返回有效的URL, 否则返回null
         */
        @JvmStatic
        fun String?.validateUrl(): String? {
            return if (this != null) {
                // Any failure, whether an unparsable URL or a value that UrlValue rejects, gives
                // null. On success the string is returned unchanged.
                runCatching {
                    try {
                        URL(this)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url $this")
                    }
                    UrlValue(this)
                }.getOrNull()?.value
            } else null
        }

        /**
         * 将字符串转换为ColorValue
         * @return 转换成功返回ColorValue， 否则返回null
         */
        @JvmStatic
        fun String?.toColorValueOrNull(): ColorValue? {
            return if (this != null) {
                runCatching {
                    // Any exception from the conversion gives null.
                    ColorValue(iILlIl1IilI1i_2.il1I1IlL11(this))
                }.getOrNull()
            } else null
        }

        /**
         * 在调用上下文中执行请求，并让调用任务随外层任务一起取消
         */
        @JvmStatic
        suspend fun execute(engine: HttpEngine, requestData: HttpRequestData): Any? {
            // callJob takes requestData.executionContext as its parent. It is added to the engine
            // context together with the call name, so the request runs under its own job.
            val callJob = ChildWorkJob(requestData.executionContext)
            val callContext = engine.coroutineContext + callJob + CallContexts.callCoroutineName
            val userJob = coroutineContext[WorkJobKey.instance] as WorkJobSupport?
            if (userJob != null) {
                // If the caller runs inside a job, a handler on that job reaches callJob when the
                // caller completes or is cancelled. The handle is disposed when callJob completes,
                // so a finished request leaves nothing registered on the caller's job.
                val cleanupHandle = userJob.attachCompletion(true, true, CancelJobHandler(callJob, 1))
                callJob.onCompletion(DisposeHandleHandler(cleanupHandle, 1))
            }
            return startAsync(
                engine,
                callContext + CallContextElement(callContext),
                block = ExecuteRequestBlock(engine, requestData, null)
            ).awaitResult()
        }

        @JvmStatic
        fun HttpRequestBuilderAction.scheduleAfter(delay: Long) {
            RequestTimeouts.configure(this, iLlll1lIIL_2(delay, 1))
        }

        @JvmStatic
        @Composable
        fun BannerComposable(modifier: Modifier) {
            val ctx = LocalContext.current

            // 横幅容器只创建一次，并在创建时展示广告
            val adView = remember {
                FrameLayout(ctx).apply {
                    AdsFacade.instance.showBanner(this, NavigationLambdas.instance)
                }
            }

            AndroidView(
                factory = { adView },
                modifier = modifier,
            )

            // 生命周期
            DisposableEffect(adView) {
                onDispose { }
            }
        }

        /**
         * 将DOS格式的日期时间（高32位为额外毫秒）转换为毫秒时间戳
         */
        @JvmStatic
        fun dosTimeToMillis(dosTime: Long): Long {
            val calendar = Calendar.getInstance()
            // Bits of the packed DOS value: 25-31 are years since 1980, 21-24 the 1-based month
            // (Calendar months start at 0, hence the minus one), 16-20 the day, 11-15 the hour,
            // 5-10 the minute, and 0-4 the seconds divided by two. Shifting left by one and
            // masking with 62 doubles that last field, so a stored 5 becomes 10 seconds.
            calendar[(dosTime shr 25 and 127L).toInt() + 1980, (dosTime shr 21 and 15L).toInt() - 1, (dosTime shr 16 and 31L).toInt(), (dosTime shr 11 and 31L).toInt(), (dosTime shr 5 and 63L).toInt()] = (dosTime shl 1 and 62L).toInt()
            // Field 14 is Calendar.MILLISECOND. It is reset so that the millisecond left over from
            // getInstance() does not leak into the result.
            calendar[14] = 0
            // The upper 32 bits are added as extra milliseconds on top of the calendar time. The
            // calendar uses the default time zone.
            return (dosTime shr 32) + calendar.time.time
        }

        @JvmStatic
        fun readJsonElement(reader: JsonReader): JsonElement {
            val oldLenient = reader.isLenient
            reader.isLenient = true
            // Lenient parsing is forced only for this call. The finally block restores the
            // caller's setting even when parsing throws.
            return try {
                Streams.parse(reader)
            } catch (err: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", err)
            } catch (err: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", err)
            } finally {
                reader.isLenient = oldLenient
            }
        }

        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // A slice copies only its [from, to) range. Other collections must hold only Numbers;
            // a Double is truncated, so 2.9 gives 2.
            return if (collection is IntArraySlice) {
                val slice = collection
                Arrays.copyOfRange(slice.array, slice.from, slice.to)
            } else {
                val array = collection.toTypedArray()
                IntArray(array.size) { i ->
                    val obj = array[i] as Number
                    obj.toInt()
                }
            }
        }

        /**
         * 读满整个缓冲区，首次读取不足时最多再尝试14次
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, buffer: ByteArray): Int {
            var readLength = stream.read(buffer)
            if (readLength == -1) {
                throw IOException("Unexpected EOF reached when trying to read stream")
            }
            // A short first read triggers up to 14 more reads, one for each value of ii from 1 to
            // 14. For example, with a 10-byte buffer and a first read of 4, it keeps reading into
            // offset 4 for the remaining 6 bytes.
            if (readLength != buffer.size) {
                if (readLength < 0) {
                    throw IOException("Invalid readLength")
                }
                var lastBytesReadCount = 0
                // A first read that returns 0 is never retried, so it always ends in the "Cannot
                // read fully" exception below.
                if (readLength != 0) {
                    var remaining = buffer.size - readLength
                    var ii = 1
                    while (readLength < buffer.size && lastBytesReadCount != -1 && ii < 15) {
                        lastBytesReadCount = stream.read(buffer, readLength, remaining)
                        if (lastBytesReadCount > 0) {
                            readLength += lastBytesReadCount
                            remaining -= lastBytesReadCount
                        }
                        ii++
                    }
                }
                if (readLength != buffer.size) {
                    throw IOException("Cannot read fully into byte buffer")
                }
            }
            return readLength
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFullyInto(stream: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
            if (offset < 0) {
                throw IllegalArgumentException("Negative offset")
            }
            if (length < 0) {
                throw IllegalArgumentException("Negative length")
            }
            if (length == 0) {
                return 0
            }
            if (offset + length > buffer.size) {
                throw IllegalArgumentException("Length greater than buffer size")
            }
            var total = 0
            // The loop stops early only at EOF. It returns -1 only when no byte was read at all;
            // otherwise it returns the partial count.
            while (total != length) {
                val read = stream.read(buffer, offset + total, length - total)
                if (read == -1) {
                    return if (total == 0) -1 else total
                }
                total += read
            }
            return total
        }

        @JvmStatic
        fun applyVolumeChange(channel: AttachDelegate, change: VolumeSettingsChange) {
            // 非阻塞发送失败时改为阻塞发送
            if (channel.trySend(change) is FailedResult) {
                blockingRun(EmptyCoroutineContext, SendBlockingTask(channel, change, null))
            }
        }

        @JvmStatic
        fun getArrayElementOrNull(s: String, args: List<Any?>): Any? {
            // Any failure, including a bad cast or an index out of bounds, gives null.
            return runCatching { getArrayElement(s, args) }.getOrNull()
        }

        @JvmStatic
        fun getArrayElement(s: String, args: List<Any?>): Any {
            checkArrayIndex(s, args)
            return (args[0] as JSONArray).get((args[1] as Long).toInt())
        }

        @JvmStatic
        fun checkArrayIndex(s: String, args: List<Any?>) {
            val jSONArray = args[0] as JSONArray
            val length = jSONArray.length()
            // Only the upper bound is checked here. args[0] must be a JSONArray and args[1] a
            // Long, or the casts throw.
            val index = args[1] as Long
            if (index >= length) {
                throwArrayError(s, "Requested index ($index) out of bounds array size ($length).", args)
            }
        }

        @JvmStatic
        fun throwIncorrectType(s: String, args: List<Any?>, lang: Lang, arg: Any): Nothing {
            val str = when {
                // Int, Double and BigDecimal are all reported as "Number". Any other type, such as
                // Long, is reported by its class simple name.
                arg is Int || arg is Double -> "Number"
                arg is BigDecimal -> "Number"
                arg is JSONObject -> "Dict"
                arg is JSONArray -> "Array"
                else -> arg.javaClass.simpleName
            }
            throwArrayError(s, "Incorrect value type: expected ${lang.type}, got $str.", args)
        }

        @JvmStatic
        fun throwArrayError(functionName: String, s: String, args: List<Any?>): Nothing {
            // The message shows the call with the array written as "<array>", followed by the
            // arguments from index 1 on.
            iILlIl1IilI1i_2.IIL11iiiI1(
                args.subList(
                    1,
                    args.size
                ).joinToString(
                    prefix = "$functionName(<array>, ",
                    postfix = ")",
                    transform = ArgumentFormatter.instance
                ),
                s,
                null
            )
            throw NullPointerException()
        }

        @JvmStatic
        fun parametersToMap(parameters: ParameterSet): ParametersMap {
            val builder = newParametersBuilder()
            for (key in parameters.names()) {
                // A name with no values is still appended, with an empty list.
                val values = parameters.getAll(key) ?: emptyList()
                val decodedKey = decodeQueryComponent(key)
                val decodedValues = ArrayList<String>(values.size)
                for (value in values) {
                    // Only values treat '+' as a space, so "a+b" becomes "a b". Keys keep their
                    // '+'.
                    decodedValues.add(decodeQueryComponent(value, plusIsSpace = true))
                }
                builder.appendAll(decodedKey, decodedValues)
            }
            val decodedMap = builder.values
            return ParametersMapImpl(decodedMap)
        }

        /**
         * 将value限制在[min, 1073741823]范围内
         */
        @JvmStatic
        fun clamp(value: Int, min: Int): Int {
            // The upper bound is fixed at 1073741823 (2^30 - 1). For example, clamp(5, 10) gives
            // 10 and clamp(2000000000, 0) gives 1073741823.
            if (min > 1073741823) {
                throw IllegalArgumentException(
                    MessageFormats.formatLenient("min (%s) must be less than or equal to max (%s)", min, 1073741823)
                )
            }
            return Math.min(Math.max(value, min), 1073741823)
        }

        @JvmStatic
        fun indexOf(target: Int, start: Int, end: Int, array: IntArray): Int {
            // end is exclusive. The result is -1 if target does not occur in the range.
            for (i in start until end) {
                if (array[i] == target) {
                    return i
                }
            }
            return -1
        }

        /**
         * 获取压缩方式，AES加密条目(3)的实际压缩方式记录在AES扩展数据中
         */
        @JvmStatic
        @Throws(ZipFormatException::class)
        fun getCompressionMethod(header: FileHeaderRecord): Int {
            val method = header.compressionMethod
            if (method != 3) {
                return method
            }
            val aesData = header.aesExtraDataRecord
                ?: throw ZipFormatException("AesExtraDataRecord not present in local header for aes encrypted data")
            return aesData.compressionMethod
        }

        @JvmStatic
        fun startThread(start: Boolean, block: () -> Unit, defaults: Int) {
            // Bit 0 of defaults forces the thread to start, whatever start says.
            val shouldStart = if ((defaults and 1) != 0) true else start
            val thread: Thread = BlockThread(block)
            if (shouldStart) {
                thread.start()
            }
        }

        /**
         * API 26以下日志tag最长23个字符
         */
        @JvmStatic
        fun getTag(name: String): String {
            if (Build.VERSION.SDK_INT < 26) {
                val tag = "TRuntime.$name"
                // "TRuntime." takes 9 characters, so on API levels below 26 any name longer than
                // 14 characters is cut.
                return if (tag.length > 23) tag.substring(0, 23) else tag
            }
            return "TRuntime.$name"
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            if (Log.isLoggable(getTag(tag), Log.DEBUG)) {
                String.format(format, arg)
            }
        }

        @JvmStatic
        fun getGson(): Gson {
            return SharedInstances.gson.value as Gson
        }

        @JvmStatic
        fun getStringValue(): String {
            return SharedInstances.stringValue.value as String
        }

        @JvmStatic
        fun resolveStyle(style: CueStyle?, styleIds: Array<String>?, styleMap: Map<String, CueStyle?>): CueStyle? {
            // With no base style, one id returns the map entry itself, which may be null. Several
            // ids are chained into a new CueStyle in array order. An empty array returns null.
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return styleMap[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chained = CueStyle()
                    for (id in styleIds) {
                        chained.chain(styleMap[id])
                    }
                    return chained
                }
            } else {
                // A non-null style is changed in place by chain() and returned, so callers share
                // the merged result.
                if (styleIds != null && styleIds.size == 1) {
                    style.chain(styleMap[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (id in styleIds) {
                        style.chain(styleMap[id])
                    }
                }
            }
            return style
        }

        @JvmStatic
        fun saveEventsToDisk(eventsToPersist: PersistedEvents) {
            val context = FacebookSdk.getApplicationContext()
            var oos: ObjectOutputStream? = null
            try {
                // Mode 0 is Context.MODE_PRIVATE, which overwrites any earlier store instead of
                // appending to it.
                oos = ObjectOutputStream(
                    BufferedOutputStream(context.openFileOutput("AppEventsLogger.persistedevents", 0))
                )
                oos.writeObject(eventsToPersist)
                Utility.closeQuietly(oos)
            } catch (t: Throwable) {
                // 写入失败时删除可能已损坏的文件
                try {
                    // Removes a partly written file so that a later read does not deserialize it.
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e: Exception) {
                } finally {
                    Utility.closeQuietly(oos)
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun readAndClearStore(): PersistedEvents {
            val context = FacebookSdk.getApplicationContext()
            var persistedEvents: PersistedEvents? = null
            var ois: ObjectInputStream? = null
            try {
                val fis = context.openFileInput("AppEventsLogger.persistedevents")
                ois = II1IlLi1iL_2(BufferedInputStream(fis))
                persistedEvents = ois.readObject() as PersistedEvents
            } catch (e: Exception) {
                // 文件不存在或读取失败时返回空事件
            } finally {
                Utility.closeQuietly(ois)
                try {
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e: Exception) {
                }
            }
            // A missing or unreadable file gives an empty PersistedEvents, never null.
            return persistedEvents ?: PersistedEvents()
        }

        @JvmStatic
        fun parseFadeTransition(env: ParsingEnv, json: JSONObject): FadeTransition {
            val logger = ParsingChecks.loggerFor(env, "env", json, "json")
            // Each field falls back to its default when it is absent or fails validation.
            val alpha = JsonExpressionReader.readOptionalExpression(
                json, "alpha", NumberConverters.NUMBER_TO_DOUBLE, FadeTransition.ALPHA_VALIDATOR, logger,
                FadeTransition.ALPHA_DEFAULT, TypeChecks.DOUBLE
            ) ?: FadeTransition.ALPHA_DEFAULT
            val duration = JsonExpressionReader.readOptionalExpression(
                json, "duration", NumberConverters.NUMBER_TO_INT, FadeTransition.DURATION_VALIDATOR, logger,
                FadeTransition.DURATION_DEFAULT, TypeChecks.INT
            ) ?: FadeTransition.DURATION_DEFAULT
            val interpolator = JsonExpressionReader.readOptionalExpression(
                json, "interpolator", Interpolator.FROM_STRING, JsonExpressionReader.ALWAYS_VALID, logger,
                FadeTransition.INTERPOLATOR_DEFAULT, FadeTransition.TYPE_HELPER_INTERPOLATOR
            ) ?: FadeTransition.INTERPOLATOR_DEFAULT
            val startDelay = JsonExpressionReader.readOptionalExpression(
                json, "start_delay", NumberConverters.NUMBER_TO_INT, FadeTransition.START_DELAY_VALIDATOR, logger,
                FadeTransition.START_DELAY_DEFAULT, TypeChecks.INT
            ) ?: FadeTransition.START_DELAY_DEFAULT
            return FadeTransition(alpha, duration, interpolator, startDelay)
        }

        @JvmStatic
        fun closeQuietly(stream: ArchiveStream?) {
            if (stream != null) {
                try {
                    // Only IOException is swallowed. Any other exception from close() still
                    // propagates.
                    stream.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun saturatedCast(value: Long): Int {
            // Values outside the Int range are pinned to the nearest bound. For example,
            // 3000000000 gives Int.MAX_VALUE.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            // A round trip through Int detects overflow. For example, 3000000000 wraps to a
            // different value, so it throws.
            if (result.toLong() != value) {
                throw IllegalArgumentException(MessageFormats.formatLenient("Out of range: %s", value))
            }
            return result
        }

        /**
         * 空字符串返回null，超过36个字符时只保留最后36个字符
         */
        @JvmStatic
        fun takeLastChars(value: String?): String? {
            if (value != null) {
                if (value.length == 0) {
                    return null
                }
                var result: String = value
                val length = value.length
                // For example, a 40-character value keeps characters 4 to 39.
                if (length > 36) {
                    result = value.substring(length - 36)
                }
                return result
            }
            return null
        }

        @JvmStatic
        fun checkPurchasesBundle(bundle: Bundle?, operation: String): BillingCheckResult {
            // Each failure returns its own int code together with the billing result. Success
            // needs a zero response code and all three lists present and non-null.
            val internalError = IiIIL11IIlL1l_2.iLIIIIilI1ilI
            if (bundle == null) {
                zze.zzl("BillingClient", "$operation got null owned items list")
                return BillingCheckResult(internalError, 54)
            }
            val responseCode = zze.zzb(bundle, "BillingClient")
            val debugMessage = zze.zzh(bundle, "BillingClient")
            val builder = BillingResult.newBuilder()
            builder.responseCode = responseCode
            builder.debugMessage = debugMessage
            val billingResult = builder.build()
            // A response code of 0 is BillingResponseCode.OK. It is checked before the required
            // keys are looked at.
            if (responseCode != 0) {
                zze.zzl("BillingClient", "$operation failed. Response code: $responseCode")
                return BillingCheckResult(billingResult, 23)
            }
            if (bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") && bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                && bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")
            ) {
                val skuList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                val purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                val signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
                if (skuList == null) {
                    zze.zzl("BillingClient", "Bundle returned from $operation contains null SKUs list.")
                    return BillingCheckResult(internalError, 56)
                }
                if (purchaseDataList == null) {
                    zze.zzl("BillingClient", "Bundle returned from $operation contains null purchases list.")
                    return BillingCheckResult(internalError, 57)
                }
                if (signatureList == null) {
                    zze.zzl("BillingClient", "Bundle returned from $operation contains null signatures list.")
                    return BillingCheckResult(internalError, 58)
                }
                return BillingCheckResult(IiIIL11IIlL1l_2.iLIIL1IiL1i, 1)
            }
            zze.zzl("BillingClient", "Bundle returned from $operation doesn't contain required fields.")
            return BillingCheckResult(internalError, 55)
        }
    }
    */
}
