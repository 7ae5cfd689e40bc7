/*
 * Animates and draws one battle unit as a small state machine keyed on the inherited level field.
 * update() first advances and prunes its own particle list, then calls tickState, picks the frame
 * for the current level from one of three per-kind sequence tables, and ends with advanceTurn.
 * draw() renders that frame with one effect list below it and another above it. setTargets puts
 * the unit into state 3, which at its end applies the stored mode to the stored targets and drops
 * to state 2; setState puts it into state 5, which spawns particles.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Event
{ private Vector sprites = new Vector(); // particles spawned in state 5
  private Vector targets = new Vector(); // units handled when state 3 ends
  private byte[][] frameDurations; // frame sequence per kind for state 2
  private byte[][] frameCounts; // frame sequence per kind for state 3
  private byte[][] patterns; // frame sequence per kind for state 0
  private byte spawned; // number of particles spawned in state 5 (up to 15)
  private byte mode; // how the targets are handled when state 3 ends

  public BattleScene()
  {
    // Each table is indexed by kind. Row 1 (kind 1) uses frames 5 to 7 while the other rows use
    // frames 0 to 3, matching the fixed frame 7 or 3 that state 4 picks.
    this.frameDurations = new byte[][] {
            { 1, 1, 1, 1, 2, 2, 2, 2},
            { 5, 5, 5, 5, 6, 6, 6, 6},
            { 1, 1, 1, 1, 2, 2, 2, 2},
            { 1, 1, 1, 1, 2, 2, 2, 2}
    };
    this.frameCounts = new byte[][] {
            { 3, 3, 3, 3, 3, 3},
            { 7, 7, 7, 7, 7, 7},
            { 3, 3, 3, 3, 3, 3},
            { 3, 3, 3, 3, 3, 3}
    };
    // Ten entries per row, so kind 0 idles five ticks on frame 0 and five on frame 1 before
    // wrapping.
    this.patterns = new byte[][] {
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
            {5, 5, 5, 5, 5, 6, 6, 6, 6, 6},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
    };
    this.spawned = 0;
  }

  public final void draw(Graphics g)
  { if(!super.dead)
    { if(GameResources.monsters[super.spriteId] != null && GameResources.monsters[super.spriteId].image != null)
      { g.drawImage(GameResources.logoImage, super.posX, super.posY - 5, 3);
        // Pending effects are drawn before the body so they sit behind it.
        if(super.pendingEffects != null)
        { for(int i = 0; i < super.pendingEffects.size(); ++i)
          { ((AnimatedSprite)super.pendingEffects.elementAt(i)).drawAt2(g, super.posX, super.posY);
          }
        }

        // Transform 2 is the MIDP mirror transform, so kind 3 is drawn flipped horizontally.
        int transform = super.kind == 3 ? 2 : 0;
        // Frames are stacked vertically in the sheet: frame n starts at n times the frame height,
        // e.g. frame 6 of a 32-pixel-high sheet starts at y 192.
        int frameY = super.frame * GameResources.monsters[super.spriteId].frameHeight;
        // Anchor 33 is HCENTER|BOTTOM, so posX,posY is the bottom-centre point of the unit.
        g.drawRegion(GameResources.monsters[super.spriteId].image,
                0,
                frameY,
                GameResources.monsters[super.spriteId].frameWidth,
                GameResources.monsters[super.spriteId].frameHeight,
                transform,
                super.posX,
                super.posY,
                33);

        // Hit effects are drawn after the body so they overlay it.
        if(super.hitEffects != null)
        { for(int i = 0; i < super.hitEffects.size(); ++i)
          { ((AnimatedSprite)super.hitEffects.elementAt(i)).drawAt2(g, super.posX, super.posY);
          }
        }
      }

      for(int i = 0; i < this.sprites.size(); ++i)
      { AnimSprite sprite;
        if((sprite = (AnimSprite)this.sprites.elementAt(i)) != null)
          sprite.paint(g);
      }
    }

    // Children are painted even when the unit is dead.
    super.paintChildren(g);
  }

  public final void paintAt(Graphics g, int x, int y)
  { try
    { if(GameResources.monsters[super.spriteId] == null || GameResources.monsters[super.spriteId].image == null)
        return;
      // Draws only the top half of frame 0, with its left edge at x minus the sheet's anchorX;
      // anchor 0 is treated as top-left.
      g.drawRegion(GameResources.monsters[super.spriteId].image, 0, 0, GameResources.monsters[super.spriteId].frameWidth, GameResources.monsters[super.spriteId].frameHeight / 2, 0, x - GameResources.monsters[super.spriteId].anchorX, 0, 0);
      // The status icon is the 16x16 cell at x = iconIndex[priority] * 16 in the title image, e.g.
      // index 3 starts at x 48; anchor 20 is TOP|LEFT.
      g.drawRegion(GameResources.titleImage, super.iconIndex[super.priority] << 4, 0, 16, 16, 0, x - 15, 23, 20);

    } catch (Exception e) {
      // A failure while drawing the preview is printed and swallowed so the caller's paint goes
      // on.
      e.printStackTrace();
    }
  }

  public final void reset()
  {
  }

  public final void handleInput(InputSource source)
  { super.handleInput(source);
  }

  /**
   * Both arguments are ignored; the unit always enters state 5, the particle-spawning state.
   */
  public final void setState(int tickTurn, int stuff)
  { super.level = 5;
  }

  public final void update()
  { AnimSprite sprite;
    // Each particle is updated and dropped once finished; removing the last one sets the inherited
    // active flag.
    for(int i = 0; i < this.sprites.size(); ++i) {
      if((sprite = (AnimSprite)this.sprites.elementAt(i)) != null)
      { sprite.update();
        if(sprite.finished)
        { this.sprites.removeElement(sprite);
          if(this.sprites.size() == 0)
          { super.active = true;
          }
        }
      }
    }

    super.tickState();
    Sprite target;
    Random random;
    // The switch reads level after tickState has run.
    switch(super.level)
    {
      case 0:
        // step is advanced before the bounds test, so a fresh step of 0 shows index 1 first and
        // the index wraps to 0 after the last entry.
        super.step++;
        if(super.step > this.patterns[super.kind].length - 1) {
          super.step = 0;
        }
        super.frame = this.patterns[super.kind][super.step]; break;
      case 2:
        super.step++;
        if(super.step > this.frameDurations[super.kind].length - 1) {
          super.step = 0;
        }
        super.frame = this.frameDurations[super.kind][super.step];
        if(!super.dead) {
          // State 2 calls triggerHit on every tick while the unit is alive.
          super.triggerHit();
        }
        break;
      case 3:
        super.step++;
        // step is 0 after setTargets, so the five effects are added at steps 3 and 6, the second
        // time on the same tick that ends the state.
        if(super.step % 3 == 0)
        { super.effects.addActive(super.posX - 20, super.posY - 14, 30);
          super.effects.addActive(super.posX + 20, super.posY - 14, 30);
          super.effects.addActive(super.posX - 20, super.posY - 4, 30);
          super.effects.addActive(super.posX + 20, super.posY - 4, 30);
          super.effects.addActive(super.posX, super.posY + 4, 30);
        }

        // Every row has six entries, so the state ends when step reaches 6, after six ticks.
        if(super.step > this.frameCounts[super.kind].length - 1)
        { super.step = 0;
          // Mode 0 passes each target to applyHit with the fixed arguments 4 and 52; mode 1 leaves
          // the targets untouched; any other mode knocks each one down with a floating number and
          // a burst of effects.
          if(this.mode == 0)
          { for(int i = 0; i < this.targets.size(); ++i)
            { target = (Sprite)this.targets.elementAt(i);
              GameCanvas.mainMenu.applyHit(this, target, 4, 52);
            }
          }
          else if(this.mode != 1)
          { for(int i = 0; i < this.targets.size(); ++i)
            { if((target = (Sprite)this.targets.elementAt(i)) != null)
              { int value = target.colX;

                target.fall();
                char[] cs = "".toCharArray();
                cs[0] ^= 0x18b9;
                String text = StringDecoder.decode(cs, 11540 << 16 | 0xc43) + value;
                // The text starts 15 pixels above the target's bottom edge.
                GameCanvas.mainMenu.addFloatingText(text, 0, target.posX, target.posY + target.height - 15, 1, -2);

                // Fifteen pending effects are scattered around the target, offset from (posX - 12,
                // posY - 30) by GameScreen.absValue of random remainders mod 25 and mod 35.
                for(int particle = 0; particle < 15; ++particle)
                { super.effects.addPending(target.posX - 12 + GameScreen.absValue(Sprite.random.nextInt() % 25),
                          target.posY - 30 + GameScreen.absValue(Sprite.random.nextInt() % 35),
                          33);
                }
              }
            }
          }

          // Once the targets are resolved the unit falls back to state 2.
          super.level = 2;
        }

        // step was reset to 0 when the state ended, so that last tick shows the row's first frame.
        super.frame = this.frameCounts[super.kind][super.step];
        break;
      case 4:
        // State 4 holds a fixed frame: 7 for kind 1, 3 for every other kind.
        if (super.kind != 1) {
          super.frame = 3;
        } else {
          super.frame = 7;
        }
        break;
      case 5:
        super.frame = 3;
        // One particle is added per tick until 15 have been spawned; spawned is only ever
        // incremented, so a later entry into state 5 adds none.
        if(this.spawned < 15) {
          this.spawned++;
          // A new Random seeded from the current time is built for each particle.
          random = new Random(System.currentTimeMillis());
          this.sprites.addElement(new AnimSprite(super.posX - 12 + GameScreen.absValue(random.nextInt() % 25), super.posY - 30 + GameScreen.absValue(random.nextInt() % 35), 0));
        }
        break;
    }
    // advanceTurn runs after the frame is chosen, on every tick and in every state.
    super.advanceTurn();
  }

  /**
   * Clearing phase, pause and step makes state 3 run its full six-tick sequence from the start.
   */
  public final void setTargets(Vector targets, byte mode)
  { this.targets = targets;
    super.level = 3;
    super.phase = 0;
    super.pause = 0;
    super.step = 0;
    this.mode = mode;
  }

  public final void onLoad(Listener listener)
  { super.onLoad(listener);
  }
}
