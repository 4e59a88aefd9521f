/*
 * Wraps one AttributionReporter in static, Java-callable entry points that set it up, feed it
 * events and install attribution, and tune its upload behaviour. Every entry point catches and
 * discards any Exception, so callers never learn whether a call worked. Setup, start, event,
 * attribution, flush and release calls are serialized on one lock. The tuning setters write
 * without that lock and forward to the current reporter when one exists. Network address changes
 * go to ApiClient instead, and the HTTP client is rebuilt each time.
 */
package com.galnovel.analysiscustom

import analytics.device.DeviceInfo2
import android.content.Context
import app.network.ApiClient
import attribution.AttributionReporter

object AnalysisCustom {
    /**
     * As a field of an object, this one instance lives for the whole process and is shared by
     * every caller.
     */
    private val dataManager:AttributionReporter = AttributionReporter()
    /**
     * Only init, pushEvent, flush, release, start and pushAttribution take this lock; the setters
     * and configure do not.
     */
    private val lock = Any()

    @JvmStatic
    fun init(context:Context, appID:Int, customId:String){
        try {
            synchronized(lock) {
                dataManager.initialize(context, appID,customId)
            }
        }catch (_:Exception){

        }
    }

    @JvmStatic
    fun pushEvent(eventName:String, value:String){
        try {
            synchronized(lock) {
                dataManager.reportEvent(eventName, value)
            }
        }catch (_:Exception) {

        }
    }


    @JvmStatic
    fun configure(eventName:String, value:String){
        try {
            // Goes to a static method of AttributionReporter, so it does not touch dataManager or
            // the lock.
            AttributionReporter.loadEventMap(eventName, value)
        }catch (_:Exception) {

        }
    }

    @JvmStatic
    fun flush(){
        try{
            synchronized(lock){
                // The reporter is null before one is set up and after release, and in that case
                // flush does nothing.
                dataManager.reporter?.reaWaken()
            }
        }catch (_:Exception) {

        }
    }


    @JvmStatic
    fun release(){
        try {
            synchronized(lock) {
                // The flag is cleared first, then the reporter is released and dropped, so later
                // flush and setter calls skip it through the null check.
                dataManager.started = false
                dataManager.reporter?.release()
                dataManager.reporter = null
            }
        }catch (_:Exception) {

        }
    }


    @JvmStatic
    fun start(){
        try {
            synchronized(lock) {
                dataManager.startReporting()
            }
        }catch (_:Exception) {

        }
    }

    @JvmStatic
    fun enableLog(enable: Boolean){
        try {
            // The value is kept on dataManager and also forwarded to a live reporter, if there is
            // one.
            dataManager.logEnabled = enable
            dataManager.reporter?.enableLog(enable)
        }catch (_:Exception) {
        }
    }

    @JvmStatic
    fun setExpiredTime(expiredTime:Long){
        try {
            dataManager.expiredTime = expiredTime
            dataManager.reporter?.setExpiredTime(expiredTime)
        }catch (_:Exception) {

        }
    }


    @JvmStatic
    fun setReportingInterval(interval:Long){
        try {
            dataManager.reportingInterval = interval
            dataManager.reporter?.setReportingInterval(interval)
        }catch (_:Exception) {

        }
    }


    @JvmStatic
    fun setRetryInterval(interval:Long){
        try {
            dataManager.retryInterval = interval
            dataManager.reporter?.setRetryInterval(interval)
        }catch (_:Exception) {

        }
    }

    @JvmStatic
    fun setUploadItemCount(count:Int){
        try {
            dataManager.reportCount = count
            dataManager.reporter?.setReportCount(count)
        }catch (_:Exception) {

        }
    }

    @JvmStatic
    fun setFileMaxSize(size:Int){
        try {
            // Unlike the other setters, the size is not stored on dataManager, so with no reporter
            // the value is lost.
            dataManager.reporter?.setFileMaxSize(size)
        }catch (_:Exception) {

        }
    }

    @JvmStatic
    fun pushAttribution(
        network: String,
        campaignID: String,
        campaignName: String,
        adgroup: String,
        adgroupName: String,
        creative: String
    ) {
        try {
            synchronized(lock) {
                dataManager.reportInstall(
                    network, campaignID, campaignName, adgroup, adgroupName, creative
                )
            }
        }catch (_:Exception) {
        }
    }

    @JvmStatic
    fun getVersion():String{
        var result = "error"
        try {
            // The returned version is this fixed literal.
            result = "android_1.1.7.3"
        }catch (_:Exception) {
        }
        return result
    }


    @JvmStatic
    fun setNetworkUrl(url:String){
        try {
            ApiClient.baseUrl = url
            // The client is rebuilt after every change so that it uses the new base URL.
            ApiClient.buildHttpClient()
        }catch (_:Exception) {
        }
    }

    @JvmStatic
    fun setIP(ip:String){
        try {
            ApiClient.fallbackIp = ip
            ApiClient.buildHttpClient()
        }catch (_:Exception) {
        }
    }

    // alreadyInstalled is not used; only the install time is stored
    @JvmStatic
    fun setInstallTime(alreadyInstalled:Boolean, installTime:Long){
        try {
            DeviceInfo2.installTime = installTime;
        }catch (_:Exception) {
        }
    }

}
