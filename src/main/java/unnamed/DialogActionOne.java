package unnamed;

/**
 * Yes to the quest offer asked after the NPC's lines: accepts it (dialogue step 0) and starts it (mode 1).
 */
public class DialogActionOne implements Action {
   private final DialogScript script;

   DialogActionOne(DialogScript script) {
      this.script = script;
   }

   public final void run() {
      Network.getInstance().send(0, this.script.seqId, this.script.slot);
      this.script.mode = 1;
      this.script.active = false;
      this.script.index = 0;
      GameCanvas.clearOverlay();
   }
}
