/*
 * Shows an alert, then asks the network singleton to add an item with the fixed value 3 for the
 * accountId of the owner's currently selected entry.
 */
package unnamed;

public final class DetailAction implements Action
{
    private LoginButtonTask parent;

    DetailAction(final LoginButtonTask a)
    {
        parent = a;
    }

    public final void run()
    {
        final char[] message = "".toCharArray();
        message[8] ^= 0xa15;
        GameCanvas.showAlert(StringDecoderA.decode(message, 1958 << 16 | 0x3538), true);
        Network.getInstance().addItem(parent.owner.items[parent.owner.selected].accountId, 3);
    }
}
