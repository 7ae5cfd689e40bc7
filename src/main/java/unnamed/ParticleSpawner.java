/*
 * Animation that loads one sprite from an image package when it is built. While a unit's action is
 * nonzero, it spawns particles on every third state step. Particles are placed around each element
 * of the targets vector, or around the unit's own target when that vector is empty. Each Particle
 * is queued on EffectList.pendingEffects rather than drawn here.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ParticleSpawner extends AnimationBase {

	Image sprite;

	private Vector targets = new Vector();

	public ParticleSpawner(int i) {
		char[] cs = "".toCharArray();
		cs[13] ^= 0x1349;
		ImageLoader.openPackage(StringDecoder.decode(
			cs,16323 << 16 | 0x8d5));
		char[] cs1 = "".toCharArray();
		cs1[2] ^= 0x3d94;
		sprite = ImageLoader.loadImage(StringDecoder.decode(
			cs1,5617 << 16 | 0x5c13));
		// The package is opened only for this single image load and closed straight after it.
		ImageLoader.closePackage();
	}

	public final void addItems(Vector items) {
		// Replaces the targets vector with the given one; spawning reads it directly.
		targets = items;
	}

	public final void removeItems(Vector items) {
		// Like addItems, this replaces the targets vector with the given one.
		targets = items;
	}

	public final void onAttach(Event i) {
	}

	public final void resetState(Unit unit) {
	super.resetState(unit);
	if (unit.action == 0)
		return;

	AnimationBase.animateIdle(unit);

	// Every third frame, scatter six particles around each target (or the unit's own target).
	if (unit.state % 3 == 0) {
		if (targets.size() > 0) {
			for (int i = 0; i < targets.size(); i++) {
				Sprite2 v = (Sprite2) targets.elementAt(i);

				// Six particles per target, so three targets give eighteen particles per spawning
				// step.
				for (int j = 0; j < 6; j++) {
					Particle p = new Particle(this, v.posX - 25 + GameResources
							.randomBelow(50),
						v.posY - 25 + GameResources.randomBelow(50));
					EffectList.pendingEffects.addElement(p);
				}
			}
		} else {
			for (int i = 0; i < 6; i++) {
				Particle p = new Particle(this,
					unit.target.posX - 25 + GameResources.randomBelow(50),
					unit.target.posY - 25 + GameResources.randomBelow(50));
				EffectList.pendingEffects.addElement(p);
			}
		}
	}
	// State advances once per call after the spawn check, so spawning happens at states 0, 3, 6
	// and so on.
	unit.state++;
	}
}
