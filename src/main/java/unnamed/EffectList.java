/*
 * Vector of Actor effects with two shared lists, activeEffects and pendingEffects, which the
 * static add methods fill. updateAll ticks each actor and drops finished ones, and drawAll paints
 * them in list order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector
{
	public static EffectList activeEffects;
	public static EffectList pendingEffects;
	static
	{
		Static.regClass(10);
		cinitclone();
	}
	public static void cinitclone()
	{
		activeEffects = new EffectList();
		pendingEffects = new EffectList();
	}
	public final void updateAll()
	{
		// Walking backward lets removeElementAt(i) drop a finished actor without skipping the one
		// after it.
		for(int i = size() - 1;i >= 0;i--)
		{
			Actor actor;
			if((actor = (Actor)elementAt(i))!=null)
			{
				actor.update();
				if((actor.finished))
				removeElementAt(i);
			}
		}
	}
	public final void drawAll(Graphics graphics)
	{
		for(int i = 0;i < size();i++)
		{
			Actor actor;
			if((actor = (Actor)elementAt(i))!=null)
			actor.paint(graphics);
		}
	}
	public static void addPending(int i, int j, int k)
	{
		pendingEffects.addElement(new Actor(i, j, k));
	}
	public static void addPending(Actor actor)
	{
		pendingEffects.addElement(actor);
	}
	public static void addActive(int i, int j, int k)
	{
		activeEffects.addElement(new Actor(i, j, k));
	}
	public static void addActive(Actor actor)
	{
		activeEffects.addElement(actor);
	}
	public static void clears()
	{
		// Both lists stay null, and the add methods fail, until cinitclone runs again.
		activeEffects = null;
		pendingEffects = null;
	}
}
