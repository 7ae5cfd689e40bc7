package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A monster or other non-player unit on the map: walks where moveTo() sends it (Unit), is struck by the attack
 * handlers (onHit / onStatusHit) and carries its attached effects (pendingEffects behind, hitEffects in front).
 */
public class Event extends Unit {
   public int step;
   public int pause;
   public int monsterIndex;
   public byte[] iconIndex;
   public EffectList effects = EffectList.activeEffects;

   static {
      Static.regClass(25);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public Event() {
   }

   public void update() {
      this.tickState();
   }

   public final void tickState() {
      super.update();
      if (this.hitState > 0) {
         --this.hitState;
      }
   }

   public void tickIdle() {
      this.level = 0;
   }

   public boolean canAct() {
      return !this.dead && !this.hidden;
   }

   public final void triggerHit() {
      this.hitState = 2;
   }

   public final void advanceTurn() {
      ++this.phase;
      if (this.pause > 0) {
         --this.pause;
      }
   }

   public void onHit() {
      this.jump();
   }

   public void onStatusHit() {
      this.stun();
   }

   public void handleInput(InputSource source) {
   }

   public void onLoad(Listener listener) {
   }

   public final void drawOverlay(Graphics g) {
      this.paintChildren(g);
      this.drawBubble(g);
   }

   public static void clears() {
   }
}
