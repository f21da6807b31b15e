/*
 * Logs each outgoing request and its response when debug logging is on, then returns the response
 * unchanged. The request line carries the URL, the connection, the form fields and the headers
 * with the token masked. The response line carries the URL, the elapsed milliseconds, a body
 * preview and the headers.
 */
package com.sydebex.icer.http

import com.talrinex.common.util.log
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain?): Response? {
    val request = chain?.request()
    val t1 = System.nanoTime()

    val requestBody = request?.body()
    val requestBodyStr = StringBuilder()
    // Only form bodies are listed; JSON or multipart bodies leave this line empty.
    if (requestBody is FormBody) { //打印请求体
      val size: Int = requestBody.size()
      for (i in 0 until size) {
        if (requestBodyStr.isNotEmpty()) {
          requestBodyStr.append(", ")
        }
        val encodedName = requestBody.encodedName(i)
        val encodedValue = requestBody.encodedValue(i)
        requestBodyStr.append("$encodedName = $encodedValue")
      }
    }
    // the auth token is masked before the headers are logged
    val requestHeaders = request?.headers()?.let { headers ->
      if (headers.get("token") != null) headers.newBuilder().set("token", "***").build() else headers
    }
    log(
      """发送请求:${request?.url()} on ${chain?.connection()}
            |请求体:$requestBodyStr
            |请求头:$requestHeaders""".trimMargin()
    )

    // 拦截
    val response = chain?.proceed(request)
    val t2 = System.nanoTime()
    //打印内容
    val responseBody = response?.peekBody((1024 * 1024).toLong())

    log(
      """接收响应:${response?.request()?.url()} 耗时:${(t2 - t1) / 1e6}ms
            |响应体:${responseBody?.string()}
            |响应头:${response?.headers()}""".trimMargin()
    )

    return response
  }

}
