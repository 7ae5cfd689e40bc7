/*
 * Spawns particles on a schedule. Each emit call counts tick up; when it equals interval, one
 * Particle of typeId is built at the start point, offset according to pattern, and added to the
 * main menu's entities for spawn modes 0 and 1. In mode 0 the start point follows object targetId
 * on every call. Once maxCount particles are out (unless maxCount is -1), the emitter removes
 * itself from GameScreen.actors. emit does nothing unless typeId is found among the ParticleType
 * entries in the static emitters list.
 */
package unnamed;

import java.util.Vector;

public final class ParticleEmitter {
    public short typeId;
    public short maxCount;
    public short interval;
    public short angleStep;
    public short startX;
    public short startY;
    public short tick;
    /**
     * Counts particles made so far, toward maxCount.
     */
    private short spawned;
    /**
     * Index into offsetX/offsetY for pattern 2; it wraps at their length.
     */
    private short step;
    public short targetId;
    public byte spawnMode;
    public byte pattern;
    public short[] offsetX;
    public short[] offsetY;
    public static Vector emitters;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void cinitclone() {
        emitters = new Vector();
    }

    public final void emit() {
        ParticleType particleType;
        if ((particleType = findById(this.typeId)) != null) {
            Particle particle;

            if (this.spawnMode == 0) {
                // Mode 0 re-reads the target's position on every call, even between spawns, and
                // needs findObjectById to return an object.
                Sprite2 target = GameCanvas.mainMenu.findObjectById(this.targetId);
                this.startX = target.posX;
                this.startY = target.posY;
            }

            // With interval 3, the spawn runs on the call where tick is 3. tick is 1 after that
            // call, so the next spawn comes 3 calls later.
            if (this.tick == this.interval) {
                this.tick = 0;

                particle = new Particle();
                particle.typeId = this.typeId;
                particle.targetId = this.targetId;
                particle.mode = this.spawnMode;

                switch (this.pattern & 0xFF) {
                    case 0:
                        particle.posX = this.startX;
                        particle.posY = this.startY;
                        break;
                    case 1:
                        // A random radius below angleStep and a random angle in degrees become a
                        // velocity dx,dy, not a position offset.
                        int dist = GameResources.randomBelow(this.angleStep);
                        int angle = GameResources.randomBelow(360);
                        int dx = (dist * MathUtil.cos(MathUtil.normalizeAngle(angle)) >> 10);
                        int dy = -(dist * MathUtil.sin(MathUtil.normalizeAngle(angle))) >> 10;

                        particle.posX = this.startX;
                        particle.posY = this.startY;
                        particle.dx = (short) dx;
                        particle.dy = (short) dy;
                        break;
                    case 2:
                        particle.posX = this.startX;
                        particle.posY = this.startY;
                        // Mode 0 uses the table entry as a velocity; other modes use it as a fixed
                        // offset from the start point.
                        if (this.spawnMode == 0) {
                            particle.dx = this.offsetX[this.step];
                            particle.dy = this.offsetY[this.step];
                        } else {
                            particle.posX += this.offsetX[this.step];
                            particle.posY += this.offsetY[this.step];
                        }

                        break;
                    default:
                        break;
                }

                this.spawned++;
                this.step++;
                // offsetX may be null for patterns that do not use it, so the wrap is checked only
                // when the table exists.
                if (this.offsetX != null && this.step >= this.offsetX.length) {
                    this.step = 0;
                }

                if (this.maxCount != -1 && this.spawned >= this.maxCount) {
                    // maxCount -1 means no limit. Removal here does not stop the particle just
                    // built from being added below.
                    GameScreen.actors.removeElement(this);
                }
                switch (this.spawnMode) {
                    case 0:
                    case 1:
                        // Modes 0 and 1 add the particle the same way. Any other mode still builds
                        // and counts it but never adds it.
                        GameCanvas.mainMenu.entities.addElement(particle);
                        break;
                    default:
                        break;
                }
            }
            this.tick++;
        }
    }

    /**
     * Linear search that returns the first ParticleType whose id matches, or null.
     */
    public static ParticleType findById(short id) {
        for (int i = 0; i < emitters.size(); i++) {
            ParticleType particleType;
            if ((particleType = (ParticleType) emitters.elementAt(i)).id == id) {
                return particleType;
            }
        }
        return null;
    }

    public static void clears() {
        emitters = null;
    }
}
