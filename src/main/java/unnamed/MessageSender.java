/*
 * Shows a confirmation built from the name and description of the CatalogEntry at the host
 * screen's selected index, and passes a SendCallback that holds this action.
 */
package unnamed;

import java.util.Vector;

public final class MessageSender implements Action {
	
	final ItemMenuScreen host;
	
	private final Vector entries;
	
	MessageSender(ItemMenuScreen host, Vector entries) {
		this.host = host;
		this.entries = entries;
	}
	
	public final void run() {
		// entries must be indexed the same way as the host's selection; an out-of-range index
		// makes elementAt throw.
		CatalogEntry entry = (CatalogEntry)this.entries.elementAt(this.host.selected);
		char[] chars = ""
				.toCharArray();
		chars[5] ^= 0x7d30;
		StringBuffer message = new StringBuffer(StringDecoderA.decryptString(chars, 30430 << 16 | 0x4c2e))
				.append(entry.name);
		chars = "".toCharArray();
		chars[4] ^= 0x442b;
		message = message.append(StringDecoderA.decryptString(chars, 23441 << 16 | 0x5a02))
				.append(entry.description);
		chars = "".toCharArray();
		chars[4] ^= 0x7394;
		GameCanvas.showConfirm(message.append(StringDecoderA.decryptString(chars, 21937 << 16 | 0x580e))
				.toString(), new SendCallback(this));

	}
}
