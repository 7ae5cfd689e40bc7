/*
 * Fires shots in a circle from the creator's position. Each update steps a spin angle by 30
 * degrees and a target angle by speed. The effect removes itself from GameScreen.actions once the
 * target angle has wrapped maxTurns times. If a target sprite is given, the constructor also makes
 * it jump, queues a kind-11 effect above it and shows floating text. The Effect callbacks for
 * paint, events and ticks are no-ops.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpinningEffect extends Effect {

    private int posX;
    private int posY;
    private int angle;
    private int targetAngle;
    private int turns;
    
    private int speed;
    private int maxTurns;
    private boolean clockwise;

    public SpinningEffect(Sprite creator, Sprite target, int speed) {
        
        this.posX = creator.posX;
        this.posY = creator.posY;
        this.speed = speed;
        
        // nextInt(2) yields 0 or 1, so clockwise is a coin flip. maxTurns is 1 to 3.
        int direction = GameCanvas.abs(GameCanvas.random.nextInt(2));
        this.maxTurns = GameCanvas.abs(GameCanvas.random.nextInt(3)) + 1;
        
        this.clockwise = (direction == 0);
        // A clockwise spin counts up from 0, a counter-clockwise one down from 360, so wraps past
        // either end count as turns.
        this.targetAngle = this.angle = (this.clockwise) ? 0 : 360;
        
        if (target != null) {
            
            Sprite sprite = target;
            int critHealth = sprite.colX;
            
            sprite.jump();
            
            // The Y position is offset by spriteId. The colX value read before jump is appended to
            // the floating text.
            EffectList.addPending(sprite.posX, sprite.posY + sprite.spriteId - 10, 11);
            
            char[] chars = "".toCharArray();
            chars[0] ^= 0x6a66;
            GameCanvas.mainMenu.addFloatingText(StringDecoder.decode(chars, 10200 << 16 | 0x6bc4) + critHealth, 0, sprite.posX, sprite.posY + sprite.spriteId - 15, 1, -2);
            
        }
        
    }

    public final void paint(Graphics g) {
        // do nothing
    }

    public final void onEvent(int eventType, int value, int tx, int ty, byte t,
            Sprite source, Sprite target) {
        // do nothing
    }

    public final void onTick(int eventType) {
        // do nothing
    }

    public final void update() {
        
        if (clockwise) {
            
            angle += 30;
            if (angle > 360)
                angle -= 360;
            
            // go to the next target, to identify the turns
            if (targetAngle != angle) {
            
                targetAngle += speed;
                if (targetAngle > 360) {
                    
                    targetAngle -= 360;
                    ++turns;
                    
                }
                
            }
            
        }
        else {
            
            angle -= 30;
            if (angle < 0)
                angle += 360;
            
            // go to the next target, to identify the turns
            if (targetAngle != angle) {
            
                targetAngle -= speed;
                if (targetAngle < 0) {
                    
                    targetAngle += 360;
                    ++turns;
                    
                }
            
            }
            
        }
        
        // Turns is reset after removal, so a still-listed effect would start counting again.
        if (turns >= maxTurns) {
            if (GameScreen.actions.contains(this)) {
                
                GameScreen.actions.removeElement(this);
                
            }
            
            turns = 0;
            
        }
        
        // This runs after the removal check, so the ending tick can still shoot. With speed 45,
        // shots fire at 90, 180, 270 and 360.
        if (targetAngle % 30 == 0) {
            
            GameCanvas.mainMenu.addShot(targetAngle, 10, null, null, 1, false, 0, 0, posX, posY, true);
            
        }
        
    }

}
