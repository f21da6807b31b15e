/*
 * Adds an equipment header of Android and a token header from authorization to each request, then
 * passes it down the OkHttp chain.
 */
package com.sydebex.icer.http

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class CommonParamsInterceptor : Interceptor {

  abstract val authorization: String

  final override fun intercept(chain: Interceptor.Chain?): Response {
    val originalRequest = chain?.request()
    val requestBuilder: Request.Builder? = originalRequest?.newBuilder()
    // The authorization value is read again for every request, so a subclass may return a value
    // that changes.
    return chain!!.proceed(
      requestBuilder!!
        .addHeader("equipment", "Android")
        .addHeader("token", authorization)
        .cacheControl(originalRequest!!.cacheControl())
        // 最数据做增加 和 公用的参数拦截 进行赋值给网络请求 这样 所有网络请求加入公用的参数
        .build()
    )!!
  }
}
