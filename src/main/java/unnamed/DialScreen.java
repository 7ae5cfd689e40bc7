/*
 * Runs a prize wheel drawn as half a dial pinned to the right edge of the screen. readLucky fills
 * ItemRegistry.items and opens the screen. Holding the action key (key 5) or the pointer raises a
 * needle, and pressing it sends the selected prize index through Network. A second packet stores
 * the won indices in sequence and calls startSpin. From then on onHide advances the animation: the
 * dots slow to a stop, each won entry is revealed half a second apart with a particle burst, and
 * one text message follows. tick, onHide and paint share spinning, resolving, countdown,
 * startTime, particles and phase.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DialScreen extends GameScreen2 {
   private static DialScreen instance;
   private Image dotImage;
   private Image dialImage;
   private Image dimDotImage;
   private AnimatedImage particleRenderer;
   private int radius;
   /**
    * Dial turn in twentieths of a degree, so rotation / 20 is the degree offset used by paint;
    * onHide adds 7200 whenever it goes negative.
    */
   private int rotation;
   private int tickStep;
   /**
    * Amount subtracted from rotation per step; startSpin sets it and onHide lowers it by one per
    * step until it drops below 10.
    */
   private int countdown;
   private int tickCount;
   /**
    * Needle direction in degrees: 90 at rest, raised in steps of 3 up to 270.
    */
   public int needleAngle;
   private int savedAngle;
   private Point center;
   private boolean spinning;
   private boolean resolving;
   private boolean armed = false;
   public GameScreen2 overlay;
   private MenuItem idleButton;
   private MenuItem spinButton;
   private MenuItem readyButton;
   private MenuItem returnButton;
   private MenuItem hitButton;
   private MenuItem doneButton;
   private Vector history = new Vector();
   private long startTime = 0L;
   /**
    * One flag per reveal slot, set when that slot's burst is spawned.
    */
   private boolean[] hitSlots;
   private Vector particles;
   public boolean canCancel;
   private Random random = new Random(System.currentTimeMillis());
   /**
    * Screen positions of the won entries, resized to sequence's length when the spin stops.
    */
   private static int[] targetX;
   private static int[] targetY;
   /**
    * Reveal progress: -1 after reset, raised by paint for each live particle up to 2, and set to 3
    * once onHide has shown the final message.
    */
   private byte phase = -1;
   /**
    * Indices into ItemRegistry.items of the prizes won, taken from mode 1 of readLucky.
    */
   public static byte[] sequence;

   static {
      Static.regClass(78);
      cinitclone();
   }

   /**
    * Gives the target arrays three slots before any spin result resizes them.
    */
   public static void cinitclone() {
      targetX = new int[3];
      targetY = new int[3];
      sequence = null;
   }

   /**
    * Built lazily; clears() drops it so the next call builds a new one.
    */
   public static DialScreen getInstance() {
      if(instance == null) {
         return instance = new DialScreen();
      }
      return instance;
   }

   /**
    * Clears the held state of key 5 so a key still held from another screen does not raise the
    * needle, then resets and puts the return button in the middle slot.
    */
   public final void activate() {
      GameCanvas.keyHeld[5] = false;
      super.activate();
      this.reset();
      secondItem = this.returnButton;
   }

   /**
    * Loads every image between openPackage and closePackage. Radius is 80 on screens narrower than
    * 200 pixels and 90 otherwise. The center sits on the right edge, so only dots facing left are
    * visible. A dot every 30 degrees gives 12 dots.
    */
   public DialScreen() {
      char[] packChars = "".toCharArray();
      packChars[1] = (char)(packChars[1] ^ 1736);
      ImageLoader.openPackage(StringDecoder.decode(packChars, 8518 << 16 | 17522));
      char[] dialChars = "".toCharArray();
      dialChars[3] = (char)(dialChars[3] ^ 31783);
      this.dialImage = ImageLoader.loadImage(StringDecoder.decode(dialChars, 14454 << 16 | 21055));
      char[] dimDotChars = "".toCharArray();
      dimDotChars[0] = (char)(dimDotChars[0] ^ 31558);
      this.dimDotImage = ImageLoader.loadImage(StringDecoder.decode(dimDotChars, 17995 << 16 | 23982));
      char[] particleChars = "".toCharArray();
      particleChars[0] = (char)(particleChars[0] ^ 17208);
      this.particleRenderer = AnimatedImage.create(StringDecoder.decode(particleChars, 3174 << 16 | 30200), 11, 11);
      char[] dotChars = "".toCharArray();
      dotChars[5] = (char)(dotChars[5] ^ 24672);
      this.dotImage = ImageLoader.loadImage(StringDecoder.decode(dotChars, 13756 << 16 | 7657));
      ImageLoader.closePackage();
      if(GameCanvas.screenWidth < 200) {
         this.radius = 80;
      } else {
         this.radius = 90;
      }

      this.center = new Point(GameCanvas.screenWidth, GameCanvas.centerY + 1);
      this.tickStep = 30;
      this.tickCount = 360 / this.tickStep;
      char[] idleChars = "".toCharArray();
      idleChars[0] = (char)(idleChars[0] ^ 32697);
      this.idleButton = new MenuItem(StringDecoder.decode(idleChars, 19278 << 16 | 27909), new DialArmAction(this));
      char[] spinChars = "".toCharArray();
      spinChars[3] = (char)(spinChars[3] ^ 9018);
      this.spinButton = new MenuItem(StringDecoder.decode(spinChars, 6693 << 16 | 25832), new DialSpinAction(this));
      char[] readyChars = "".toCharArray();
      readyChars[3] = (char)(readyChars[3] ^ 14893);
      this.readyButton = new MenuItem(StringDecoder.decode(readyChars, 12882 << 16 | 30172), new DialReadyAction(this));
      this.returnButton = new MenuItem("", new DialReturnAction(this));
      char[] doneChars = "".toCharArray();
      doneChars[5] = (char)(doneChars[5] ^ 8667);
      this.doneButton = new MenuItem(StringDecoder.decode(doneChars, 9303 << 16 | 24663), new DialDoneAction(this));
      char[] hitChars = "".toCharArray();
      hitChars[6] = (char)(hitChars[6] ^ 1697);
      this.hitButton = new MenuItem(StringDecoder.decode(hitChars, 9709 << 16 | 18764), new DialHitAction(this));
      firstItem = this.idleButton;
      thirdItem = this.readyButton;
      this.needleAngle = 90;
      this.hitSlots = new boolean[3];
      this.particles = new Vector();
   }

   /**
    * Back to idle: idle and ready buttons, no reveal clock, hit flags cleared, particles and
    * history emptied, phase -1. rotation, countdown and needleAngle are left unchanged.
    */
   protected final void reset() {
      this.resolving = false;
      this.spinning = false;
      firstItem = this.idleButton;
      thirdItem = this.readyButton;
      this.startTime = 0L;

      for(int i = 0; i < 3; ++i) {
         this.hitSlots[i] = false;
      }

      this.particles.removeAllElements();
      this.history.removeAllElements();
      this.phase = -1;
   }

   public final void onHide() {
      if(this.overlay != null) {
         this.overlay.onHide();
      }

      // While countdown is positive the dial turns back by countdown and slows by one per step.
      // Below 10 the speed stays fixed and the turn ends when rotation / 20 is a multiple of 30,
      // so the dots stop on the 30-degree grid; a step under 10 cannot jump the 20-unit window.
      if(this.countdown > 0) {
         this.rotation -= this.countdown;
         if(this.rotation < 0) {
            // Example: rotation 50 minus countdown 120 gives -70, which becomes 7130.
            this.rotation += 7200;
         }

         if(this.countdown < 10) {
            if(this.rotation / 20 % 30 == 0) {
               this.countdown = 0;
            }
         } else {
            --this.countdown;
         }
      } else if(this.spinning) {
         targetX = new int[sequence.length];
         targetY = new int[sequence.length];
         this.spinning = false;
         this.resolving = true;
         this.armed = false;
         this.startTime = System.currentTimeMillis() / 100L;

         for(int i = 0; i < sequence.length; ++i) {
            int angle;
            // Entries go at 150, 180 and 210 degrees; any entry past the third also uses 210.
            if(i == 0) {
               angle = 150;
            } else if(i == 1) {
               angle = 180;
            } else {
               angle = 210;
            }

            int normalized = MathUtil.normalizeAngle(angle);
            int dx = this.radius * MathUtil.cos(normalized) >> 10;
            // The product is shifted right by 10 bits, and dy is negated because screen y grows
            // downward.
            int dy = -(this.radius * MathUtil.sin(normalized)) >> 10;
            targetX[i] = this.center.x + dx;
            targetY[i] = this.center.y + dy;
         }
      }

      // Once paint has set phase to 2 and the last particle is gone, this builds one message. It
      // starts with the decoded header, then adds a decoded separator and the entry text for each
      // entry whose reveal time has passed. Phase 3 stops it from being shown again.
      if(this.phase == 2 && this.particles.size() == 0) {
         char[] chars = "".toCharArray();
         chars[9] ^= 9559;
         String message = CipherThread.decryptString(chars, 2365 << 16 | 13772);
         if(sequence != null) {
            for(int i = 0; i < sequence.length; ++i) {
               if(System.currentTimeMillis() / 100L - this.startTime > (long)((i + 1) * 5)) {
                  RenderItem item = (RenderItem)ItemRegistry.items.elementAt(sequence[i]);
                  StringBuffer buffer = new StringBuffer(String.valueOf(message));
                  char[] pieceChars = "".toCharArray();
                  pieceChars[0] ^= 4590;
                  message = buffer.append(CipherThread.decryptString(pieceChars, 17072 << 16 | 30742)).append(item.text).toString();
               }
            }
         }

         GameCanvas.showText(message);
         this.phase = 3;
      }

      if(this.resolving) {
         // Only while the spin button is up: when all three hit flags are set, the buttons switch
         // to ready, hit and done.
         if(firstItem == this.spinButton) {
            int hits = 0;

            for(int i = 0; i < this.hitSlots.length; ++i) {
               if(this.hitSlots[i]) {
                  ++hits;
               }
            }

            if(hits == 3) {
               firstItem = this.readyButton;
               secondItem = this.hitButton;
               thirdItem = this.doneButton;
            }
         }

         // x moves by dx, and dx shrinks by one toward zero while its size exceeds 1 (5 becomes 4,
         // -3 becomes -2). y moves by dy, and dy grows by one each step, so particles fall.
         // Particles older than 20 steps are removed.
         for(int i = 0; i < this.particles.size(); ++i) {
            Particle particle = (Particle)this.particles.elementAt(i);
            particle.posX += particle.dx;
            if(particle.dx > 1 || particle.dx < -1) {
               int speed;
               particle.dx -= particle.dx / ((speed = particle.dx) < 0?-speed:speed);
            }

            particle.posY += particle.dy;
            ++particle.dy;
            ++particle.age;
            if(particle.age > 20) {
               this.particles.removeElement(particle);
            }
         }

         // Entry i is revealed once more than (i + 1) * 5 tenths have passed since startTime, that
         // is after 0.5, 1.0 and 1.5 seconds, and spawns one burst at its target.
         if(sequence != null) {
            for(int i = 0; i < sequence.length; ++i) {
               if(!this.hitSlots[i] && System.currentTimeMillis() / 100L - this.startTime > (long)((i + 1) * 5)) {
                  this.hitSlots[i] = true;
                  this.spawnParticles(targetX[i], targetY[i]);
               }
            }

         }
      }
   }

   /**
    * Ten particles alternate left and right, starting with left. Integer division gives horizontal
    * speeds 0 to 7 and upward speeds 0 to 6.
    */
   private void spawnParticles(int x, int y) {
      for(int i = 0; i < 10; ++i) {
         int direction = 1;
         if(i % 2 == 0) {
            direction = -1;
         }

         Particle particle;
         (particle = new Particle(x, y)).age = 0;
         particle.dx = direction * (this.random.nextInt(80) / 10);
         particle.dy = -this.random.nextInt(70) / 10;
         this.particles.addElement(particle);
      }

   }

   public final void tick() {
      if(!this.resolving) {
         // Only before the result arrives: a pointer press arms the dial and holds key 5, and a
         // pointer release counts as a key 5 press.
         if(GameCanvas.hasPointerEvents) {
            if(GameCanvas.pointerDown) {
               this.armed = true;
               GameCanvas.keyHeld[5] = true;
            }

            if(GameCanvas.pointerJustReleased) {
               GameCanvas.keyPressed[5] = true;
            }
         }

         // While armed and not spinning, holding the key raises the needle 3 degrees per tick,
         // reaching 270 after 60 ticks from rest. Otherwise, if canCancel is set, the needle falls
         // back toward 90.
         if(GameCanvas.keyHeld[5] && !this.spinning && this.armed) {
            if(this.needleAngle < 270) {
               this.needleAngle += 3;
            }
         } else if(this.needleAngle > 90 && this.canCancel) {
            this.needleAngle -= 3;
         }

         // A press with the needle above rest saves its angle, sends the selected index and shows
         // the spin button. The press is consumed either way, so it acts once.
         if(GameCanvas.keyPressed[5]) {
            if(this.needleAngle > 90) {
               if(!this.spinning && this.armed) {
                  this.savedAngle = this.needleAngle;
                  Network.getInstance().send(ItemRegistry.selected);
                  firstItem = this.spinButton;
               }
            }

            GameCanvas.keyPressed[5] = false;
         }
      }

      super.tick();
   }

   /**
    * Starting speed grows with the saved swing: countdown = 100 + (savedAngle - 90), so 180 gives
    * 190 and 270 gives 280.
    */
   public final void startSpin() {
      firstItem = this.spinButton;
      this.countdown = 100 + (this.savedAngle - 90);
      this.spinning = true;
      thirdItem = this.returnButton;
      this.canCancel = true;
      GameCanvas.clearOverlay();
   }

   public final void paint(Graphics g) {
      if(this.overlay != null) {
         this.overlay.paint(g);
      }

      GameResources.drawTiledPanel(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // Dots sit at offset + i * 30 degrees, wrapped once past 360. Only those from 82 to 278
      // degrees, on the half facing left, are drawn, centered by anchor 3.
      int offset = this.rotation / 20;

      for(int i = 0; i < this.tickCount; ++i) {
         int angle;
         if((angle = offset + i * this.tickStep) > 360) {
            angle -= 360;
         }

         if(angle >= 82 && angle <= 278) {
            int normalized = MathUtil.normalizeAngle(angle);
            int dx = this.radius * MathUtil.cos(normalized) >> 10;
            int dy = -(this.radius * MathUtil.sin(normalized)) >> 10;
            g.drawImage(this.dotImage, this.center.x + dx, this.center.y + dy, 3);
         }
      }

      // Uses the same half-second slots as onHide, so an entry is drawn only after it has been
      // revealed.
      if(this.resolving) {
         if(sequence != null) {
            for(int i = 0; i < sequence.length; ++i) {
               if(System.currentTimeMillis() / 100L - this.startTime > (long)((i + 1) * 5)) {
                  ((RenderItem)ItemRegistry.items.elementAt(sequence[i])).drawEntry(g, targetX[i], targetY[i]);
               }
            }
         }
      }

      // While resolving, dim dots in the 150 to 210 arc are skipped unless the elapsed time falls
      // in the half-second window picked by hidden. hidden only advances on a skip.
      int hidden = 0;

      for(int i = 0; i < this.tickCount; ++i) {
         int angle;
         if((angle = offset + i * this.tickStep) > 360) {
            angle -= 360;
         }

         if(angle >= 82 && angle <= 278) {
            int normalized = MathUtil.normalizeAngle(angle);
            int dx = this.radius * MathUtil.cos(normalized) >> 10;
            int dy = -(this.radius * MathUtil.sin(normalized)) >> 10;
            long elapsed = System.currentTimeMillis() / 100L - this.startTime;
            if(this.resolving && angle >= 150 && angle <= 210 && (elapsed > (long)((hidden + 1) * 5) || elapsed <= (long)((hidden + 1) * 5 - 5))) {
               ++hidden;
            } else {
               g.drawImage(this.dimDotImage, this.center.x + dx, this.center.y + dy, 3);
            }
         }
      }

      g.setColor(9013127);
      g.fillRect(this.center.x - 18, this.center.y - 18, 18, 36);
      // The half-dial image is drawn twice: as is, with its bottom-right corner at the center, and
      // flipped vertically (TRANS_MIRROR_ROT180), with its top-right corner there.
      g.drawRegion(this.dialImage, 0, 0, this.dialImage.getWidth(), this.dialImage.getHeight(), 0, this.center.x, this.center.y, 40);
      g.drawRegion(this.dialImage, 0, 0, this.dialImage.getWidth(), this.dialImage.getHeight(), 1, this.center.x, this.center.y, 24);
      RenderItem selectedItem;
      // The selected prize is drawn only when ItemRegistry.selected is a valid index.
      if(ItemRegistry.selected >= 0 && ItemRegistry.selected < ItemRegistry.items.size() && (selectedItem = (RenderItem)ItemRegistry.items.elementAt(ItemRegistry.selected)) != null) {
         selectedItem.drawEntry(g, this.center.x - this.dialImage.getWidth() + 28, this.center.y);
      }

      // The needle is a triangle. Its tip lies along needleAngle at radius / 3 + 2 (28 for radius
      // 80), and its base corners lie at needleAngle plus and minus 90 degrees, 6 out, each
      // wrapped into 0..360.
      int tipAngle = MathUtil.normalizeAngle(this.needleAngle);
      int tipX = (this.radius / 3 + 2) * MathUtil.cos(tipAngle) >> 10;
      int tipY = -((this.radius / 3 + 2) * MathUtil.sin(tipAngle)) >> 10;
      int leftAngle;
      if((leftAngle = this.needleAngle + 90) > 360) {
         leftAngle -= 360;
      }

      int leftNormalized = MathUtil.normalizeAngle(leftAngle);
      int leftX = 6 * MathUtil.cos(leftNormalized) >> 10;
      int leftY = -(6 * MathUtil.sin(leftNormalized)) >> 10;
      int rightAngle;
      if((rightAngle = this.needleAngle - 90) < 0) {
         rightAngle += 360;
      }

      int rightNormalized = MathUtil.normalizeAngle(rightAngle);
      int rightX = 6 * MathUtil.cos(rightNormalized) >> 10;
      int rightY = -(6 * MathUtil.sin(rightNormalized)) >> 10;
      g.setColor(13935404);
      g.fillTriangle(this.center.x + tipX, this.center.y + tipY, this.center.x + leftX, this.center.y + leftY, this.center.x + rightX, this.center.y + rightY);
      g.fillRoundRect(this.center.x - 6, this.center.y - 6, 12, 12, 12, 12);
      // Frame age / 5 gives frames 0 to 3 for ages 0 to 19. Each particle drawn also raises phase,
      // capped at 2, which tells onHide that bursts are under way.
      if(this.resolving || this.countdown > 0) {
         for(int i = 0; i < this.particles.size(); ++i) {
            Particle particle;
            int frame;
            if((frame = (particle = (Particle)this.particles.elementAt(i)).age / 5) < 4) {
               this.particleRenderer.drawFrame(frame, particle.posX, particle.posY, 0, 3, g);
            }

            ++this.phase;
            if(this.phase >= 2) {
               this.phase = 2;
            }
         }
      }

      super.paint(g);
   }

   /**
    * The lucky packet (103). Mode 0 lists the prizes (count, then kind, index, count and name of each) and the one
    * the wheel is spun for, and opens the wheel over the world; mode 1 gives the prizes won (count, then their places
    * in the list) and spins the wheel.
    */
   public static void readLucky(Command2 pkt) throws java.io.IOException {
      java.io.DataInputStream in = pkt.data();
      if(in.readByte() == 0) {
         ItemRegistry.items.removeAllElements();
         int count = in.readByte();
         for(int i = 0; i < count; ++i) {
            RenderItem item = new RenderItem();
            item.kind = in.readByte();
            item.index = in.readShort();
            item.count = in.readByte();
            item.text = in.readUTF();
            ItemRegistry.items.addElement(item);
         }

         ItemRegistry.selected = in.readByte();
         DialScreen dial = getInstance();
         // The main menu becomes the overlay, so paint and onHide pass through to it while the
         // wheel is open.
         dial.overlay = GameCanvas.mainMenu;
         dial.activate();
      } else {
         byte[] won = new byte[in.readByte()];
         in.readFully(won);
         // Stored before startSpin because onHide reads sequence when the spin stops.
         sequence = won;
         getInstance().startSpin();
      }
   }

   /**
    * Helpers that let the dial's button actions reach private state.
    */
   static void setArmed(DialScreen screen, boolean armed) {
      screen.armed = armed;
   }

   static MenuItem getIdleButton(DialScreen screen) {
      return screen.idleButton;
   }

   static MenuItem getReturnButton(DialScreen screen) {
      return screen.returnButton;
   }

   static MenuItem getReadyButton(DialScreen screen) {
      return screen.readyButton;
   }

   /**
    * Drops the instance and the static arrays; the next getInstance reloads the images.
    */
   public static void clears() {
      instance = null;
      targetX = null;
      targetY = null;
      sequence = null;
   }
}
