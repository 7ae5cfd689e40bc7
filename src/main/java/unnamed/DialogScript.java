/*
 * Holds one scripted conversation and its objective counters, keyed by the sequence id given to
 * the constructor. begin shows an opening line from lines, altLines or finalText over the player
 * or npc. advance then steps through the script on each press of key 5. Near the end of the main
 * script it opens a two-choice dialog; at the end of the alternate script it sends a Network
 * message and sets mode to 3. kind chooses the counter set: ids/counts/limits for kinds 0 and 4,
 * ids2/counts2/limits2 for kind 2. describe and the get...Text methods read and update those
 * counters.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Vector;

public final class DialogScript
{
  /**
   * Sent with seqId in every Network.send call made when a script completes.
   */
  public byte slot = 0;
  /**
   * Main script, read in mode 0 and by begin with which 0. Each entry's first character is a
   * speaker marker and is dropped before display; the entry after the last spoken one becomes the
   * options dialog prompt.
   */
  public Vector lines = new Vector();
  /**
   * Alternate script, read in mode 1 and by begin with which 1; it uses the same leading speaker
   * marker.
   */
  public Vector altLines = new Vector();
  /**
   * Shown over the npc by begin with which 2 and by advance in mode 2; also starts the mode 1 text
   * from describe.
   */
  public String finalText = "";
  /**
   * Placed between two fixed strings in the message a get...Text method returns when a counter
   * reaches its limit.
   */
  public String failText = "";
  /**
   * Parallel to counts and limits: entry i pairs a target id with its progress and required total.
   * Kind 0 matches these against monster ids; kind 4 never reads them.
   */
  public short[] ids;
  public short[] counts;
  public short[] limits;
  /**
   * -1 after construction, 0 for the main script, 1 for the alternate script, 2 for finished
   * (isDone), and 3 once completion has been sent.
   */
  public byte mode = 0;
  /**
   * Same layout as ids/counts/limits, but for kind 2, and the ids index LabelSprite.labels.
   */
  public short[] ids2;
  public short[] counts2;
  public short[] limits2;
  public String suffix = "";
  public short seqId;
  /**
   * Compared with npc.getMaxValue() in mode 0, while sideB is used in mode 1; a mismatch drops the
   * conversation.
   */
  public short sideA = 32000;
  public short sideB = 32000;
  public byte kind = 0;
  public boolean active = false;
  /**
   * getTimedText ignores any round above this value.
   */
  public short maxRound = 0;
  /**
   * Position in lines or altLines. It is a byte, so it wraps past 127.
   */
  byte index = 0;
  
  /**
   * mode starts at -1, which matches none of the mode branches in describe or advance until a
   * caller assigns a real mode.
   */
  public DialogScript(int id) {
    index = 0;

    mode = -1;
    
    seqId = ((short)id);
  }
  
  /**
   * Builds status text. Mode 1 gives finalText, a fixed string and suffix. Mode 2 lists each
   * tracked target with its count and limit for kinds 0, 2 and 4. Any other mode or kind returns
   * "".
   */
  public final String describe() {
    String str = "";
    if (mode == 1)
    {
      char[] cs1 = "".toCharArray();
      cs1[0] ^= 0x796;
      str = new StringBuffer(String.valueOf(finalText)).append(CipherThread.decryptString(cs1, 11419 << 16 | 0x3314)).append(suffix).toString();
    } else if (mode == 2) {
      switch (kind) {
      case 0: {
        char[] cs1 = "".toCharArray();
        cs1[1] ^= 0x1f93;
        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x75bb;
        str = new StringBuffer(String.valueOf(GameResources.monsters[ids[0]].name)).append(CipherThread.decryptString(cs1, 11309 << 16 | 0x5dad)).append(counts[0]).append(CipherThread.decryptString(cs2, 24485 << 16 | 0x4ccb)).append(limits[0]).toString();
        // Starts at 1 because entry 0 is written above without the leading fixed string that
        // separates later entries.
        for (int i = 1; i < ids.length; i++) {
          char[] cs3 = "".toCharArray();
          cs3[0] ^= 0x5d4f;
          char[] cs4 = "".toCharArray();
          cs4[1] ^= 0x3346;
          char[] cs5 = "".toCharArray();
          cs5[0] ^= 0x7b5f;
          str = new StringBuffer(String.valueOf(str)).append(CipherThread.decryptString(cs3, 25131 << 16 | 0x541f)).append(GameResources.monsters[ids[i]].name).append(CipherThread.decryptString(cs4, 15827 << 16 | 0x6cdd)).append(counts[i]).append(CipherThread.decryptString(cs5, 23035 << 16 | 0x596c)).append(limits[i]).toString();
        }
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x7f0c;
        str = new StringBuffer(String.valueOf(str)).append(CipherThread.decryptString(cs3, 12958 << 16 | 0x1a4)).append(suffix).toString();
        break;
      }
      case 2: {
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x5001;
        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x7afb;
        str = new StringBuffer(String.valueOf(LabelSprite.labels[ids2[0]])).append(CipherThread.decryptString(cs1, 8478 << 16 | 0x4013)).append(counts2[0]).append(CipherThread.decryptString(cs2, 19139 << 16 | 0x4ff6)).append(limits2[0]).toString();
        for (int i = 1; i < ids2.length; i++) {
          char[] cs3 = "".toCharArray();
          cs3[0] ^= 0x7fc;
          char[] cs4 = "".toCharArray();
          cs4[1] ^= 0x1212;
          char[] cs5 = "".toCharArray();
          cs5[0] ^= 0x545c;
          str = new StringBuffer(String.valueOf(str)).append(CipherThread.decryptString(cs3, 10150 << 16 | 0x7cfd)).append(LabelSprite.labels[ids2[i]]).append(CipherThread.decryptString(cs4, 11302 << 16 | 0x6a22)).append(counts2[i]).append(CipherThread.decryptString(cs5, 24389 << 16 | 0x235b)).append(limits2[i]).toString();
        }
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x42b3;
        str = new StringBuffer(String.valueOf(str)).append(CipherThread.decryptString(cs3, 27064 << 16 | 0x8c6)).append(suffix).toString();
        break;
      }
      case 4: {
        char[] cs1 = "".toCharArray();
        cs1[2] ^= 0x17a3;
        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x50d5;
        // Kind 4 reports only counts[0] and limits[0], with no target name.
        str = new StringBuffer(CipherThread.decryptString(cs1, 21095 << 16 | 0x6641)).append(counts[0]).append(CipherThread.decryptString(cs2, 28901 << 16 | 0x3bb2)).append(limits[0]).toString();
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x167e;
        str = new StringBuffer(String.valueOf(str)).append(CipherThread.decryptString(cs3, 1878 << 16 | 0x7971)).append(suffix).toString();
        break;
      }
      default:
        break;
      }
    }
    
    return str;
  }
  

  public final boolean isPlain()
  {
    return kind == 0;
  }
  
  public final boolean isTimed() {
    return kind == 4;
  }
  
  public final boolean isDone() {
    return mode == 2;
  }
  
  /**
   * which 0 opens lines and which 1 opens altLines. which 2 only shows finalText over the npc,
   * returning before active is set.
   */
  public final void begin(Sprite2 player, Sprite2 npc, int which)
  {
    index = 0;
    String str = "";
    if (which == 0) {
      str = (String)lines.elementAt(index);
    } else if (which == 2) {
      GameScreen.showFloatingText(npc, finalText, 100);
      return;
    }
    if (which == 1) {
      str = (String)altLines.elementAt(index);
    }
    
    // a leading marker character selects the speaker
    char[] cs1 = "".toCharArray();
    cs1[0] ^= 0x3cb;
    // A line starting with the marker is spoken by the npc; any other line is spoken by the
    // player. Either way the first character is stripped.
    if (str.startsWith(CipherThread.decryptString(cs1, 6334 << 16 | 0x7b3d))) {
      GameScreen.showFloatingText(npc, str.substring(1), 100);
    }
    else {
      GameScreen.showFloatingText(player, str.substring(1), 100);
    }
    
    active = true;
    // A main script of at most two entries skips stepping: unless kind is 3, entry 1 becomes the
    // options prompt at once, handled by DialogActionThree and DialogActionFour.
    if ((mode == 0) && (kind != 3) && (lines.size() <= 2)) {
      index = ((byte)(index + 1));
      GameCanvas.showOptionsDialog((String)lines.elementAt(index), new DialogActionThree(this), new DialogActionFour(this));
    }
    else if ((mode == 1) && (kind != 3) && (altLines.size() <= 2)) {
      index = ((byte)(index + 1));
      Network.getInstance().send(1, seqId, slot);
      active = false;
      mode = 3;
      GameCanvas.clearOverlay();
    }
  }
  
  /**
   * Called repeatedly but acts only when keyPressed[5] is set; clearing the flag makes one press
   * advance exactly one step.
   */
  public final void advance(Sprite2 player, Sprite2 npc) {
    if (GameCanvas.keyPressed[5]) {
      GameCanvas.keyPressed[5] = false;
      // If the npc's getMaxValue differs from sideA in mode 0, or from sideB in mode 1, the
      // conversation is abandoned and index goes back to 0.
      if ((npc != null) && (((npc.getMaxValue() != sideA) && (mode == 0)) || ((npc.getMaxValue() != sideB) && (mode == 1)))) {

        active = false;
        index = 0;
        return;
      }
      index = ((byte)(index + 1));
      if (mode == 0) {
        // On the last entry, only kind 3 acts here: it shows that entry over the npc and sends
        // completion. Other kinds have already shown it as an options prompt.
        if (index >= lines.size() - 1) {
          if (kind == 3) {
            GameScreen.showFloatingText(npc, (String)lines.elementAt(index), 100);
            mode = 3;
            Network.getInstance().send(1, seqId, slot);
            active = false;
            index = 0;
            return;
          }
        }
        else {
          String str = (String)lines.elementAt(index);
          char[] cs1 = "".toCharArray();
          cs1[0] ^= 0x3a48;
          if (str.startsWith(CipherThread.decryptString(cs1, 28341 << 16 | 0x1b5b)))
            GameScreen.showFloatingText(npc, str.substring(1), 100);
          else {
            GameScreen.showFloatingText(player, str.substring(1), 100);
          }
          
          // Example with 5 lines: at index 3, which is size-2, index becomes 4 and lines[4] is the
          // prompt, so entries 1–3 are spoken.
          if ((kind != 3) && (index >= lines.size() - 2)) {
            index = ((byte)(index + 1));
            GameCanvas.showOptionsDialog((String)lines.elementAt(index), new DialogActionOne(this), new DialogActionTwo(this));
            return;
          }
        }
      } else if (mode == 1) {
        // Reaching the last alternate entry sends completion and ends the conversation.
        if (index >= altLines.size() - 1) {
          Network.getInstance().send(1, seqId, slot);
          active = false;
          mode = 3;
          GameCanvas.clearOverlay();
          return;
        }
        String str = (String)altLines.elementAt(index);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x780b;
        if (str.startsWith(CipherThread.decryptString(cs1, 14953 << 16 | 0x7817)))
          GameScreen.showFloatingText(npc, str.substring(1), 100);
        else {
          GameScreen.showFloatingText(player, str.substring(1), 100);
        }
        
        // This completes one entry early. With 4 alternate lines, entry 2 is shown and completion
        // is sent at once, so entry 3 is not displayed by this path.
        if (index >= altLines.size() - 2) {
          index = ((byte)(index + 1));
          Network.getInstance().send(1, seqId, slot);
          active = false;
          mode = 3;
          GameCanvas.clearOverlay();
          return;
        }
      }
      else if (mode == 2) {
        // In the finished mode, each press repeats finalText and closes the conversation.
        GameScreen.showFloatingText(npc, finalText, 100);
        active = false;
        index = 0;
      }
    }
  }
  
  /**
   * For kind 0, counts the first entry whose id matches and that is still below its limit. If the
   * new count is still under the limit, it returns progress text with the label; otherwise it
   * returns the failText message. Example: count 2 of 3 becomes 3, which gives the failText
   * message. Full entries are skipped, so a duplicate id moves on to the next entry. A wrong kind
   * or no match gives "".
   */
  public final String getSlotText(int id, String label) {
    if (kind == 0) {
      for (int i = 0; i < ids.length; i++) {
        if ((ids[i] == id) && (counts[i] < limits[i])) {
          counts[i] = ((short)(counts[i] + 1));
          if (counts[i] < limits[i]) {
            char[] cs1 = "".toCharArray();
            cs1[5] ^= 0x6ed3;
            char[] cs2 = "".toCharArray();
            cs2[0] ^= 0x488b;
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x4088;
            return new StringBuffer(CipherThread.decryptString(cs1, 16910 << 16 | 0x5c24)).append(counts[i]).append(CipherThread.decryptString(cs2, 9296 << 16 | 0x5ce4)).append(limits[i]).append(CipherThread.decryptString(cs3, 18933 << 16 | 0x1733)).append(label).toString();
          }
          char[] cs1 = "".toCharArray();
          cs1[8] ^= 0x5251;
          char[] cs2 = "".toCharArray();
          cs2[7] ^= 0x2c52;
          return new StringBuffer(CipherThread.decryptString(cs1, 24934 << 16 | 0xb9f)).append(failText).append(CipherThread.decryptString(cs2, 19021 << 16 | 0x660e)).toString();
        }
      }
    }
    return "";
  }
  

  /**
   * Same counting as getSlotText, but for kind 2 on ids2/counts2/limits2. The label shown comes
   * from LabelSprite.labels[labelId].
   */
  public final String getRoundText(int labelId)
  {
    if (kind == 2) {
      for (int i = 0; i < ids2.length; i++) {
        if ((ids2[i] == labelId) && (counts2[i] < limits2[i])) {
          counts2[i] = ((short)(counts2[i] + 1));
          if (counts2[i] < limits2[i]) {
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x27c5;
            char[] cs2 = "".toCharArray();
            cs2[0] ^= 0x308e;
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x1a85;
            return new StringBuffer(CipherThread.decryptString(cs1, 13275 << 16 | 0x7b1e)).append(counts2[i]).append(CipherThread.decryptString(cs2, 18695 << 16 | 0x2a8b)).append(limits2[i]).append(CipherThread.decryptString(cs3, 16032 << 16 | 0x490)).append(LabelSprite.labels[labelId]).toString();
          }
          char[] cs1 = "".toCharArray();
          cs1[8] ^= 0x1c9;
          char[] cs2 = "".toCharArray();
          cs2[7] ^= 0x2341;
          return new StringBuffer(CipherThread.decryptString(cs1, 11895 << 16 | 0x5fb0)).append(failText).append(CipherThread.decryptString(cs2, 12782 << 16 | 0x21c1)).toString();
        }
      }
    }
    return "";
  }
  
  /**
   * For kind 4, while round is at most maxRound, counts the first unfinished entry whatever its
   * id. The progress text carries no label.
   */
  public final String getTimedText(int round)
  {
    if ((kind == 4) && (round <= maxRound)) {
      for (int i = 0; i < counts.length; i++) {
        if (counts[i] < limits[i]) {
          counts[i] = ((short)(counts[i] + 1));
          if (counts[i] < limits[i]) {
            char[] cs1 = "".toCharArray();
            cs1[9] ^= 0x382d;
            char[] cs2 = "".toCharArray();
            cs2[0] ^= 0x1b6e;
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x55d1;
            return new StringBuffer(CipherThread.decryptString(cs1, 31394 << 16 | 0x1208)).append(counts[i]).append(CipherThread.decryptString(cs2, 31090 << 16 | 0x314b)).append(limits[i]).append(CipherThread.decryptString(cs3, 3542 << 16 | 0x473b)).toString();
          }
          char[] cs1 = "".toCharArray();
          cs1[1] ^= 0x30cf;
          char[] cs2 = "".toCharArray();
          cs2[4] ^= 0x4f41;
          return new StringBuffer(CipherThread.decryptString(cs1, 12539 << 16 | 0x4ab4)).append(failText).append(CipherThread.decryptString(cs2, 24175 << 16 | 0x77b8)).toString();
        }
      }
    }
    return "";
  }
}
