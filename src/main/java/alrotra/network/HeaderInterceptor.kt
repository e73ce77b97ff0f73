/*
 * Adds a fixed API key header and a User-Agent header to every request before passing it down the
 * OkHttp chain.
 */
package alrotra.network

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader("AlroTraKey", "YOUR_API_KEY")
        requestBuilder.addHeader("User-Agent", "AlroTraMobile")
        return chain.proceed(requestBuilder.build())
    }
}
