/*
 * Shows a fixed confirmation through GameCanvas.showConfirm, handing it a ConfirmCallback built
 * from this action and the target unit.
 */
package unnamed;

public final class ConfirmAction3 implements Action{
	
	private final GameUnit target;
	
	ConfirmAction3(MenuScreen screen, GameUnit target) {
		this.target = target;
	}
	public final void run() {
		char[] chars = "".toCharArray();
		chars[24] ^= 1146;
		GameCanvas.showConfirm(StringDecoder.decryptString(
				chars, 1425 << 16 | 0x2d7a), new ConfirmCallback(this, this.target));
	}
	}
