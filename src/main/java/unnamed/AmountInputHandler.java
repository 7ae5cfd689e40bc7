/*
 * Reads the number typed into the progress screen's input field, clears the overlay and checks the
 * number against the item's damage and price bounds. An accepted amount is built into a
 * confirmation text, and the confirm action receives that amount. A rejected amount shows a text
 * naming both bounds. A parse failure goes to the catch block, which clears the overlay and shows
 * a fixed message.
 */
package unnamed;

/**
 * Validates the entered amount for the item and asks the user for
 * confirmation.
 */
public final class AmountInputHandler implements Action
{
    final ShowConfirmAction parent;
    private final GameUnit item;

    AmountInputHandler(final ShowConfirmAction a, final GameUnit b)
    {
        parent = a;
        item = b;
    }

    public final void run()
    {
        try
        {
            final String input = GameCanvas.progressScreen.input.getText();
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text such as
            // "12a", so control jumps to the catch block before the clearOverlay call below runs.
            final int amount = Integer.parseInt(input);
            GameCanvas.clearOverlay();
            // Both limits are exclusive and the amount must also be non-negative: with damage 10
            // and price 50, the values 11 through 49 pass while 10 and 50 fail, and when price is
            // at most damage + 1 no value passes.
            if (amount >= 0 && amount > item.damage && amount < item.price)
            {
                final char[] prefix = "".toCharArray();
                prefix[5] ^= 0x3edd;
                // The confirmation text is joined in this order: a fixed prefix, the item type's
                // name, a fixed infix, the amount and a fixed suffix.
                final StringBuffer buffer = new StringBuffer(StringDecoder.decode(prefix, 21567 << 16 | 0x3daa));
                final StringBuffer withName = buffer.append(item.getType().name);
                final char[] infix = "".toCharArray();
                infix[8] ^= 0x6432;
                final StringBuffer withInfix = withName.append(StringDecoder.decode(infix, 8650 << 16 | 0x6fe7));
                final StringBuffer withAmount = withInfix.append(amount);
                final char[] suffix = "".toCharArray();
                suffix[4] ^= 0x3203;
                final StringBuffer withSuffix = withAmount.append(StringDecoder.decode(suffix, 10503 << 16 | 0x7ce2));
                final String message = withSuffix.toString();
                // The validated amount is passed straight to the confirm action, so the input
                // field is not parsed again when the user confirms.
                GameCanvas.showConfirm(message,
                        new AmountConfirmAction(this, amount));
            } else
            {
                final char[] prefix = "".toCharArray();
                prefix[1] ^= 0x5ea1;
                // The rejection text gives the lower bound (damage) first and the upper bound
                // (price) second, the same two limits tested above.
                final StringBuffer buffer = new StringBuffer(StringDecoder.decode(prefix, 1328 << 16 | 0x51db)).append(item.damage);
                final char[] infix = "".toCharArray();
                infix[4] ^= 0x2b33;
                GameCanvas
                        .showText(buffer.append(StringDecoder.decode(infix, 18821 << 16 | 0x29d4)).append(item.price)
                                          .toString());
            }
        } catch (final Exception e)
        {
            // The overlay is cleared here as well because a parse failure skips the clearOverlay
            // call in the try block.
            GameCanvas.clearOverlay();
            final char[] message = "".toCharArray();
            message[5] ^= 0x4455;
            GameCanvas.showText(StringDecoder.decode(message, 11888 << 16 | 0x7127));
        }
    }
}
