/*
 * Builds a confirmation message around ItemMenuScreen.notice and shows it in a two-choice dialog
 * whose yes and no actions each receive this action.
 */
package unnamed;

public final class ExitAction2 implements Action
{ final ItemMenuScreen owner;

  ExitAction2(ItemMenuScreen owner)
  { this.owner = owner;
  }

  public final void run()
  { char[] cs = "".toCharArray();
    cs[7] ^= 0x69d3;
    StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 22361 << 16 | 0x749a)).append(ItemMenuScreen.notice);
    char[] cs1 = "".toCharArray();
    cs1[9] ^= 0x5a8e;
    GameCanvas.showOptionsDialog(buffer
            .append(StringDecoder.decode(cs1, 27977 << 16 | 0x1a5b))
            .toString(), new ExitYesAction(this), new ExitNoAction(this));
  }
}
