/*
 * Checks that the panel's equipped queue holds at least three entries and shows a text message if
 * it does not. Otherwise it builds a confirmation text around a formatted count and shows a
 * confirm dialog. The accept action is ClearQueueAction, which reaches the queue through the
 * package-visible panel field.
 */
package unnamed;

public final class ConfirmSendAction implements Action {

	final ItemMenuScreen panel;

	ConfirmSendAction(ItemMenuScreen panel) {
		this.panel = panel;
	}

public final void run() {
	// At least three queued entries are needed before sending.
	if (panel.equipped.size() < 3) {
		char[] cs = "".toCharArray();
		cs[7] ^= 0x13f8;
		GameCanvas.showText(AesKeyWorker.decryptString(
			cs,16816 << 16 | 0x4567));
		return;
	}

	char[] cs = "".toCharArray();
	cs[4] ^= 0x7449;
	StringBuffer buffer = new StringBuffer(AesKeyWorker.decryptString(
		cs,13587 << 16 | 0x40be)).append(GameCanvas.formatCount(0L));
	char[] cs1 = "".toCharArray();
	cs1[3] ^= 0x26cb;
	buffer.append(AesKeyWorker.decryptString(
		cs1,30806 << 16 | 0x5b08));

	GameCanvas.showConfirm(buffer.toString(), new ClearQueueAction(this));
	}
}
