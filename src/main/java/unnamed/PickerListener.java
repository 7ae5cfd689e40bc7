package unnamed;

/**
 * A slot of the skill picker (page 1): puts the chosen skill into slot `index` of the upper row, or of the
 * lower row when the skill takes the additional row.
 */
public final class PickerListener implements Action {
   private final OptionsScreen owner;
   private final boolean additional;
   private final int index;
   private final int skill;

   PickerListener(OptionsScreen owner, boolean additional, int index, int skill) {
      this.owner = owner;
      this.additional = additional;
      this.index = index;
      this.skill = skill;
   }

   public final void run() {
      int[] row = this.additional?this.owner.lowerIcons:this.owner.upperIcons;
      if(row.length < 3) {
         row = new int[]{-1, -1, -1};
         if(this.additional) {
            this.owner.lowerIcons = row;
         } else {
            this.owner.upperIcons = row;
         }
      }

      row[this.index] = this.skill;
   }
}
