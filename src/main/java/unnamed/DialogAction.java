/*
 * Opens a choice dialog that lists owner.names; the confirm and cancel handlers are each given
 * this action.
 */
package unnamed;

public final class DialogAction implements Action{
	final ItemBoardScreen owner;
	DialogAction(ItemBoardScreen owner) {
		this.owner=owner;
	}

	public final void run() {
  char [] temp = "".toCharArray();
  temp[25]^=0x40ba;
		GameCanvas.showChoiceDialog(StringDecoder.decode(temp, 17202 << 16 | 0x4098), owner.names, new ConfirmHandler(this), new CancelHandler(this));
	}
}
