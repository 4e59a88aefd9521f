/*
 * Sets up process-wide state at launch and supplies the shared Coil image loader. onCreate gives
 * each non-main process its own WebView data directory and then returns early there. Only the main
 * process goes on to start Firebase, analytics, ads, billing, the session state and push
 * messaging, in that order. newImageLoader builds the loader with fixed cache rules and an OkHttp
 * client whose DNS resolver and executor come from other holders.
 */
package com.melnelia.mandalacolor

import coil.ImageLoader
import com.google.firebase.FirebaseApp
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import push.FcmIntentDispatcher
import app.color.loader.ConstantsHolder
import ads.facade.AdsFacade
import ALBEVIA.BillingHttpClient
import app.deeplink.DeepLinkReceiver
import com.melnelia.mandalacolor.global.AppBillingCallback
import app.ids.IdCounter
import ads.adapter.base.AnalyticsFacade
import ads.adapter.base.AnalysisConfig
import app.cache3.CacheFactory
import app.billing.BillingHolder
import app.lifecycle.AppConfig
import coil.request.CachePolicy
import coil.transition.CrossfadeTransition
import com.melnelia.framework.ApplicationBase
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import android.app.ActivityManager
import android.content.Context
import android.support.multidex.MultiDex
import android.webkit.WebView
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class Application : ApplicationBase(), ImageLoaderFactory
{
    /** 打基础：附加基础上下文 */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex needs the base context that the super call attaches, so this line must stay
        // after it.
        MultiDex.install(this)
    }

    /** 拉起：初始化应用资源 */
    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/melnelia/mandalacolor/Application;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()

        // 非主进程使用独立的 WebView 数据目录
        try{
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val processName = getProcessName()
                // From P on, WebView cannot share one data directory across processes, so any
                // process whose name differs from the package name gets its own suffix before it
                // creates a WebView.
                if (packageName != processName) WebView.setDataDirectorySuffix(processName)
            }
        }catch (t:Throwable){}

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val processName = android.app.Application.getProcessName()
            // A process whose name is not the package name stops here and skips all SDK setup
            // below.
            if (packageName != processName) return
        }else{
            try {
                val pid = android.os.Process.myPid()
                val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Before P there is no getProcessName, so the name is found by matching this pid
                // in the running process list. If no entry matches or the lookup throws, setup
                // continues as in the main process.
                for (appProcess in mActivityManager.runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        val processName: String = appProcess.processName
                        if (packageName != processName) return
                    }
                }
            }catch (t:Throwable){}
        }

        // On a device FirebaseInitProvider sets up the default FirebaseApp from the google-services values before
        // onCreate; the Robolectric host starts no content providers, so it is set up here (a no-op when it exists).
        FirebaseApp.initializeApp(this)

        // 初始化统计插件
        AnalyticsFacade.tracker?.setDeferredAppLinkListener(DeepLinkReceiver)
        // The cast sits outside the try, so a holder value of another type throws here instead of
        // being swallowed along with init failures.
        val config = ConstantsHolder.defaultHolder.value as AnalysisConfig
        try
        {
            AnalyticsFacade.tracker?.init(this, config)
        }
        catch(throwable:Throwable){ }

        // 广告插件
        AdsFacade.init(this)

        // 初始化商业插件
        val billingCallback = AppBillingCallback()
        BillingHolder.billing.value?.init(this, billingCallback)

        // 触发状态缓存的初始化
        AppConfig.sessionState

        FcmIntentDispatcher.fcmMessage.value?.init(this)
        val messageListener = FcmIntentDispatcher.messageHolder
        // The listener is attached after init on the same holder value, so messages reach
        // messageHolder only once push is set up.
        FcmIntentDispatcher.fcmMessage.value?.setListener(messageListener)
    }

    /** 功能富集：构建图像加载配置 */
    override fun newImageLoader() : ImageLoader = ImageLoader.Builder(this).apply {

        val bottom = CrossfadeTransition.Factory(100)

        transitionFactory(bottom)
        // RGB_565 halves bitmap memory for images without alpha, and the file modification time in
        // the cache key makes an edited local file miss its old entry.
        allowRgb565(true)
        addLastModifiedToFileCacheKey(true)
        val enabled = CachePolicy.ENABLED
        diskCachePolicy(enabled)
        memoryCachePolicy(enabled)
        // The disk cache ignores the server's HTTP cache headers, so responses are stored under
        // the policies above regardless.
        respectCacheHeaders(false)
        // CacheFactory with 0 must yield a MemoryCache and with 1 a DiskCache, or the casts throw;
        // Coil runs these lambdas lazily.
        memoryCache { CacheFactory(this@Application, 0).invoke() as MemoryCache }
        diskCache { CacheFactory(this@Application, 1).invoke() as DiskCache }

        // 自定义拦截器
        val interceptors = mutableListOf<Interceptor>()
        val dns = BillingHttpClient()

        // 创建OkHttpClient构建器
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .dispatcher(Dispatcher(IdCounter.factory.value))

        // 添加拦截器
        interceptors.forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }

        // BillingHttpClient acts as the DNS resolver for every image request made through this
        // client.
        builder.dns(dns)

        // 构建OkHttpClient
        okHttpClient(builder.build())

    }.build()
}
