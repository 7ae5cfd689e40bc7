/*
 * Advances a Unit's animation state by one per resetState call, setting its layer and actorState
 * from the state. At state 9 it creates hit feedback for each Sprite in targets. addItems and
 * removeItems both replace targets. The constructor flag chooses between HitEffect objects
 * starting at the unit's direction offset and FloatText objects 30 px along y. Both kinds are
 * queued in EffectList.pendingEffects.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class SpawnTrigger extends AnimationBase {
  private boolean useAltVariant;
  private Vector targets;

  public SpawnTrigger(boolean useAltVariant) { this.useAltVariant = useAltVariant; }
  
  public final void onAttach(Event building) {}
  public final void addItems(Vector items) { targets = items; }
  
  public final void removeItems(Vector items) {
    targets = items;
  }
  
  public final void resetState(Unit unit)
  {
    unit.layer = 4;
    // State 16 resets state and action to 0; after the final increment the cycle restarts at 1.
    if (unit.state == 16) {
      unit.action = (unit.state = 0);
      unit.actorState = 0;
    } else if ((unit.state >= 14) && (unit.state < 16)) {
      unit.layer = 5;
      unit.actorState = 7;
    } else if ((unit.state == 13) || (unit.state == 12)) {
      unit.layer = 5;
      unit.actorState = 6;
    } else if ((unit.state == 11) || (unit.state == 10)) {
      unit.layer = 4;
      unit.actorState = 5;
    } else {
      unit.layer = 4;
      unit.actorState = 4;
    }
    
    // State 9 is the step that creates feedback; with null targets nothing is queued.
    if (unit.state == 9) {
      if (targets != null) {
        if (!useAltVariant) {
          // Zero damage adds one floating text 15 px above unit.target, once rather than per
          // target.
          if (unit.damage == 0) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x5c76;
            GameCanvas.mainMenu.addFloatingText(CipherThread.decryptString(cs, 12133 << 16 | 0x5204), 0, unit.target.posX, unit.target.posY - 15, 1, -2);
          }
          for (int i = 0; i < targets.size(); i++) {
            Sprite target = (Sprite)targets.elementAt(i);
            
            HitEffect effect = new HitEffect(unit.posX + AnimationBase.tableD[unit.direction], unit.posY + AnimationBase.tableE[unit.direction], unit, target, (byte)3);
            // Damage text is set only when damage is neither 0 nor 2000000. A status label is
            // added only when status is a valid index into MessageEntry.messages.
            if ((unit.damage != 0) && (unit.damage != 2000000))
            {
              char[] cs = "".toCharArray();
              cs[0] ^= 0x6db3;
              effect.labels[0] = new StringBuffer(CipherThread.decryptString(cs, 5532 << 16 | 0x6d23)).append(unit.damage).toString(); }
            if ((unit.status != 0) && (unit.status < MessageEntry.messages.length))
              effect.labels[1] = MessageEntry.messages[unit.status];
            EffectList.pendingEffects.addElement(effect);
          }
        }
        else { for (int i = 0; i < targets.size(); i++) {
            Sprite target = (Sprite)targets.elementAt(i);
            FloatText floatText = new FloatText(unit.posX, unit.posY + 30, target, 0, true);
            if ((unit.damage != 0) && (unit.damage != 2000000))
            {
              char[] cs = "".toCharArray();
              cs[0] ^= 0x5a37;
              floatText.lines[0] = new StringBuffer(CipherThread.decryptString(cs, 26271 << 16 | 0x4b60)).append(unit.damage).toString(); }
            if ((unit.status != 0) && (unit.status < MessageEntry.messages.length))
              floatText.lines[1] = MessageEntry.messages[unit.status];
            EffectList.pendingEffects.addElement(floatText);
          }
        }
      }
    }
    // state is a byte, so the increment wraps past 127.
    unit.state = ((byte)(unit.state + 1));
  }
}
