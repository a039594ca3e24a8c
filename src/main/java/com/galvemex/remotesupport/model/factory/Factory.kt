/*
 * Builds and holds one process-wide set of model objects, created from managers the caller
 * supplies, plus a single shared RSConfiguration. The caller passes every manager and two optional
 * privacy loggers to set. That method attaches the loggers first and then builds each model in
 * dependency order, so every constructor gets collaborators that already exist. The results are
 * exposed as nullable static properties that can only be written inside the companion. They stay
 * null until set runs, and each later call replaces all of them with new instances, while
 * configuration remains the same object.
 */
package com.galvemex.remotesupport.model.factory

import com.galvemex.remotesupport.common.logging.Manager
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.manager.conference.ConferenceManager
import com.galvemex.remotesupport.manager.connection.ConnectionManager
import com.galvemex.remotesupport.manager.fitting.FittingManager
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.presence.PresenceManager
import com.galvemex.remotesupport.manager.scan.ScanManager
import com.galvemex.remotesupport.model.authentication.RSAuthentication
import com.galvemex.remotesupport.model.conference.Conference
import com.galvemex.remotesupport.model.configuration.RSConfiguration
import com.galvemex.remotesupport.model.connection.Connection
import com.galvemex.remotesupport.model.fitting.Fitting
import com.galvemex.remotesupport.model.fitting.FittingClient
import com.galvemex.remotesupport.model.fitting.FittingMediator
import com.galvemex.remotesupport.model.monitoring.RendezvousId
import com.galvemex.remotesupport.model.pairing.Pairing
import com.galvemex.remotesupport.model.presence.Presence
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportService
import com.galvemex.remotesupport.model.room.Room
import com.galvemex.remotesupport.model.scan.Scan
import com.galvemex.remotesupport.model.session.Session

class Factory private constructor() {
    companion object {
        /**
         * Created once with the companion. This same instance goes to Scan, Presence and
         * Conference, so those models see the same parameters.
         */
        @JvmStatic
        val configuration = RSConfiguration()

        @JvmStatic
        fun set(conferenceManager: ConferenceManager,
                connectionManager: ConnectionManager,
                fittingManager: FittingManager,
                monitoringManager: MonitoringManager,
                pairingManager: PairingManager,
                presenceManager: PresenceManager,
                scanManager: ScanManager,
                modelPrivacyLogger: PrivacyLogger?,
                managerPrivacyLogger: PrivacyLogger?) {

            // attach provided privacy-logger for logging
            modelPrivacyLogger?.let {
                // When a logger is null, the existing logging facility is left as it is and is not
                // cleared.
                Model.Log.setLoggingFacility(it)
            }
            managerPrivacyLogger?.let {
                Manager.Log.setLoggingFacility(it)
            }

            // The order matters: presence takes authentication, room takes presence, conference
            // takes room, and connection takes pairing. Each one must be assigned before the line
            // that uses it.
            scan = Scan(scanManager, configuration)
            pairing = Pairing(pairingManager)
            authentication = RSAuthentication()
            presence = Presence(presenceManager, authentication, configuration)
            room = Room(presence)
            conference = Conference(conferenceManager, room, configuration)
            connection = Connection(connectionManager, pairing)
            rendezvousId = RendezvousId(monitoringManager)

            // The mediator is built from connection and fittingClient, then passed to both fitting
            // and session, so it has to come first.
            fittingClient = FittingClient(fittingManager, room)
            fittingMediator = FittingMediator(connection, fittingClient)
            fitting = Fitting(fittingManager, fittingMediator, room)
            session = Session(fittingMediator, fitting)
            // These !! assertions cannot throw here, because each of these properties was assigned
            // a new instance earlier in this call.
            remoteSupportService = RemoteSupportService(authentication!!, room!!, conference!!, fitting!!)
        }

        /**
         * Reads return null until set has run. JvmStatic lets Java code reach each property as a
         * static accessor on Factory.
         */
        @JvmStatic
        var conference: Conference? = null
            private set
        @JvmStatic
        var connection: Connection? = null
            private set
        @JvmStatic
        var fitting: Fitting? = null
            private set
        @JvmStatic
        var pairing: Pairing? = null
            private set
        @JvmStatic
        var presence: Presence? = null
            private set
        @JvmStatic
        var rendezvousId: RendezvousId? = null
            private set
        @JvmStatic
        var room: Room? = null
            private set
        @JvmStatic
        var scan: Scan? = null
            private set
        @JvmStatic
        var authentication: RSAuthentication? = null
            private set
        @JvmStatic
        var session: Session? = null
            private set
        @JvmStatic
        var remoteSupportService: RemoteSupportService? = null
            private set

        /**
         * These have no public accessor and are reached only through the models built from them in
         * set.
         */
        private var fittingClient: FittingClient? = null
        private var fittingMediator: FittingMediator? = null
    }
}
