package unnamed;

/** A skill's hit carried to one target of an area skill (SkillEffect): a FloatText sent by `unit`; `labels` are its lines. */
public final class HitEffect extends FloatText {
   public String[] labels;
   public Unit unit;

   public HitEffect(int x, int y, Unit unit, Sprite target, byte kind) {
      super(x, y, target, kind, false);
      this.unit = unit;
      this.labels = this.lines;
   }
}
