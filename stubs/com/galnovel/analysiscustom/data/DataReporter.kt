// Stand-in for the self-hosted analytics core (com.galnovel.analysiscustom.data: the on-disk event queue), which is
// not in this build or any served registry: pushed events are kept in batches of the report count, each batch
// written to a file under the given path and handed to the IReport for upload (pushNow and reaWaken hand over at
// once); an uploaded batch's file is deleted, a failed one is handed over again at the next reaWaken.
package com.galnovel.analysiscustom.data

import java.io.File

/** Receives upload requests for stored event batches. */
interface IReport {
    fun upload(id: Long, targetUri: String?)
}

class DataReporter private constructor(private val name: String, private val path: String, private val report: IReport) {
    private val pending = ArrayList<String>()
    private val failed = LinkedHashMap<Long, File>()
    private var nextId = 1L
    private var reportCount = 5

    fun setReportCount(count: Int) { reportCount = count.coerceAtLeast(1) }
    fun setExpiredTime(expiredTime: Long) {}
    fun setReportingInterval(interval: Long) {}
    fun setRetryInterval(interval: Long) {}
    fun setFileMaxSize(size: Int) {}
    fun enableLog(enable: Boolean) {}
    fun start() {}

    fun reaWaken() {
        val retry = synchronized(this) { failed.toMap().also { failed.clear() } }
        retry.forEach { (id, file) -> report.upload(id, file.path) }
        handOver()
    }

    fun release() {}

    fun push(data: ByteArray) {
        val full = synchronized(this) { pending.add(String(data)); pending.size >= reportCount }
        if (full) handOver()
    }

    fun pushNow(data: ByteArray) {
        synchronized(this) { pending.add(String(data)) }
        handOver()
    }

    fun uploadSuccess(id: Long) {
        File(path, "$name-$id.json").delete()
    }

    fun uploadFailed(id: Long) {
        synchronized(this) { failed[id] = File(path, "$name-$id.json") }
    }

    /** Writes the pending events as one batch (a JSON array) and asks for its upload. */
    private fun handOver() {
        val (id, file) = synchronized(this) {
            if (pending.isEmpty()) return
            val id = nextId++
            val file = File(path, "$name-$id.json").apply { parentFile?.mkdirs() }
            file.writeText(pending.joinToString(",", "[", "]"))
            pending.clear()
            id to file
        }
        report.upload(id, file.path)
    }

    companion object {
        @JvmStatic
        fun create(name: String, path: String, encryptKey: String, report: IReport): DataReporter = DataReporter(name, path, report)
    }
}
