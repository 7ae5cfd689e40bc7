package unnamed;

public final class SettingOffAction implements Action {

   SettingOffAction(ToggleMenuAction parent) {
   }

   public final void execute() {
      GameCanvas.debugSuffixFlag = false;
      char[] cs = "".toCharArray();
      cs[1] ^= 0x1c21;
      Preferences.writeByte(StringCodec.decode(cs, 32050 << 16 | 0x6b9), 0);
   }
}
