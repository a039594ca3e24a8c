/*
 * Immutable event data carrying the backoff value passed in by whoever raises it.
 */
package fm.liveswitch;

public class NoWebSocketMediaServersAvailableEventArgs {
	private int _backoff;
	
	public int getBackoff() {
		return _backoff;
	}

	
	public NoWebSocketMediaServersAvailableEventArgs(int backoff) {
		setBackoff(backoff);
	}

	
	private void setBackoff(int value) {
		_backoff = value;
	}
}
