/*
 * Declares the Retrofit calls for the firmware-update backend: an availability check, a POST that
 * starts a new firmware update, and a GET that fetches an existing update by private label and id.
 * `create` assembles the client they all share. Each request passes the authentication interceptor
 * and then the logging interceptor. If the server answers 401, `FirmwareUpdateAuthenticator` gets
 * a fresh token and retries. Response bodies are decoded by one Gson instance that has
 * `ApiResponseAdapter` registered for `ApiResponseResult`, and each call's optional
 * `LoggingContext` travels with its request as a tag.
 */
package com.galvemex.firmwareupdate.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.CurrentFirmwareData
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import java.time.Duration

internal interface FirmwareUpdateApi {
    /**
     * Query names are sent exactly as written. When `testingKey` is null, Retrofit leaves that
     * header off.
     */
    @GET("firmware-update/availability")
    suspend fun checkLatestFirmware(
        @Query("HiType") hiType: String,
        @Query("CurrentHiVersion") currentHiVersion: String,
        @Query("MaxSupportedHiVersion") maxSupportedHiVersion: String,
        @Query("LanguageCode") languageCode: String,
        @Query("CountryCode") countryCode: String,
        @Query("Distributor") distributor: String,
        @Query("Brand") brand: String,
        @Query("PrivateLabel") privateLabel: String,
        @Header("testingKey") testingKey: String? = null,
        @Tag logging: LoggingContext? = null,
    ): Response<ApiResponseResult<FirmwareUpdateAvailability>>

    /**
     * The body is serialized by the Gson instance built in `create`, so its field names are kept
     * as declared.
     */
    @POST("fitting-processing/firmwareupdate")
    suspend fun triggerNewFirmwareDownload(
        @Body body: CurrentFirmwareData,
        @Tag logging: LoggingContext? = null
    ): Response<ApiResponseResult<NewFirmwareUpdateData>>

    /**
     * Retrofit URL-encodes both path values before putting them into the template.
     */
    @GET("fitting-processing/firmwareupdate/{privateLabel}/{firmwareUpdateId}")
    suspend fun downloadFirmWare(
        @Path("privateLabel") privateLabel: String,
        @Path("firmwareUpdateId") firmwareUpdateId: String,
        @Tag logging: LoggingContext? = null
    ): Response<ApiResponseResult<NewFirmwareUpdateData>>

    companion object {
        private const val TAG = "FirmwareUpdateApi:"

        // Only the connect timeout is raised; read and write timeouts stay at OkHttp's defaults.
        private val CONNECT_TIMEOUT: Duration = Duration.ofMinutes(1)

        fun create(
            backendConfiguration: UpdateConfiguration.BackendConfiguration,
            logService: PrivacyLogger,
        ): FirmwareUpdateApi {
            // Retrofit rejects a base URL that does not end in "/", so `baseEndpoint` must end
            // with one.
            val baseUrl = backendConfiguration.baseEndpoint.toString()
            val apiKey = backendConfiguration.apiKey
            val userAgent = backendConfiguration.userAgent

            val logging = FirmwareUpdateLoggingInterceptor(logService)
            val authentication = AuthInterceptor(backendConfiguration.authToken, apiKey, userAgent)

            // Interceptors run in the order they are added, so authentication headers are set
            // before the logging interceptor sees the request. The authenticator uses the same
            // token callback but only runs after a 401, and `.cache(null)` stops responses from
            // being served from a disk cache.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT)
                .authenticator(
                    FirmwareUpdateAuthenticator(
                        backendConfiguration.authToken,
                        apiKey,
                        userAgent
                    )
                )
                .addInterceptor(authentication)
                .addInterceptor(logging)
                .cache(null)
                .build()

            // `IDENTITY` keeps property names unchanged as JSON keys. Pretty printing only adds
            // whitespace to serialized request bodies.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(ApiResponseResult::class.java, ApiResponseAdapter())
                .setPrettyPrinting()
                .create()

            // Retrofit builds the interface implementation at runtime, and each suspend method
            // runs on this OkHttp client.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
                .create(FirmwareUpdateApi::class.java)
        }
    }
}
