/*
 * Sends analytics events, user properties, user ID and screen views to Firebase Analytics, gated
 * by the user's consent. initialize must run first: it stores the consent and property repository,
 * sets the collection flag, pushes the stored properties and registers two observers on them.
 * Until then, the methods that call ensureInitialized throw RuntimeException, while both logEvent
 * overloads silently drop events because isEnabled reads false. Every logEvent call adds this
 * instance's sessionUuid as the session_uuid parameter. Tracking IDs are fetched off the calling
 * thread through the dispatcher.
 */
package com.galvemex.mobileapps.analytics.impl

import android.content.Context
import android.os.Bundle

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.FirebaseApp
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.analytics.ManualScreenNameParser
import com.galvemex.mobileapps.analytics.TrackingIdReceiver
import com.galvemex.mobileapps.analytics.UserProperty
import com.galvemex.mobileapps.analytics.UserPropertyRepository
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.platformabstraction.Dispatcher
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.Operation
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.platformabstraction.UuidFactory

import java.io.IOException

class FirebaseAnalytics(private val context : Context,
                        private val platformLogger : PlatformLogger,
                        uuidFactory : UuidFactory,
                        private val dispatcher : Dispatcher) : AnalyticsLogger {
    /**
     * Built from the constructor's context, so it exists before initialize runs and is used by
     * every logging method.
     */
    private val firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
    /**
     * Generated once per instance, so every event logged by this object carries the same
     * session_uuid value.
     */
    override val sessionUuid : String = uuidFactory.generateUuid()
    override val projectId: String
        get() {
            // Throws before initialize, even though the value comes from the default FirebaseApp
            // and not from the stored fields.
            ensureInitialized()
            return FirebaseApp.getInstance().options.projectId ?: ""
        }

    private val isEnabled: Boolean
        get() {
            // A missing consent or a null opt-out flag both count as opted out, so this is true
            // only when isOptOutEnabled is exactly false.
            return !(userConsent?.isOptOutEnabled ?: true)
        }

    private var userConsentObserver : UserConsentObserver? = null
    private var userPropertyObserver : UserPropertyObserver? = null

    private var userConsent : UserConsent? = null
    private var userPropertyRepository: UserPropertyRepository? = null

    fun initialize (userConsent: UserConsent, userPropertyRepository : UserPropertyRepository) {
        this.userConsent = userConsent
        this.userPropertyRepository = userPropertyRepository

        // The fields must be assigned first, because setAnalyticsCollectionEnabled calls
        // ensureInitialized and would otherwise throw.
        setAnalyticsCollectionEnabled(!(userConsent.isOptOutEnabled ?: true))
        initializeUserProperties()
        // Observers are created only after the consent and repository are stored, since
        // registerObservers reads both fields.
        this.userConsentObserver = UserConsentObserver(this)
        this.userPropertyObserver = UserPropertyObserver(this, userPropertyRepository)
        registerObservers()
    }

    protected fun finalize() {
        // Throws if initialize never ran, so unregisterObservers is reached only on an initialized
        // instance.
        ensureInitialized()
        unregisterObservers()
    }

    override fun logEvent(event: DefinedAnalyticsEvent) {
        // This overload has no ensureInitialized check; before initialize, userConsent is null,
        // isEnabled is false and the event is dropped without any error.
        if (!isEnabled) {
            return
        }
        val parameterBundle: Bundle? = getEventParametersBundle(event)
        this.platformLogger.log(LogLevel.VERBOSE, "Analytics logging event: ${event.name}, $parameterBundle")
        this.firebaseAnalytics.logEvent(event.name, parameterBundle)
    }

    private fun getEventParametersBundle(event: DefinedAnalyticsEvent): Bundle {
        val parametersBuilder = EventParametersBuilder()
        event.addParameters(parametersBuilder)
        // Added after the event's own parameters, so a session_uuid the event set itself is
        // replaced by this instance's value.
        parametersBuilder.withString(Parameter.sessionUuid, sessionUuid)
        return parametersBuilder.build()
    }

    override fun logEvent(name: com.galvemex.mobileapps.analytics.Event, eventParametersBuilder: com.galvemex.mobileapps.analytics.EventParametersBuilder?) {
        if (!isEnabled) {
            return
        }
        // A null builder becomes an empty one, so the event still goes out carrying at least
        // session_uuid.
        val notNullEventParameterBuilder : com.galvemex.mobileapps.analytics.EventParametersBuilder = eventParametersBuilder ?: makeEventBuilder()
        notNullEventParameterBuilder.withString(Parameter.sessionUuid, sessionUuid)
        // The cast requires a builder of this package's EventParametersBuilder type, such as one
        // from makeEventBuilder; any other implementation raises ClassCastException. The caller's
        // builder is also modified, because session_uuid was added to it.
        val parameterBundle : Bundle? = (notNullEventParameterBuilder as EventParametersBuilder).build()
        platformLogger.log(LogLevel.VERBOSE, "Analytics logging event: $name, ${parameterBundle?.toString() ?: "<no parameters>"}")
        firebaseAnalytics.logEvent(name.toString(), parameterBundle)
    }

    override fun setUserProperty(name: String, value: String?) {
        ensureInitialized()
        if (!isEnabled) {
            return
        }
        // A null value clears the property in Firebase; only the log message differs between the
        // two branches.
        if (value == null) {
            platformLogger.log(LogLevel.VERBOSE, "Analytics removing property: $name")
        }
        else {
            platformLogger.log(LogLevel.VERBOSE, "Analytics setting property: $name, $value")
        }
        firebaseAnalytics.setUserProperty(name, value)
    }

    override fun setUserID(userID: String?) {
        ensureInitialized()
        if (!isEnabled) {
            return
        }
        if (userID == null) {
            platformLogger.log(LogLevel.VERBOSE, "Analytics removing user ID")
        }
        else {
            platformLogger.log(LogLevel.VERBOSE, "Analytics setting userID: $userID")
        }
        firebaseAnalytics.setUserId(userID)
    }

    /**
     * screenObject only appears in the log message and is not sent to Firebase.
     */
    override fun setCurrentScreen(screenObject: Any, screenName: ManualScreenName?, screenClassOverride: String?) {
        ensureInitialized()
        if (!isEnabled) {
            return
        }
        val screenNameString: String? = screenName?.let { ManualScreenNameParser.toString(it) }

        platformLogger.log(
            LogLevel.VERBOSE,
            "Analytics setting current screen: $screenObject, screenName = ${screenNameString
                ?: "NULL"}, screenClassOverride = ${screenClassOverride ?: "NULL"}"
        )

        // The screen view goes out as a plain screen_view event with screen_name and screen_class,
        // which may be null, and with no session_uuid.
        val eventParametersBundle = Bundle()
        eventParametersBundle.putString("screen_name", screenNameString)
        eventParametersBundle.putString("screen_class", screenClassOverride)
        firebaseAnalytics.logEvent("screen_view", eventParametersBundle)
    }

    override fun makeEventBuilder(): com.galvemex.mobileapps.analytics.EventParametersBuilder = EventParametersBuilder()

    override fun resetAnalyticsData() {
        // Unlike the other methods, this neither checks initialization nor consent.
        firebaseAnalytics.resetAnalyticsData()
    }

    override fun getTrackingIdAsync(trackingIdReceiver: TrackingIdReceiver) {
        dispatcher.dispatch(object:Operation(){
            override fun execute() {
                try {
                    // A null advertising ID makes the non-null assertion throw
                    // NullPointerException, which is caught below, so the receiver is not called.
                    val trackingID = AdvertisingIdClient.getAdvertisingIdInfo(context).id!!
                    trackingIdReceiver.receive(trackingID)
                }
                catch (exception : IOException) {
                    platformLogger.log(LogLevel.ERROR, exception.toString())
                }
                catch (exception : IllegalStateException) {
                    platformLogger.log(LogLevel.ERROR, exception.toString())
                }
                catch (exception : NullPointerException) {
                    platformLogger.log(LogLevel.ERROR, exception.toString())
                }
                catch (exception : GooglePlayServicesNotAvailableException) {
                    platformLogger.log(LogLevel.ERROR, exception.toString())
                    // Only the two Play Services exceptions give the receiver a value, the literal
                    // "android_id". After IO, state or null errors the receiver is never called.
                    trackingIdReceiver.receive("android_id")
                }
                catch (exception : GooglePlayServicesRepairableException) {
                    platformLogger.log(LogLevel.ERROR, exception.toString())
                    trackingIdReceiver.receive("android_id")
                }
            }
        })
    }

    fun setAnalyticsCollectionEnabled(enabled : Boolean) {
        ensureInitialized()
        // Turning collection on also re-pushes every stored user property, so Firebase has them
        // once collection resumes.
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        if (enabled) {
            this.initializeUserProperties()
        }
    }

    private fun registerObservers() {
        userConsent?.registerObserver(userConsentObserver)
        userPropertyRepository?.registerObserver(userPropertyObserver)
    }

    private fun unregisterObservers() {
        userConsent?.unregisterObserver(userConsentObserver)
        userPropertyRepository?.unregisterObserver(userPropertyObserver)
    }

    private fun initializeUserProperties() {
        // A missing repository gives an empty list, so nothing is sent; each property goes through
        // setUserProperty and its consent check.
        val userProperties : ArrayList<UserProperty> = userPropertyRepository?.getUserProperties() ?: ArrayList()
        for (userProperty in userProperties) {
            setUserProperty(userProperty.name, userProperty.value)
        }
    }

    private fun ensureInitialized() {
        if (userConsent == null) {
            throw RuntimeException("UserConsent must not be null")
        }
        if (userPropertyRepository == null) {
            throw RuntimeException("UserPropertyRepository must not be null")
        }
    }
}
