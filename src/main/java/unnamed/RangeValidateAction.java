/*
 * Parses two integers from two Cursor text fields. On a parse failure, or when the first value is
 * smaller than the second, it shows a message and stops. Otherwise it asks for confirmation with a
 * ShowResultAction carrying the item and both numbers.
 */
package unnamed;

/**
 * Validates the selected range before confirming.
 */
public final class RangeValidateAction implements Action {

  private final Cursor fromField;
  private final Cursor toField;
  private final GameUnit item;

  RangeValidateAction(
    final Cursor fromField,
    final Cursor toField,
    final GameUnit item
  ) {
    this.fromField = fromField;
    this.toField = toField;
    this.item = item;
  }

  public final void run() {
    int from;
    int to;
    // Both texts are trimmed so surrounding spaces do not break parsing; an empty field still
    // throws and lands in the catch block.
    try {
      from = Integer.parseInt(this.fromField.getText().trim());
      to = Integer.parseInt(this.toField.getText().trim());
    } catch (Exception nfe) {
      char[] chars = "".toCharArray();
      chars[7] ^= 0xfed;
      GameCanvas.showText(
        StringDecoder.decode(chars, 8844 << 16 | 0x2f06)
      );
      return;
    }
    // The first value must be at least the second. From 5 and to 3 pass, equal values pass, and
    // from 3 with to 5 is rejected.
    if (from < to) {
      char[] chars = "".toCharArray();
      chars[19] ^= 0x1db5;
      GameCanvas.showText(
        StringDecoder.decode(chars, 29368 << 16 | 0x6152)
      );
      return;
    }
    int rangeFrom = from;
    int rangeTo = to;
    char[] prefix = "".toCharArray();
    prefix[20] ^= 0x2f61;
    char[] suffix = "".toCharArray();
    suffix[6] ^= 0x5526;
    // The confirm text uses the trimmed raw text of the first field, not the parsed value, so an
    // entry like 007 appears as typed.
    GameCanvas.showConfirm(
      new StringBuffer(
        StringDecoder.decode(prefix, 8163 << 16 | 0x480b)
      ).append(this.fromField.getText().trim())
        .append(
          StringDecoder.decode(suffix, 25056 << 16 | 0x28fb)
        )
        .toString(),
      new ShowResultAction(
        this,
        this.item,
        rangeFrom,
        rangeTo
      )
    );
  }
}
