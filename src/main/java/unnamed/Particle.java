package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A particle: moves by (dx, dy) each tick and is done after 20 ticks. Spawned by an emitter (type and target id),
 * by a skill handler (drawn with the handler's image) or by a screen.
 */
public final class Particle extends Actor {
   public short typeId;
   public short targetId;
   public int dx;
   public int dy;
   public int age;
   private Image image;

   public Particle() {
   }

   public Particle(int x, int y) {
      super(x, y, 0);
   }

   public Particle(AnimationBase owner, int x, int y) {
      super(x, y, 0);
      if (owner instanceof ParticleSpawner) {
         this.image = ((ParticleSpawner)owner).sprite;
      }
   }

   public final void update() {
      this.posX += this.dx;
      this.posY += this.dy;
      ++this.age;
      if (this.age > 20) {
         this.finished = true;
      }
   }

   public final void paint(Graphics g) {
      if (this.image != null) {
         g.drawImage(this.image, this.posX, this.posY, 3);
      }
   }
}
