/*
 * Builds the Retrofit instance for the backend, configuring one OkHttp client in the constructor.
 * Every request goes through an interceptor that forces a JSON Content-Type, then calls the
 * addHeader and onDataResponse hooks. Subclasses change the timeouts, the builder and the hostname
 * check by overriding the open members, which the constructor reads while it runs.
 */
package jp.co.draratia.prm.data.network

import com.google.gson.GsonBuilder
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.network.adapt.LiveDataCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession

open class ApiClient {
    /**
     * The server this app talks to: the system property prm.backend.url when set, else the REST
     * endpoint of res/raw/amplifyconfiguration.json, the same host the Amplify REST calls use.
     */
    private val mHost = (System.getProperty("prm.backend.url") ?: amplifyEndpoint()).trimEnd('/') + "/"
    
    private val gson = GsonBuilder()
        .setLenient()
        .create()
    
    private val interceptor = HttpLoggingInterceptor()
    var retrofit: Retrofit

    init {
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        
        // The getter returns a new builder on each access, so it is read once and every setting
        // goes onto this one instance.
        val okHttpClient = okHttpClient
        
        okHttpClient.hostnameVerifier { hostname, session -> verify(hostname, session) }
        okHttpClient.addInterceptor(interceptor)
        // Runs after the logging interceptor; header() replaces any Content-Type the caller set,
        // and addHeader runs after it.
        okHttpClient.addInterceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder().header("Content-Type", "application/json")
            addHeader(builder, originalRequest)
            val request: Request = builder.build()
            val response = chain.proceed(request)
            // The hook sees the response before Retrofit gets it.
            onDataResponse(request, response)
            return@addInterceptor response
        }
        
        okHttpClient.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        okHttpClient.readTimeout(readTimeout, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(writeTimeout, TimeUnit.SECONDS)

        retrofit = Retrofit.Builder()
            .baseUrl(mHost)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .client(okHttpClient.build())
            .build()
    }

    open val connectTimeout: Long
        get() = 10L

    open val okHttpClient: OkHttpClient.Builder
        get() = OkHttpClient.Builder()

    open val readTimeout: Long
        get() = 60L

    open fun getSSLContext(): SSLContext? {
        return null
    }

    open fun verify(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    open val writeTimeout: Long
        get() = 60L

    open fun addHeader(requestBuilder: Request.Builder, originalRequest: Request) {}

    open fun onDataResponse(request: Request, response: Response) {}

    private fun amplifyEndpoint(): String = try {
        val json = BaseApplication.instance!!.resources.openRawResource(jp.co.osakagas.prizero.R.raw.amplifyconfiguration)
            .bufferedReader().use { it.readText() }
        val apis = JSONObject(json).getJSONObject("api").getJSONObject("plugins").getJSONObject("awsAPIPlugin")
        apis.getJSONObject(apis.keys().next()).getString("endpoint")
    } catch (e: Exception) {
        "http://localhost"
    }
}
