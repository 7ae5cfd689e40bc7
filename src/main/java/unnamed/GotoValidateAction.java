/*
 * Reads the text typed into the progress-screen input as an integer and clears the overlay. If the
 * number is outside the item's damage and price bounds, it shows a message naming those bounds.
 * Otherwise it asks for confirmation with a GotoPageAction that carries the number. Any exception,
 * including empty or non-numeric text, clears the overlay and shows a fixed message instead.
 */
package unnamed;

/**
 * Validates the entered number against the item's bounds.
 */
public final class GotoValidateAction implements Action {

  final GotoSubmitAction parent;
  /**
   * This is the item chosen in GotoSubmitAction; its damage and price fields serve as the
   * exclusive lower and upper bounds for the entered number.
   */
  private final GameUnit item;

  GotoValidateAction(
    final GotoSubmitAction parent,
    final GameUnit item
  ) {
    this.parent = parent;
    this.item = item;
  }

  public final void run() {
    try {
      int page = Integer.parseInt(
        GameCanvas.progressScreen.input.getText()
      );
      // Runs only after parsing succeeds; if parseInt throws, the catch block clears the overlay
      // instead, so both paths clear it.
      GameCanvas.clearOverlay();
      // The number is accepted only when damage < page < price, both strict. For example, with
      // damage 2 and price 10, the values 3 through 9 pass, while 2 and 10 are rejected. The page
      // < 0 test changes the result only when damage is below -1.
      if (page < 0 || page <= item.damage || page >= item.price) {
        char[] prefix = "".toCharArray();
        prefix[8] ^= 0x32fb;
        char[] middle = "".toCharArray();
        middle[7] ^= 0x7d3e;
        GameCanvas.showText(
          new StringBuffer(
            StringDecoder.decode(prefix, 20154 << 16 | 0x5247)
          ).append(item.damage)
            .append(
              StringDecoder.decode(middle, 30583 << 16 | 0x63e1)
            )
            .append(item.price)
            .toString()
        );
      } else {
        char[] prefix = "".toCharArray();
        prefix[15] ^= 0x7ea9;
        char[] middle = "".toCharArray();
        middle[7] ^= 0x1671;
        char[] suffix = "".toCharArray();
        suffix[3] ^= 0x4879;
        // The confirm text joins the item's type name with the entered number, and the same number
        // is passed to GotoPageAction.
        GameCanvas.showConfirm(
          new StringBuffer(
            StringDecoder.decode(prefix, 418 << 16 | 0x7bb4)
          ).append(this.item.getType().name)
            .append(
              StringDecoder.decode(middle, 25243 << 16 | 0x6cde)
            )
            .append(
              page
            )
            .append(
              StringDecoder.decode(suffix, 26871 << 16 | 0xe00)
            )
            .toString(),
          new GotoPageAction(
            this,
            page
          )
        );
      }
    } catch (Exception nfe) {
      // Exception is caught broadly, so a NumberFormatException from parsing ends here, and so
      // does any other failure raised inside the try block.
      GameCanvas.clearOverlay();
      char[] chars = "".toCharArray();
      chars[25] ^= 0x2ee8;
      GameCanvas.showText(
        StringDecoder.decode(chars, 17157 << 16 | 0x7a48)
      );
    }
  }
}
