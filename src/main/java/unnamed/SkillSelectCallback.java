package unnamed;

/** Yes of SelectTargetAction's confirm on the chosen item definition; the code shows no more than closing the box. */
public final class SkillSelectCallback implements Action {
   SkillSelectCallback(SelectTargetAction parent, BuildingItem item) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
