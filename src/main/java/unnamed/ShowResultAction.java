/*
 * Sends a network message with first argument 0, the item's level and the from and to range, in
 * that order. It then runs the action of the modal screen singleton's third item directly and
 * shows a text notice. The notice appears after both the send and that action have returned.
 */
package unnamed;

/**
 * Sends the chosen range and shows a notice.
 */
public final class ShowResultAction implements Action {

  private final GameUnit item;
  private final int from;
  private final int to;

  ShowResultAction(
    final RangeValidateAction parent,
    final GameUnit item,
    final int from,
    final int to
  ) {
    this.item = item;
    this.from = from;
    this.to = to;
  }

  public final void run() {
    Network.getInstance().send(
      0,
      this.item.level,
      this.from,
      this.to
    );
    ModalScreen
      .getInstance()
      .thirdItem.action.run();
    char[] chars = "".toCharArray();
    chars[13] ^= 0x7557;
    GameCanvas.showText(
      AesKeyWorker.decryptString(chars, 29974 << 16 | 0x7b39)
    );
  }
}
