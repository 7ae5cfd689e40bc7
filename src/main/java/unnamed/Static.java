/*
 * Keeps a registry of class numbers and dispatches by number to each class's cinitclone, which
 * sets up static state, or its clears, which drops it. Classes call regClass from their static
 * initialisers (AnimatedSprite with 12, EffectList 10, MonsterEvent 7, ParticleEmitter 9), so
 * staticvector fills as those classes are loaded. The constructor hands that vector to the Stack
 * base class. cinitclones and clears map the numbers 0..115 to classes, and a number with no case
 * does nothing. Number 97 is special: its set-up waits while GameCanvas.instance is null and is
 * run later by setUpResources.
 */
package unnamed;

import game.GameMidlet;

import java.util.Vector;

import ixtatec.microedition.crypto.CipherThread;
import ixtatec.microedition.midlet.MiDlet;

import lib.Stack;

public final class Static extends Stack
{
	/**
	 * Holds Integer class numbers in registration order. It is static, so every Static instance
	 * shares it, and nothing in this class ever removes an entry.
	 */
	private static Vector staticvector = new Vector();
	public Static()
	{
		super(staticvector);
	}
	/**
	 * Duplicates are not filtered: a number registered twice appears twice.
	 */
	public static void regClass(int i)
	{
		staticvector.addElement(new Integer(i));
	}
	/**
	 * GameResources (97) is set up for the canvas it draws on: on a restart, which clears the canvas first, its set-up
	 * waits for the new canvas (setUpResources), where a first start sets it up.
	 */
	private static boolean resourcesPending;

	/**
	 * Runs GameResources.cinitclone at most once per deferral, because the flag is cleared before
	 * the call; calling again without a new deferral does nothing. Call it only after
	 * GameCanvas.instance exists, since a missing canvas is what caused the deferral.
	 */
	public static void setUpResources()
	{
		if(resourcesPending)
		{
			resourcesPending = false;
			GameResources.cinitclone();
		}
	}

