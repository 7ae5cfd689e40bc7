package unnamed;

public final class SettingOnAction implements Action {

   SettingOnAction(ToggleMenuAction parent) {
   }

   public final void execute() {
      GameCanvas.debugSuffixFlag = true;
      char[] cs = "".toCharArray();
      cs[3] ^= 0x1cde;
      Preferences.writeByte(TextCodec.decode(cs, 8455 << 16 | 0x430c), 1);
   }
}
