/*
 * Defers a call to ItemMenuScreen.reopen on the stored screen until run is called.
 */
package unnamed;

public final class FrameRefresher implements Action{
	
	private ItemMenuScreen frame;
	
	FrameRefresher(ItemMenuScreen frame) {
		this.frame = frame;
	}

	public final void run() {
		ItemMenuScreen.reopen(this.frame);
	}
}