	/**
	 * For example, cinitclones(97) before the canvas exists only sets resourcesPending;
	 * setUpResources() afterwards then runs the set-up exactly once. With a canvas present, 97
	 * runs GameResources.cinitclone at once.
	 */
	public final void cinitclones(int i)
	{
		// The check comes before the switch, so case 97 below is reached only when a canvas
		// already exists.
		if(i == 97 && GameCanvas.instance == null)
		{
			resourcesPending = true;
			return;
		}
		switch(i)
		{
			// Each case number must equal the number the class passes to regClass, such as 12 for
			// AnimatedSprite; a mismatch would set up the wrong class.
			case 0: GameMidlet.cinitclone(); break;
			case 1: ixtatec.microedition.crypto.GaugeForm.cinitclone(); break;
			case 2: ixtatec.microedition.crypto.CipherData.cinitclone(); break;
			case 3: MiDlet.cinitclone(); break;
			case 4: MenuState.cinitclone(); break;
			case 5: GameScreen2.cinitclone(); break;
			case 6: AnimSprite.cinitclone(); break;
			case 7: MonsterEvent.cinitclone(); break;
			case 8: GameScreen.cinitclone(); break;
			case 9: ParticleEmitter.cinitclone(); break;
			case 10: EffectList.cinitclone(); break;
			case 11: ItemInfo.cinitclone(); break;
			case 12: AnimatedSprite.cinitclone(); break;
			case 13: Monster.cinitclone(); break;
			case 14: ResourceNames.cinitclone(); break;
			case 15: Config.cinitclone(); break;
			case 16: Panel.cinitclone(); break;
			case 17: Messenger.cinitclone(); break;
			case 18: GameCanvas.cinitclone(); break;
			case 19: ItemBoardScreen.cinitclone(); break;
			case 20: Sprite.cinitclone(); break;
			case 21: LabelSprite.cinitclone(); break;
			case 22: Board.cinitclone(); break;
			case 23: Tutorial.cinitclone(); break;
			case 24: BaseSprite.cinitclone(); break;
			case 25: Event.cinitclone(); break;
			case 26: DialogView.cinitclone(); break;
			case 27: PacketHandler.cinitclone(); break;
			case 28: SpriteSheet.cinitclone(); break;
			case 29: ShopMenu.cinitclone(); break;
			case 30: SpriteSheet2.cinitclone(); break;
			case 31: ScrollTextPanel.cinitclone(); break;
			case 32: Cursor.cinitclone(); break;
			case 33: MessageTicker.cinitclone(); break;
			case 34: Settings.cinitclone(); break;
			case 35: Fonts.cinitclone(); break;
			case 36: ThemeAssets.cinitclone(); break;
			case 37: Actor.cinitclone(); break;
			case 38: TextView.cinitclone(); break;
			case 39: PathBuilder.cinitclone(); break;
			case 40: ItemListMenu.cinitclone(); break;
			case 41: Keys.cinitclone(); break;
			// Number 42 calls StatsMenu.initData rather than a cinitclone, while clears(42) calls
			// StatsMenu.clears.
			case 42: StatsMenu.initData(); break;
			case 43: Layout.cinitclone(); break;
			case 44: IndexedHandler.cinitclone(); break;
			case 45: OrbitTrail.cinitclone(); break;
			case 46: Creature.cinitclone(); break;
			case 47: Network.cinitclone(); break;
			case 48: OptionsMenu.cinitclone(); break;
			case 49: TimedEffect.cinitclone(); break;
			case 50: EffectData.cinitclone(); break;
			case 51: LobbyState.cinitclone(); break;
			case 52: Unit.cinitclone(); break;
			case 53: TabbedListScreen.cinitclone(); break;
			case 54: FrameSet.cinitclone(); break;
			case 55: ItemMenuScreen.cinitclone(); break;
			case 56: ScrollTextScreen.cinitclone(); break;
			case 57: OptionsScreen.cinitclone(); break;
			case 58: Grid.cinitclone(); break;
			case 59: FloatText.cinitclone(); break;
			case 60: MenuOpenCommand.cinitclone(); break;
			case 61: TaskList.cinitclone(); break;
			case 62: TabbedMenuScreen.cinitclone(); break;
			case 63: TileSet.cinitclone(); break;
			case 64: UiState.cinitclone(); break;
			case 65: SpriteCache.cinitclone(); break;
			case 66: LevelRules.cinitclone(); break;
			case 67: AnimationBase.cinitclone(); break;
			case 68: ScrollList.cinitclone(); break;
			case 69: MenuScreen.cinitclone(); break;
			case 70: GameSession.cinitclone(); break;
			case 71: AlertBox.cinitclone(); break;
			case 72: FloatingLabel.cinitclone(); break;
			case 73: ModalScreen.cinitclone(); break;
			case 74: GameUnit.cinitclone(); break;
			case 75: LookupTables.cinitclone(); break;
			case 76: InfoPopup.cinitclone(); break;
			case 77: Walker.cinitclone(); break;
			case 78: DialScreen.cinitclone(); break;
			case 79: CycleRunner.cinitclone(); break;
			case 80: BlocklistMonitor.cinitclone(); break;
			case 81: KeyChecker.cinitclone(); break;
			case 82: PageWatcher.cinitclone(); break;
			case 83: LabelCycler.cinitclone(); break;
			case 84: NameGuard.cinitclone(); break;
			case 85: ServiceToggle.cinitclone(); break;
			case 86: TrailFollower.cinitclone(); break;
			case 87: MenuScreen2.cinitclone(); break;
			case 88: LabelGrid.cinitclone(); break;
			case 89: MapData.cinitclone(); break;
			case 90: ProjectileEffect.cinitclone(); break;
			case 91: BuildingItem.cinitclone(); break;
			case 92: LoginScreen.cinitclone(); break;
			case 93: ItemGridScreen.cinitclone(); break;
			case 94: ShotEffect.cinitclone(); break;
			case 95: UnitStats.cinitclone(); break;
			case 96: MathUtil.cinitclone(); break;
			// Reached only when GameCanvas.instance is non-null, because of the early return
			// above.
			case 97: GameResources.cinitclone(); break;
			case 98: ShopScreen.cinitclone(); break;
			case 99: MessageEntry.cinitclone(); break;
			case 100: ListDialog.cinitclone(); break;
			case 101: SpriteSheet4.cinitclone(); break;
			case 102: StringDecoder.cinitclone(); break;
			case 103: game.GameData.cinitclone(); break;
			case 104: StringDecoderA.cinitclone(); break;
			case 105: ixtatec.microedition.midlet.CipherWorker.cinitclone(); break;
			case 106: AesKeyWorker.cinitclone(); break;
			case 107: pul.kyr.Session.cinitclone(); break;
			case 108: CipherThread.cinitclone(); break;
			case 109: Task.cinitclone(); break;
			case 110: ItemRegistry.cinitclone(); break;
			case 111: SpriteRegistry.cinitclone(); break;
			case 112: ClientCache.cinitclone(); break;
			case 113: Collision.cinitclone(); break;
			case 114: Mount.cinitclone(); break;
			// 115 is the highest number handled; a larger number falls through the switch and sets
			// nothing up.
			case 115: GameState.cinitclone(); break;
		}
	}
	/**
	 * Uses the same numbering as cinitclones but has no deferral. clears(97) runs
	 * GameResources.clears even with no canvas and leaves resourcesPending as it is, so a pending
	 * set-up still runs at the next setUpResources.
	 */
	public final void clears(int i)
	{
		switch(i)
		{
			// A cleared class has null static fields (AnimatedSprite.clears, for example, nulls
			// frameSets), so its methods must not run until cinitclones with the same number sets
			// it up again.
			case 0: GameMidlet.clears(); break;
			case 1: ixtatec.microedition.crypto.GaugeForm.clears(); break;
			case 2: ixtatec.microedition.crypto.CipherData.clears(); break;
			case 3: MiDlet.clears(); break;
			case 4: MenuState.clears(); break;
			case 5: GameScreen2.clears(); break;
			case 6: AnimSprite.clears(); break;
			case 7: MonsterEvent.clears(); break;
			case 8: GameScreen.clears(); break;
			case 9: ParticleEmitter.clears(); break;
			case 10: EffectList.clears(); break;
			case 11: ItemInfo.clears(); break;
			case 12: AnimatedSprite.clears(); break;
			case 13: Monster.clears(); break;
			case 14: ResourceNames.clears(); break;
			case 15: Config.clears(); break;
			case 16: Panel.clears(); break;
			case 17: Messenger.clears(); break;
			case 18: GameCanvas.clears(); break;
			case 19: ItemBoardScreen.clears(); break;
			case 20: Sprite.clears(); break;
			case 21: LabelSprite.clears(); break;
			case 22: Board.clears(); break;
			case 23: Tutorial.clears(); break;
			case 24: BaseSprite.clears(); break;
			case 25: Event.clears(); break;
			case 26: DialogView.clears(); break;
			case 27: PacketHandler.clears(); break;
			case 28: SpriteSheet.clears(); break;
			case 29: ShopMenu.clears(); break;
			case 30: SpriteSheet2.clears(); break;
			case 31: ScrollTextPanel.clears(); break;
			case 32: Cursor.clears(); break;
			case 33: MessageTicker.clears(); break;
			case 34: Settings.clears(); break;
			case 35: Fonts.clears(); break;
			case 36: ThemeAssets.clears(); break;
			case 37: Actor.clears(); break;
			case 38: TextView.clears(); break;
			case 39: PathBuilder.clears(); break;
			case 40: ItemListMenu.clears(); break;
			case 41: Keys.clears(); break;
			case 42: StatsMenu.clears(); break;
			case 43: Layout.clears(); break;
			case 44: IndexedHandler.clears(); break;
			case 45: OrbitTrail.clears(); break;
			case 46: Creature.clears(); break;
			case 47: Network.clears(); break;
			case 48: OptionsMenu.clears(); break;
			case 49: TimedEffect.clears(); break;
			case 50: EffectData.clears(); break;
			case 51: LobbyState.clears(); break;
			case 52: Unit.clears(); break;
			case 53: TabbedListScreen.clears(); break;
			case 54: FrameSet.clears(); break;
			case 55: ItemMenuScreen.clears(); break;
			case 56: ScrollTextScreen.clears(); break;
			case 57: OptionsScreen.clears(); break;
			case 58: Grid.clears(); break;
			case 59: FloatText.clears(); break;
			case 60: MenuOpenCommand.clears(); break;
			case 61: TaskList.clears(); break;
			case 62: TabbedMenuScreen.clears(); break;
			case 63: TileSet.clears(); break;
			case 64: UiState.clears(); break;
			case 65: SpriteCache.clears(); break;
			case 66: LevelRules.clears(); break;
			case 67: AnimationBase.clears(); break;
			case 68: ScrollList.clears(); break;
			case 69: MenuScreen.clears(); break;
			case 70: GameSession.clears(); break;
			case 71: AlertBox.clears(); break;
			case 72: FloatingLabel.clears(); break;
			case 73: ModalScreen.clears(); break;
			case 74: GameUnit.clears(); break;
			case 75: LookupTables.clears(); break;
			case 76: InfoPopup.clears(); break;
			case 77: Walker.clears(); break;
			case 78: DialScreen.clears(); break;
			case 79: CycleRunner.clears(); break;
			case 80: BlocklistMonitor.clears(); break;
			case 81: KeyChecker.clears(); break;
			case 82: PageWatcher.clears(); break;
			case 83: LabelCycler.clears(); break;
			case 84: NameGuard.clears(); break;
			case 85: ServiceToggle.clears(); break;
			case 86: TrailFollower.clears(); break;
			case 87: MenuScreen2.clears(); break;
			case 88: LabelGrid.clears(); break;
			case 89: MapData.clears(); break;
			case 90: ProjectileEffect.clears(); break;
			case 91: BuildingItem.clears(); break;
			case 92: LoginScreen.clears(); break;
			case 93: ItemGridScreen.clears(); break;
			case 94: ShotEffect.clears(); break;
			case 95: UnitStats.clears(); break;
			case 96: MathUtil.clears(); break;
			// No canvas check applies here, unlike the set-up path for the same number.
			case 97: GameResources.clears(); break;
			case 98: ShopScreen.clears(); break;
			case 99: MessageEntry.clears(); break;
			case 100: ListDialog.clears(); break;
			case 101: SpriteSheet4.clears(); break;
			case 102: StringDecoder.clears(); break;
			case 103: game.GameData.clears(); break;
			case 104: StringDecoderA.clears(); break;
			case 105: ixtatec.microedition.midlet.CipherWorker.clears(); break;
			case 106: AesKeyWorker.clears(); break;
			case 107: pul.kyr.Session.clears(); break;
			case 108: CipherThread.clears(); break;
			case 109: Task.clears(); break;
			case 110: ItemRegistry.clears(); break;
			case 111: SpriteRegistry.clears(); break;
			case 112: ClientCache.clears(); break;
			case 113: Collision.clears(); break;
			case 114: Mount.clears(); break;
			// As in cinitclones, a number above 115 or otherwise without a case clears nothing.
			case 115: GameState.clears(); break;
		}
	}
}
