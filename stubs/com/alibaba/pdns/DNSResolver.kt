// Stand-in for the Alibaba public DNS SDK (com.alibaba.pdns), which no served registry has: it never answers, so the DNS chain falls through to the next resolver.
package com.alibaba.pdns

class DNSResolver private constructor() {
    fun getIPV4ByHost(host: String): String? = null

    companion object {
        private val instance = DNSResolver()

        @JvmStatic
        fun getInstance(): DNSResolver = instance
    }
}
