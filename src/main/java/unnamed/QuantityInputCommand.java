/*
 * Reads a number from the progress screen's input field and passes it as the quantity to
 * confirmPlacement, along with the stored unit and amount.
 */
package unnamed;

public final class QuantityInputCommand implements Action {
    private MenuScreen owner;
    private final GameUnit item;
    private final short amount;

    QuantityInputCommand(MenuScreen mscreen, GameUnit unit, short amount) {
        this.owner = mscreen;
        this.item = unit;
        this.amount = amount;
    }

    public final void run() {
        try {
            String text;
            // Empty text or a negative number returns quietly. Text that parseInt rejects, or any
            // exception thrown by confirmPlacement, shows an error message instead.
            if((text = GameCanvas.progressScreen.input.getText()).equals("")) {
                return;
            }

            int quantity;
            if((quantity = Integer.parseInt(text)) < 0) {
                return;
            }

            this.owner.confirmPlacement(this.item, this.amount, quantity, true);
        } catch (Exception e) {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x66ac;
            GameCanvas.showText(AesKeyWorker.decryptString(cs, 9048 << 16 | 0x7437));
        }

    }
}
