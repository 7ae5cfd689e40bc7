/*
 * Reads the number typed into the progress screen's input field, clears the overlay and checks the
 * number against the item's damage and price bounds. An accepted amount leads to a confirmation
 * dialog built from fixed texts, the item type's name and the amount, and the quantity confirm
 * action receives that amount. A rejected amount shows a text naming both bounds. Parse failures
 * are caught, the overlay is cleared and a fixed message is shown.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

/**
 * Validates the entered amount and asks the user for confirmation.
 */
public final class QuantityInputHandler implements Action
{
    final ItemQuantityPrompt parent;
    private final GameUnit item;

    QuantityInputHandler(final ItemQuantityPrompt a, final GameUnit b)
    {
        parent = a;
        item = b;
    }

    public final void run()
    {
        try
        {
            final String input = GameCanvas.progressScreen.input.getText();
            // Non-numeric or empty input throws NumberFormatException here, which skips the
            // clearOverlay call in the try block and goes to the catch.
            final int amount = Integer.parseInt(input);
            GameCanvas.clearOverlay();
            // The amount must lie strictly between damage and price and must not be negative:
            // damage 3 and price 8 accept only 4 through 7.
            if (amount >= 0 && amount > item.damage && amount < item.price)
            {
                final char[] prefix = "".toCharArray();
                prefix[0] ^= 0x5144;
                final StringBuffer buffer = new StringBuffer(CipherThread.decryptString(prefix, 16312 << 16 | 0x1642)).append(item.getType().name);
                final char[] infix = "".toCharArray();
                infix[6] ^= 0x3453;
                final StringBuffer withAmount = buffer.append(CipherThread.decryptString(infix, 3686 << 16 | 0x47)).append(amount);
                final char[] suffix = "".toCharArray();
                suffix[3] ^= 0x65ef;
                // The validated amount travels to the confirm action, so the input field is not
                // read again on confirmation.
                GameCanvas.showConfirm(withAmount.append(CipherThread.decryptString(suffix, 31762 << 16 | 0x6d2b)).toString(), new QuantityConfirmAction(this, amount));
            }
            else
            {
                final char[] prefix = "".toCharArray();
                prefix[9] ^= 0x6fbd;
                // The rejection text lists the lower limit (damage) and then the upper limit
                // (price).
                final StringBuffer buffer = new StringBuffer(CipherThread.decryptString(prefix, 5742 << 16 | 0x6eaf)).append(item.damage);
                final char[] infix = "".toCharArray();
                infix[4] ^= 0x7d9b;
                GameCanvas.showText(buffer.append(CipherThread.decryptString(infix, 16030 << 16 | 0x1fff)).append(item.price).toString());
            }
        } catch (final Exception e)
        {
            // The catch clears the overlay itself because the clearOverlay call in the try was
            // skipped.
            GameCanvas.clearOverlay();
            final char[] message = "".toCharArray();
            message[0] ^= 0x48eb;
            GameCanvas.showText(CipherThread.decryptString(message, 28694 << 16 | 0x34cd));
        }
    }
}
