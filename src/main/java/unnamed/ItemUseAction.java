/*
 * Shows an alert, then calls Network.sendTarget with code 2 for the account id of the item
 * selected in the host owner's items array.
 */
package unnamed;

public final class ItemUseAction implements Action {

	private LoginButtonTask host;

	ItemUseAction(LoginButtonTask host) {
		this.host = host;
	}

public final void run() {
	char[] cs = "".toCharArray();
	cs[4] ^= 0x1b8a;
	GameCanvas.showAlert(StringDecoderA.decode(cs,24745 << 16 | 0x2fc1), true);

	Network.getInstance().sendTarget(
		host.owner.items[host.owner.selected].accountId, 2);
	}
}
