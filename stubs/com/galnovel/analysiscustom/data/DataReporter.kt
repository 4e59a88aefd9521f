// Stand-in for the self-hosted analytics core (com.galnovel.analysiscustom.data: the on-disk event queue), which is not in this build or any served registry: pushed events are dropped and no upload is ever requested.
package com.galnovel.analysiscustom.data

/** Receives upload requests for stored event batches. */
interface IReport {
    fun upload(id: Long, targetUri: String?)
}

class DataReporter private constructor(private val report: IReport) {
    fun setReportCount(count: Int) {}
    fun setExpiredTime(expiredTime: Long) {}
    fun setReportingInterval(interval: Long) {}
    fun setRetryInterval(interval: Long) {}
    fun setFileMaxSize(size: Int) {}
    fun enableLog(enable: Boolean) {}
    fun start() {}
    fun reaWaken() {}
    fun release() {}
    fun push(data: ByteArray) {}
    fun pushNow(data: ByteArray) {}
    fun uploadSuccess(id: Long) {}
    fun uploadFailed(id: Long) {}

    companion object {
        @JvmStatic
        fun create(name: String, path: String, encryptKey: String, report: IReport): DataReporter = DataReporter(report)
    }
}
