/*
 * Plain record of an item kind. The constructor sets all three tiers to 2 when mode equals a
 * decoded constant and to 3 otherwise, and starts progress at zero. mode must be non-null, because
 * equals is called on it.
 */
package unnamed;

public final class ItemTemplate {
	
	public byte id;
	public String name;
	public String label;
	public short tierA;
	public short tierB;
	public short tierC;
	public short slot;
	public short progress;
	
	public ItemTemplate(byte kind, String name, String mode, String info, String extra, String label,
			int slot, int count) {
		this.id = kind;
		this.name = name;
		this.label = label;
		char[] chars = "".toCharArray();
		chars[0] ^= 28558;
		if (mode.equals(StringDecoder.decryptString(chars, 12242 << 16 | 0xbdb))) {
		
		this.tierA = 2;
		this.tierB = 2;
		this.tierC = 2;
		} else {
			this.tierA = 3;
			this.tierB = 3;
			this.tierC = 3;
		}
		this.slot = (short)slot;
		this.progress = 0;
		return;
	}
	
	
}
