/*
 * Keeps an in-order log of one connection's lifecycle and renders it as a JSON report. Each record
 * method appends a timestamped ConnectionStateRecord to a single list. toString then replays that
 * list: plain state records become state transitions, and offer, answer, media-intent and error
 * records become events under the latest transition. It then adds diagnostics naming the first
 * negotiation step that never happened, and serializes the result.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectionStateLedger
{
	/**
	 * Records are only ever appended, in call order, so list order is event order. toString relies
	 * on that order to work out the time between neighbouring entries.
	 */
	private ArrayList<ConnectionStateRecord> __states = new ArrayList<ConnectionStateRecord>();
	private String __connectionId;
	private String _transportConnectionId;
	/**
	 * Chooses the diagnostics branch in toString. True runs the media-intent and offer/answer
	 * checks, which apply only to WebRTC; false runs the offer/answer checks for every protocol.
	 */
	private boolean __client;
	private String __connectionType;
	private MediaProtocol __protocol;
	private String __clientId;

	/**
	 * Stored for callers in the package only; toString never writes it into the report.
	 */
	String getTransportConnectionId()
	{
		return _transportConnectionId;
	}

	/**
	 * Protocol and connection type are read only when toString builds diagnostics.
	 */
	public ConnectionStateLedger(String connectionId, boolean client, String connectionType, String clientId, MediaProtocol protocol)
	{
		__connectionId = connectionId;
		__client = client;
		__connectionType = connectionType;
		__protocol = protocol;
		__clientId = clientId;

		// Starting with a plain state record means the first entry in the list is always a
		// transition. Any event recorded later therefore has a transition to attach to in
		// toString.
		recordConnectionState(ConnectionState.New);
	}

	/**
	 * A rolled-back answer leaves no trace at all, so it neither adds an event nor counts towards
	 * the answer diagnostics.
	 */
	public void recordAnswer(ConnectionState connectionState, boolean sent, boolean rolledBack)
	{
		if (rolledBack)
			return;
		ConnectionStateRecord record = new ConnectionStateRecord();
		record.setState(connectionState);
		record.setAnswer(true);
		record.setSent(sent);
		record.setDateTime(DateExtensions.getUtcNow());
		record.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		__states.add(record);
	}

	/**
	 * This record has none of the offer, answer or media-intent flags and no error text, so
	 * toString turns it into a new state transition.
	 */
	public void recordConnectionState(ConnectionState connectionState)
	{
		ConnectionStateRecord record = new ConnectionStateRecord();
		record.setState(connectionState);
		record.setDateTime(DateExtensions.getUtcNow());
		record.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		__states.add(record);
	}

	/**
	 * If the error text is null or empty, toString treats the record as a plain state transition
	 * rather than an error event.
	 */
	public void recordError(ConnectionState connectionState, String error)
	{
		ConnectionStateRecord record = new ConnectionStateRecord();
		record.setState(connectionState);
		record.setError(error);
		record.setDateTime(DateExtensions.getUtcNow());
		record.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		__states.add(record);
	}

	/**
	 * The sent flag decides whether this counts as an intent sent or a response received in the
	 * client WebRTC diagnostics.
	 */
	public void recordMediaIntent(ConnectionState connectionState, boolean sent)
	{
		ConnectionStateRecord record = new ConnectionStateRecord();
		record.setState(connectionState);
		record.setMediaIntent(true);
		record.setSent(sent);
		record.setDateTime(DateExtensions.getUtcNow());
		record.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		__states.add(record);
	}

	/**
	 * Same as recordAnswer: a rolled-back offer is dropped before any record is built.
	 */
	public void recordOffer(ConnectionState connectionState, boolean sent, boolean rolledBack)
	{
		if (rolledBack)
			return;
		ConnectionStateRecord record = new ConnectionStateRecord();
		record.setState(connectionState);
		record.setOffer(true);
		record.setSent(sent);
		record.setDateTime(DateExtensions.getUtcNow());
		record.setTimeStamp(ManagedStopwatch.getTimestampMillis());
		__states.add(record);
	}

	void setTransportConnectionId(String transportConnectionId)
	{
		_transportConnectionId = transportConnectionId;
	}

	@Override
	public String toString() 
	{
		boolean hasSdpAnswer = false;
		boolean hasSdpOffer = false;
		boolean hasMediaIntentSent = false;
		boolean hasMediaIntentReceived = false;

		// The loop reads this array copy, so the index arithmetic stays consistent for the length
		// it started with.
		ConnectionStateRecord[] records = __states.toArray(new ConnectionStateRecord[0]);
		// Empty output is a bare "{}" without connectionId or clientId.
		if (ArrayExtensions.getLength(records) == 0)
			return "{}";
		ConnectionStateJson o = new ConnectionStateJson();
		o.setConnectionId(__connectionId);
		o.setClientId(__clientId);
		StateTransition lastTransition = null;
		long totalElapsedTime = 0L;
		for (int i = 0; i < ArrayExtensions.getLength(records); i++)
		{
			ConnectionStateRecord record = records[i];

			// This is measured against the previous record of any kind, event or transition. For
			// example, stamps 1000, 1250 and 1400 give incremental times 0, 250 and 150 and totals
			// 0, 250 and 400.
			long incrementalTime = 0L;
			if (i > 0)
			{
				incrementalTime = record.getTimeStamp() - records[i - 1].getTimeStamp();
				totalElapsedTime += incrementalTime;
			}

			// The flags are checked in order, so a record with several flags counts only once.
			// Media intent wins over offer, and offer wins over answer.
			if (record.getMediaIntent())
			{
				if (record.getSent())
					hasMediaIntentSent = true;
				else
					hasMediaIntentReceived = true;					
			}
			else if (record.getOffer())
				hasSdpOffer = true;
			else if (record.getAnswer())
				hasSdpAnswer = true;				

			// Offer, answer, media-intent and non-empty error records become events. Everything
			// else opens a new transition.
			if (record.getMediaIntent() || record.getOffer() || record.getAnswer() || !StringExtensions.isNullOrEmpty(record.getError()))
			{
				// An event seen before any transition is skipped. This cannot happen after the
				// constructor's New record, which is always the first entry.
				if (lastTransition != null)
				{
					String eventType = "Error";
					if (record.getMediaIntent())
						eventType = "Media_Intent";
					else if (record.getOffer())
						eventType = "SDP_Offer";
					else if (record.getAnswer())
						eventType = "SDP_Answer";

					StateTransitionEvent event = new StateTransitionEvent();
					// For example, an offer that was sent yields "SDP_Offer_Sent", and an error
					// yields "Error_" plus the record's sent state.
					event.setType(StringExtensions.concat(eventType, "_", record.getSent() ? "Sent" : "Received"));
					event.setTimestamp(Iso8601Timestamp.dateTimeToIso8601(record.getDateTime()));
					event.setIncrementalTime(incrementalTime);
					event.setTotalElapsedTime(totalElapsedTime);
					lastTransition.addEvent(event);
				}
			}
			else
			{
				// Later events attach to this transition until the next plain state record
				// replaces it.
				StateTransition transition = new StateTransition();
				transition.setState(record.getConnectionStateString());
				transition.setTimestamp(Iso8601Timestamp.dateTimeToIso8601(record.getDateTime()));
				transition.setIncrementalTime(incrementalTime);
				transition.setTotalElapsedTime(totalElapsedTime);
				o.addStateTransition(transition);

				lastTransition = transition;
			}
		}

		// check if successful
		if (__client)
		{
			// The checks run in negotiation order and stop at the first gap, so at most one
			// diagnostic is added. For example, if an intent was sent and answered but no offer
			// exists, only the offer message appears. A client on a non-WebRTC protocol gets no
			// diagnostics.
			if (Global.equals(__protocol, MediaProtocol.WebRTC))
			{
				if (!hasMediaIntentSent)
					o.addDiagnostic("Media Intent was never sent. Connection could not be established.");
				else if (!hasMediaIntentReceived)
					o.addDiagnostic("Media Intent response was never received. Connection could not be established.");
				else if (!hasSdpOffer)
				{
					if (Global.equals(__connectionType, ConnectionType.getPeer()))
						o.addDiagnostic("No SDP Offer sent or received. Connection could not be established.");
					else
						o.addDiagnostic("No SDP Offer sent. Connection could not be established.");						
				}
				else if (!hasSdpAnswer)
				{
					if (Global.equals(__connectionType, ConnectionType.getPeer()))
						o.addDiagnostic("No SDP Answer sent or received. Connection could not be established.");
					else 
						o.addDiagnostic("No SDP Answer received. Connection could not be established.");						
				}
			}
		}
		else
		{
			// On the non-client side, the protocol is ignored and only offer, then answer, are
			// checked.
			if (!hasSdpOffer)
				o.addDiagnostic("No SDP Offer received. Connection could not be established.");
			else if (!hasSdpAnswer)
				o.addDiagnostic("No SDP Answer generated. Connection could not be established.");
		}

		o.completeDiagnostics();

		// The JSON is assembled by hand through nested callbacks: the report, then each
		// transition, then each event. Each callback fills a map of already-serialized values.
		return JsonSerializer.serializeObject(o, new IAction2<ConnectionStateJson, HashMap<String, String>>()
		{
			@Override
			public void invoke(final ConnectionStateJson o, HashMap<String, String> _map)
			{
				HashMapExtensions.set(HashMapExtensions.getItem(_map), "connectionId", JsonSerializer.serializeString(o.getConnectionId()));
				HashMapExtensions.set(HashMapExtensions.getItem(_map), "clientId", JsonSerializer.serializeString(o.getClientId()));

				final ArrayList<String> stateTransitionItems = new ArrayList<String>();
				for (final StateTransition item_0 : o.getStateTransitions())
					stateTransitionItems.add(JsonSerializer.serializeObject(item_0, new IAction2<StateTransition, HashMap<String, String>>()
					{
						@Override
						public void invoke(final StateTransition item_0, HashMap<String, String> _map)
						{
							HashMapExtensions.set(HashMapExtensions.getItem(_map), "state", JsonSerializer.serializeString(item_0.getState()));
							HashMapExtensions.set(HashMapExtensions.getItem(_map), "timestamp", JsonSerializer.serializeString(item_0.getTimestamp()));
							HashMapExtensions.set(HashMapExtensions.getItem(_map), "incrementalTime", JsonSerializer.serializeLong(new NullableLong(item_0.getIncrementalTime())));
							HashMapExtensions.set(HashMapExtensions.getItem(_map), "totalElapsedTime", JsonSerializer.serializeLong(new NullableLong(item_0.getTotalElapsedTime())));

							final ArrayList<String> eventItems = new ArrayList<String>();
							for (final StateTransitionEvent item_1 : item_0.getEvents())
								eventItems.add(JsonSerializer.serializeObject(item_1, new IAction2<StateTransitionEvent, HashMap<String, String>>()
								{
									@Override
									public void invoke(final StateTransitionEvent item_1, HashMap<String, String> _map)
									{
										HashMapExtensions.set(HashMapExtensions.getItem(_map), "type", JsonSerializer.serializeString(item_1.getType()));
										HashMapExtensions.set(HashMapExtensions.getItem(_map), "timestamp", JsonSerializer.serializeString(item_1.getTimestamp()));
										HashMapExtensions.set(HashMapExtensions.getItem(_map), "incrementalTime", JsonSerializer.serializeLong(new NullableLong(item_1.getIncrementalTime())));
										HashMapExtensions.set(HashMapExtensions.getItem(_map), "totalElapsedTime", JsonSerializer.serializeLong(new NullableLong(item_1.getTotalElapsedTime())));
									}
								}));
							// The "events" key is left out entirely when a transition has no
							// events, rather than written as an empty array.
							if (ArrayListExtensions.getCount(eventItems) > 0)
								HashMapExtensions.set(HashMapExtensions.getItem(_map), "events", JsonSerializer.serializeRawArray(eventItems.toArray(new String[0])));
						}
					}));
				// As with events, "stateTransitions" appears only when at least one transition
				// exists.
				if (ArrayListExtensions.getCount(stateTransitionItems) > 0)
					HashMapExtensions.set(HashMapExtensions.getItem(_map), "stateTransitions", JsonSerializer.serializeRawArray(stateTransitionItems.toArray(new String[0])));

				// The null check matters because diagnostics may be unset when none were added.
				if (o.getDiagnostics() != null && ArrayExtensions.getLength(o.getDiagnostics()) > 0)
					HashMapExtensions.set(HashMapExtensions.getItem(_map), "diagnostics", JsonSerializer.serializeStringArray(o.getDiagnostics()));
			}
		});
	}
}
