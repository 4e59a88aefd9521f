/*
 * Builds one app-wide value per integer type as a zero-argument function: a key-value store,
 * shader source, storage directory path, JSON parser, Retrofit download API, Room database or DAO,
 * or a plain OkHttpClient for any unmatched type. Most directory paths go through
 * PathUtils.withTrailingSeparator or are appended to a PathUtils root, so callers can append file
 * names directly. Type 25 is an action rather than a value: it navigates to the settings route,
 * guarded against repeated clicks.
 */
package CyreVex

import android.os.Environment
import androidx.room.Room
import com.melnelia.mandalacolor.cache.db.MyDatabase
import com.google.gson.Gson
import privacy.consent.AppContextHolder
import click.ClickGuard
import dns.AppDns
import app.gl.GlUtils
import interceptor.CommonInterceptor
import interceptor.RetryInterceptor
import app.kvstore.KeyValueStore
import lookup.LookupFunction
import netbuilder.RetrofitBuilder
import app.network2.DownloadApi
import okhttp3.OkHttpClient
import pelnoRia.ColorDetailScreen
import pelnoRia.DetailScreen
import app.util.PathUtils

/**
 * The type is fixed at construction and read on every invoke; anything outside 0 to 28, negatives
 * included, yields a new OkHttpClient.
 */
class AppSingletonFactory(@JvmField val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> return PagerState2(0, Int.MAX_VALUE)
            // storageDir.value is cast to String, which throws ClassCastException if it holds
            // another type; types 1, 2 and 22 differ only in record name.
            1 -> return KeyValueStore(KeyValueStore.storageDir.value as String, "firebase_record")
            2 -> return KeyValueStore(KeyValueStore.storageDir.value as String, "facebook_record")
            3 -> return GlUtils.decodeMaskedString("render/vertex.glsl")
            4 -> return GlUtils.decodeMaskedString("render/frag.glsl")
            5 -> return PathUtils.withTrailingSeparator(AppContextHolder.appContext.dataDir.absolutePath)
            6 -> return PathUtils.withTrailingSeparator(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
            )
            // Plain concatenation, so this relies on mediaRootPath already ending with a
            // separator.
            7 -> return PathUtils.mediaRootPath + "videoTemp/"
            8 -> return PathUtils.withTrailingSeparator(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
            )
            9 -> return PathUtils.mediaRootPath + "image/"
            10 -> return PathUtils.mediaRootPath + "imageTemp/"
            // A null external storage directory falls back to /sdcard/.
            11 -> return PathUtils.withTrailingSeparator(
                Environment.getExternalStorageDirectory()?.absolutePath ?: "/sdcard/"
            )
            12 -> return PathUtils.withTrailingSeparator(AppContextHolder.appContext.cacheDir.absolutePath)
            13 -> return PathUtils.withTrailingSeparator(AppContextHolder.appContext.filesDir.absolutePath)
            // Takes the parent of the external cache dir, so .../Android/data/pkg/cache becomes
            // .../Android/data/pkg/.
            14 -> {
                val context = AppContextHolder.appContext
                // fall back to the conventional app-specific directory
                val path = context.externalCacheDir?.parentFile?.absolutePath
                    ?: (PathUtils.storageRootPath + "Android/data/" + context.packageName)
                return PathUtils.withTrailingSeparator(path)
            }
            15 -> {
                val context = AppContextHolder.appContext
                val path = context.externalCacheDir?.absolutePath
                    ?: (PathUtils.storageRootPath + "Android/data/" + context.packageName + "/cache/")
                return PathUtils.withTrailingSeparator(path)
            }
            16 -> {
                val context = AppContextHolder.appContext
                val path = context.getExternalFilesDir(null)?.absolutePath
                    ?: (PathUtils.storageRootPath + "Android/data/" + context.packageName + "/files/")
                return PathUtils.withTrailingSeparator(path)
            }
            17 -> return PathUtils.withTrailingSeparator(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            )
            18 -> return PathUtils.internalRootPath + "mmkv/"
            19 -> return PathUtils.externalRootPath + "mmkv/"
            20 -> return Gson()
            21 -> {
                val retrofitBuilder = RetrofitBuilder()
                val host = "https://api.example/"
                if (host.isBlank()) {
                    throw IllegalArgumentException("host can not empty")
                }
                retrofitBuilder.host = host
                val httpConfig = retrofitBuilder.httpConfig
                httpConfig.connectTimeout = 60L
                httpConfig.readTimeout = 60L
                httpConfig.writeTimeout = 60L
                retrofitBuilder.addInterceptor(RetryInterceptor(3, 0L))
                httpConfig.dns = AppDns(lookup = LookupFunction(17))
                retrofitBuilder.addInterceptor(CommonInterceptor())
                // build() runs only after host, timeouts, DNS and both interceptors are set, then
                // create returns an implementation of DownloadApi.
                return retrofitBuilder.build().create(DownloadApi::class.java)
            }
            22 -> return KeyValueStore(KeyValueStore.storageDir.value as String, "download_record")
            23 -> return 4
            24 -> return 2
            25 -> {
                val screen = ColorDetailScreen
                val now = System.currentTimeMillis()
                val lastTime = ClickGuard.lastClickTime
                val elapsed = now - lastTime
                // ignore repeated triggers within 500 ms
                if (ClickGuard.lastClickId != -1 || lastTime <= 0L || elapsed >= 500L || elapsed <= 0L) {
                    // Time and id are stored before navigating, so a second trigger right after is
                    // filtered.
                    ClickGuard.lastClickTime = now
                    ClickGuard.lastClickId = -1
                    screen.navigate(DetailScreen.SETTING.route)
                }
                // Unit is returned because this branch exists for its side effect.
                return Unit
            }
            // Types 26 and 27 use the shared MyDatabase.instance, while type 28 builds a separate
            // database object on each call.
            26 -> return MyDatabase.instance.attributeDao()
            27 -> return MyDatabase.instance.progressDao()
            28 -> {
                val builder = Room.databaseBuilder(
                    AppContextHolder.appContext,
                    MyDatabase::class.java,
                    "ColorDatabase.db"
                )
                // Migrations are registered before build so an older database file can be
                // upgraded.
                builder.addMigrations(MyDatabase.builderConfig)
                return builder.build()
            }
            else -> return OkHttpClient()
        }
    }
}
