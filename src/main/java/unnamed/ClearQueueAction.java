/*
 * Accepting the send passes the owner panel's equipped list to Network.sendList with code 1, shows
 * an alert, and then empties that list.
 */
package unnamed;

public final class ClearQueueAction implements Action {

	private ConfirmSendAction owner;

	ClearQueueAction(ConfirmSendAction owner) {
		this.owner = owner;
	}

public final void run() {
	Network.getInstance().sendList(1, owner.panel.equipped);
	char[] cs = "".toCharArray();
	cs[5] ^= 0x3c73;
	GameCanvas.showAlert(StringDecoder.decode(
		cs,20525 << 16 | 0x1169), false);
	owner.panel.equipped.removeAllElements();
	}
}
