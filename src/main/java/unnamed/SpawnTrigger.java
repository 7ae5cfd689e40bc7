package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class SpawnTrigger extends AnimationBase {
  private boolean useAltVariant;
  private Vector targets;

  public SpawnTrigger(boolean useAltVariant) { this.useAltVariant = useAltVariant; }
  
  public final void onAttach(Building building) {}
  public final void addItems(Vector items) { targets = items; }
  
  public final void removeItems(Vector items) {
    targets = items;
  }
  
  public final void resetState(Unit unit)
  {
    unit.state2 = 4;
    if (unit.phase == 16) {
      unit.level = (unit.phase = 0);
      unit.frameIndex = 0;
    } else if ((unit.phase >= 14) && (unit.phase < 16)) {
      unit.state2 = 5;
      unit.frameIndex = 7;
    } else if ((unit.phase == 13) || (unit.phase == 12)) {
      unit.state2 = 5;
      unit.frameIndex = 6;
    } else if ((unit.phase == 11) || (unit.phase == 10)) {
      unit.state2 = 4;
      unit.frameIndex = 5;
    } else {
      unit.state2 = 4;
      unit.frameIndex = 4;
    }
    
    if (unit.phase == 9) {
      if (targets != null) {
        if (!useAltVariant) {
          if (unit.amount == 0) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x5c76;
            GameCanvas.mainMenu.addFloatingText(CipherThread.decryptString(cs, 12133 << 16 | 0x5204), 0, unit.anchor.posX, unit.anchor.posY - 15, 1, -2);
          }
          for (int i = 0; i < targets.size(); i++) {
            Sprite target = (Sprite)targets.elementAt(i);
            
            SpawnEffect effect = new SpawnEffect(unit.posX + AnimationBase.tableD[unit.width], unit.posY + AnimationBase.tableE[unit.width], unit, target, (byte)3);
            if ((unit.amount != 0) && (unit.amount != 2000000))
            {
              char[] cs = "".toCharArray();
              cs[0] ^= 0x6db3;
              effect.texts[0] = new StringBuffer(CipherThread.decryptString(cs, 5532 << 16 | 0x6d23)).append(unit.amount).toString(); }
            if ((unit.labelIndex != 0) && (unit.labelIndex < MessageEntry.messages.length))
              effect.texts[1] = MessageEntry.messages[unit.labelIndex];
            EffectLayer.effects.addElement(effect);
          }
        }
        else { for (int i = 0; i < targets.size(); i++) {
            Sprite target = (Sprite)targets.elementAt(i);
            FloatText floatText = new FloatText(unit.posX, unit.posY + 30, target, 0, true);
            if ((unit.amount != 0) && (unit.amount != 2000000))
            {
              char[] cs = "".toCharArray();
              cs[0] ^= 0x5a37;
              floatText.texts[0] = new StringBuffer(CipherThread.decryptString(cs, 26271 << 16 | 0x4b60)).append(unit.amount).toString(); }
            if (unit.labelIndex != 0)
              floatText.texts[1] = MessageEntry.messages[unit.labelIndex];
            EffectLayer.effects.addElement(floatText);
          }
        }
      }
    }
    unit.phase = ((byte)(unit.phase + 1));
  }
}
