package unnamed;

/**
 * No to the quest offer asked after the NPC's lines: closes the dialogue; the offer stays.
 */
public class DialogActionTwo implements Action {
   private final DialogScript script;

   DialogActionTwo(DialogScript script) {
      this.script = script;
   }

   public final void run() {
      this.script.active = false;
      this.script.index = 0;
      GameCanvas.clearOverlay();
   }
}
