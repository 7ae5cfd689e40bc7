/*
 * A singleton list screen that draws a scrollable, selectable list over a child screen, which
 * defaults to GameCanvas.mainMenu. setItems loads the rows and a mode; the mode picks the row
 * height, whether rows are laid out, which menu buttons buildButtons offers, what onAction does,
 * and which painter draws the rows. tick turns pointer drags, taps and keys 2/8 into a new
 * selection and scrollTarget, then eases scrollY toward it; paint reads the same scroll state. The
 * selection and scroll fields are static, so every instance shares them until clears() resets
 * them. Set items to a non-null Vector before activate, because onShow reads items.size().
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList extends GameScreen2
{
	/**
	 * Row kind depends on this value: mode 2 rows are Message, mode 5 rows are InfoData, and every
	 * other mode casts rows to Unit.
	 */
	private int mode;
  
	public Vector items;
  
	public Vector pending;
  
	public static int selected;
  
	private int dragStartY = 0;
  
	private boolean dragging = false;
  
	/**
	 * Fixed-point easing state: scrollVelocity keeps the low 4 bits left over after each step, so
	 * it stays in 0..15 between ticks.
	 */
	private static int scrollDelta;
  
	private static int scrollVelocity;
  
	/**
	 * scrollY is the painted offset and scrollTarget is where it is heading; a drag may push the
	 * target 30 pixels past either end.
	 */
	private static int scrollY;
  
	private static int scrollTarget;
  
	public static int maxScroll;
  
	private int viewWidth;
  
	private int viewHeight;
  
	private int rowHeight;
  
	private GameScreen2 child;
  
	public static ScrollList instance;
  
	public byte state = 0;
	
	private int scrollX = 0;
	/**
	 * Marquee offset and bounce direction for the selected row's second line in mode 5.
	 */
	private int scrollDirection = 1;
	
	/**
	 * Offset of the selected Unit row's detail line; a change of selection resets it to 0.
	 */
	private int itemScrollX = 0;
	private int itemDirection = 1;
	
	private int itemX = 0;
	/**
	 * Header title marquee; titleDirection is also flipped by the detail-line marquee in
	 * paintDetailedItems.
	 */
	private int titleX = 25,titleDirection=1;
	
	
	public static ScrollList getInstance() 
	{	
		if (instance == null)	
			instance = new ScrollList();
		
		return instance;
	}

	
	/**
	 * Returns early when already showing, so re-activating keeps the current selection and scroll.
	 * Otherwise it resets selection, state and scroll, then recomputes the view size through
	 * onShow.
	 */
	public final void activate()
	{
		if (GameCanvas.currentScreen == this)
			return;
		
		selected = 0;
		
		state = 0;
		
		scrollTarget = 0;
		
		scrollY = 0;
		
		if (child == null)
			child = GameCanvas.mainMenu;
		
		super.activate();
		
		this.onShow();
	}
  
	private String title;

	/**
	 * With a 240x320 canvas, the view is 199x264; ten rows of 40 then give maxScroll = 400 - 232 =
	 * 168, clamped to 0 when the rows fit.
	 */
	public final void onShow()
	{
		viewWidth = (GameCanvas.screenWidth - 41);
		
		viewHeight = (GameCanvas.screenHeight - 56);
		
		maxScroll = (items.size() * this.rowHeight - (viewHeight - 32));
		
		if (maxScroll < 0)
			maxScroll = 0;
	}
	
	private String[] labels;

	
	/**
	 * Builds three fixed menu items whose actions call back into this list; tick runs secondItem's
	 * or thirdItem's action when the selected row is tapped again.
	 */
	public ScrollList()
	{
		pending = new Vector();
		
		char[] oneText = "".toCharArray();
		oneText[0] ^= 0x64f8;
		firstItem = new MenuItem(AesKeyWorker.decryptString(oneText, 17389 << 16 | 0x3b51), new ListActionOne(this));
		
		char[] twoText = "".toCharArray();
		twoText[1] ^= 0x6b25;
		secondItem = new MenuItem(AesKeyWorker.decryptString(twoText, 24822 << 16 | 0x42fa), new ListActionTwo(this));
		
		char[] threeText = "".toCharArray();
		threeText[2] ^= 0x4b9d;
		thirdItem = new MenuItem(AesKeyWorker.decryptString(threeText, 3093 << 16 | 0x3ed0), new ListActionThree(this));
	}
	
	/**
	 * Collects mode-specific buttons and hands them to GameCanvas.fadeEffect only when at least
	 * one applies. Mode 5 adds one button ahead of the one shared with modes 1, 3 and 4.
	 */
	protected final void buildButtons()
	{
		Vector fadeItems = new Vector();
		
		if ((this.mode == 4) || (this.mode == 3) || (this.mode == 5) || (this.mode == 1))
		{
			if (this.mode == 5)
			{
				char[] fourText = "".toCharArray();
				fourText[10] ^= 0x1862;
				fadeItems.addElement(new MenuItem(AesKeyWorker.decryptString(fourText, 23163 << 16 | 0x512b), new ListActionFour(this)));
			}
			
			char[] fiveText = "".toCharArray();
			fiveText[1] ^= 0x320d;
			fadeItems.addElement(new MenuItem(AesKeyWorker.decryptString(fiveText, 30513 << 16 | 0x7a08), new ListActionFive(this)));
		}
		
		if (this.mode == 0)
		{
			char[] handlerText = "".toCharArray();
			handlerText[5] ^= 0x1019;
			fadeItems.addElement(new MenuItem(AesKeyWorker.decryptString(handlerText, 22300 << 16 | 0x521c), new MenuActionHandler(this)));
		}
		
		if (this.mode == 1)
		{
			// Mode 1 reads element 0 and the selected row, so it needs a non-empty list; each
			// check compares a Unit's groupId with the main menu's current selection.
			if (((Unit)this.items.elementAt(0)).groupId == GameCanvas.mainMenu.selection.groupId)
			{
				char[] connectorText = "".toCharArray();
				connectorText[10] ^= 0x33cd;
				fadeItems.addElement(new MenuItem(AesKeyWorker.decryptString(connectorText, 2344 << 16 | 0x33d), new ConnectorHolder(this)));
			}
			
			if ((((Unit)this.items.elementAt(selected)).groupId == GameCanvas.mainMenu.selection.groupId) && ((GameCanvas.mainMenu.selection.stage == 0) || (GameCanvas.mainMenu.selection.stage == 1)) && (!((Unit)this.items.elementAt(selected)).name.equals(GameCanvas.mainMenu.selection.name)))
			{
				char[] eightText = "".toCharArray();
				eightText[12] ^= 0x4454;
				fadeItems.addElement(new MenuItem(AesKeyWorker.decryptString(eightText, 25431 << 16 | 0x416d), new ListActionEight(this)));
			}
		}
		else if ((this.mode == 2) && (GameCanvas.mainMenu.selection.stage == 0))
		{
			char[] nineText = "".toCharArray();
			nineText[8] ^= 0x1a35;
			fadeItems.addElement(new MenuItem(AesKeyWorker.decryptString(nineText, 24891 << 16 | 0x114f), new ListActionNine(this)));
		}
		
		if (fadeItems.size() > 0)
			GameCanvas.fadeEffect.setItems(fadeItems, 0);
	}
	
	/**
	 * Mode 2 opens the message text in ScrollTextScreen and mode 5 sends the row's id to the
	 * network. Every other mode shows the progress overlay with a 0..100 range and an
	 * OverlayAction that carries the chosen row.
	 */
	public final void onAction(Object o){
		if (mode==2){
			ScrollTextScreen scr = ScrollTextScreen.getInstance();
			
			String text = ((Message)o).text;
			char[] titleText = "".toCharArray();
			titleText[6] ^= 0x7348;
			scr.open(  text ,StringDecoderA.decryptString(titleText, 32356 << 16 | 0xa0));
			
		}else if (mode==5){
			Network.getInstance().sendRequest(  ((InfoData)o).id);
			
		}else{
			char[] waitText = "".toCharArray();
			waitText[15] ^= 0x328d;
			GameCanvas.progressScreen.show(StringDecoderA.decryptString(waitText, 10266 << 16 | 0x7c4f), new OverlayAction(this,o), 0, 100, false);
			
			GameCanvas.activeOverlay = GameCanvas.progressScreen;
		}
	}
  

	/**
	 * An empty list sets state to -1. maxScroll is recomputed from the viewHeight of the last
	 * onShow, and activate recomputes it again.
	 */
	public final void setItems(Vector newItems, int newMode, String dist)
	{
		selected = 0;
		
		if (newItems.size() == 0)
			state = -1;
		items = newItems;
		
		mode = newMode;
		
		if (this.mode == 2)
			this.rowHeight = 30;
		else
			this.rowHeight = 40;
		
		this.title=dist;
		
		layoutItems();
		
		if (this.items != null)
			maxScroll = (this.items.size() * this.rowHeight - (this.viewHeight - 32));
		
		if (maxScroll < 0)
			maxScroll = 0;
		
		// The three stage labels are built once, on the first mode 6 load, and are indexed by
		// unit.stage in paintDetailedItems.
		if ((newMode == 6) && (labels == null))
		{
			char[] labelOne = "".toCharArray();
			labelOne[2] ^= 0x1a87;
			char[] labelTwo = "".toCharArray();
			labelTwo[2] ^= 0x2b6b;
			char[] labelThree = "".toCharArray();
			labelThree[7] ^= 0x257c;
			labels = new String[] { AesKeyWorker.decryptString(labelOne, 8243 << 16 | 0x7545), AesKeyWorker.decryptString(labelTwo, 17485 << 16 | 0x56d1), AesKeyWorker.decryptString(labelThree, 21006 << 16 | 0x899) };
		}
	}
	
	/**
	 * Message and InfoData rows are skipped because their painters compute positions themselves.
	 * Example for Unit rows: rowHeight 40, j = 2, height 20 gives posY = 80 + 20 + 10 - 5 = 105.
	 */
	private void layoutItems()
	{
		int j;
		
		Unit unit;
		
		if ((this.mode == 2) || (this.mode == 5))
			return;
		
		for (j = 0; j < this.items.size(); j++)
		{
			unit = (Unit)this.items.elementAt(j);
			unit.posX = 25;
			unit.posY = ((short)(j * this.rowHeight + this.rowHeight / 2 + unit.height / 2 - 5));
		}
	}

	
	/**
	 * Pulls an overscrolled target back to the nearest end once scrollY lies within 15 pixels of
	 * it above the top, or within 10 pixels below the bottom.
	 */
	public final void onHide()
	{
		if ((Math.abs(scrollTarget - scrollY) < 15) && (scrollY < 0))
			scrollTarget = 0;
		if ((Math.abs(scrollTarget - scrollY) < 10) && (scrollY > maxScroll))
			scrollTarget = maxScroll;
	}
  
	/**
	 * Per-frame input and scroll update. Selection changes re-center the target, and scrollY then
	 * eases toward it before the child gets its onHide call.
	 */
	public final void tick()
	{
		boolean dragged = false;
		
		if (GameCanvas.isPointerInRect(20, 46, this.viewWidth, this.viewHeight-24))
		{
			int dragDelta;
			
			if (GameCanvas.pointerDown)
			{
				if (!this.dragging)
				{
					// dragStartY is captured once per press, so the target follows the total
					// finger travel rather than each frame's change.
					this.dragStartY = scrollY;
					this.dragging = true;
				}
				scrollTarget = (this.dragStartY + (GameCanvas.pressStartY - GameCanvas.pointerY));
				if (scrollTarget < -30)
					scrollTarget = -30;
				if (scrollTarget > maxScroll + 30)
					scrollTarget = (maxScroll + 30);
			}
			if (GameCanvas.pointerJustReleased)
			{
				GameCanvas.pointerJustReleased = false;
				this.dragging = false;
				// A release that moved less than 10 pixels counts as a tap. The row index comes
				// from content coordinates: scrollTarget 100, pointerY 150, rowHeight 40 gives
				// (100 + 150 - 46) / 40 = 5.
				if (Math.abs(dragDelta = GameCanvas.pressStartY - GameCanvas.pointerY) < 10)
				{
					int idx;
					// Tapping the row that is already selected runs an action before the index is
					// clamped into range.
					if ((idx = (scrollTarget + GameCanvas.pointerY - 46) / this.rowHeight) == selected)
					{
						if (secondItem != null)
							secondItem.action.run();
						else if (thirdItem != null)
							thirdItem.action.run();
					}
					selected = idx;
					if (selected < 0)
						selected = 0;
					if (selected >= this.items.size())
						selected = (this.items.size() - 1);
					this.itemScrollX = 0;
					dragged = true;
				}
			}
		}
		if (GameCanvas.consumeKey(2))
		{
			// Key 2 moves up and key 8 moves down, wrapping at either end of the list.
			if (--selected < 0)
				selected = (this.items.size() - 1);
			this.itemScrollX = 0;
			dragged = true;
		}
		else if (GameCanvas.consumeKey(8))
		{
			if (++selected >= this.items.size())
				selected = 0;
			dragged = true;
			this.itemScrollX = 0;
		}
		if (dragged)
		{
			// Centers the selected row. Example: selected 5, rowHeight 40, viewHeight 264 gives
			// 200 - 233 / 2 = 84, then it is clamped to 0..maxScroll.
			scrollTarget = (selected * this.rowHeight - (this.viewHeight - 31) / 2);
			if (scrollTarget < 0)
				scrollTarget = 0;
			if (scrollTarget > maxScroll)
				scrollTarget = maxScroll;
		}
		// ease scrollY toward scrollTarget, carrying the fractional part in scrollVelocity
		if (scrollY != scrollTarget)
		{
			// Shift binds looser than minus, so this is four times the remaining distance.
			// Dividing by 16 moves about a quarter of the gap: a gap of 100 gives velocity 400, a
			// step of 25 and a kept remainder of 0.
			scrollDelta = (scrollTarget - scrollY << 2);
			scrollVelocity += scrollDelta;
			scrollY += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
		super.tick();
		
		if (this.child != null)
			this.child.onHide();
	}
  
	/**
	 * Draws the child first, then the header panel and title, then the list inside a fixed window
	 * under a scroll translation.
	 */
	public final void paint(Graphics g)
	{
		if (this.child != null)
			this.child.paint(g);
		
		GameCanvas.resetClip(g);
		
		GameResources.drawHeaderPanel(g, 20, 20, this.viewWidth, this.viewHeight);
		
		g.setClip(25, 20, this.viewWidth-10, 20);
		
		int tw = Fonts.font.stringWidth(title);
		
		// The title bounces only when it is wider than the panel. With viewWidth 199 and a width
		// of 200, titleX runs down to -36 and then back up past 25.
		if (tw > viewWidth-25){
			
			if (titleDirection==1){
				titleX--;
			
				if (titleX < viewWidth-35 -tw)
					titleDirection = -1;
				
			}else{
				titleX++;
				
				if (titleX>25)
					titleDirection = 1;
			}
		}
		
		Fonts.titleFont.drawString(g, title, titleX, 24, 0);
		
		GameCanvas.resetClip(g);

		// The clip is set before the scroll translate, so it stays fixed on screen while the
		// content moves under it. Row j is then drawn at y = j * rowHeight.
		g.translate(20, 47);
		
		g.setClip(4, 0, this.viewWidth - 8, this.viewHeight - 31);
		
		g.translate(0, -scrollY);
		
		GameResources.fillPanel(g, 4, selected * this.rowHeight, this.viewWidth - 9, this.rowHeight);

		if (this.mode == 5)
		{
			int startIdx, endIdx,j,iconYOff;
			
			// Only rows that can be visible are drawn. For scrollY 84, rowHeight 40 and viewHeight
			// 264 that is rows 2 to 8, with the end clamped to the list size.
			startIdx = scrollY / this.rowHeight;
			endIdx = startIdx + this.viewHeight / this.rowHeight + 1;
			
			if (endIdx >= this.items.size())
				endIdx = this.items.size();
			
			for (j = startIdx; j < endIdx; j++)
			{
				String info,temp;
				
				InfoData info_tmp = (InfoData)this.items.elementAt(j);
				
				iconYOff=0;
				
				// The sprite is drawn only for a known id that has a cache entry, using id + 1000;
				// the text then shifts right by 12.
				if ((info_tmp.id != -1) && (SpriteCache.getEntry(info_tmp.id) != null))
				{
					iconYOff=12;
					
					SpriteCache.drawSprite(g, (short)(info_tmp.id + 1000), 16, j * this.rowHeight + 12);
				}
				
				info = null;
				
				char[] amountSep = "".toCharArray();
				amountSep[8] ^= 0x46f2;
				char[] noRank = "".toCharArray();
				noRank[0] ^= 0x11ce;
				
				info= new StringBuffer(String.valueOf(info_tmp.clientId)).append(AesKeyWorker.decryptString(amountSep, 18878 << 16 | 0x2400))
						.append(info_tmp.tier > -1 ? new StringBuffer(String.valueOf(info_tmp.tier)).toString() : AesKeyWorker.decryptString(noRank, 8570 << 16 | 0x4ebf)).toString();
				
				Fonts.fonts[0].drawString(g, info, 11+iconYOff, j * this.rowHeight + 4, 0);
				
				int tx = Fonts.fonts[0].stringWidth(info);
				
				if (info_tmp.status > -1){
					// Status icons are 11x11 cells stacked vertically in dialogImage, chosen by
					// status and placed after the first line's text.
					g.drawRegion(GameResources.dialogImage, 0, info_tmp.status*11, 11, 11,0, 11+17+iconYOff+tx, j*rowHeight + 4, 0);
				}
				
				char[] levelLabel = "".toCharArray();
				levelLabel[2] ^= 0x2b2e;
				char[] speedLabel = "".toCharArray();
				speedLabel[3] ^= 0x62c5;
				char[] powerLabel = "".toCharArray();
				powerLabel[1] ^= 0x11a2;
				
				temp = new StringBuffer(AesKeyWorker.decryptString(levelLabel, 28627 << 16 | 0x1642)).append(info_tmp.level)
						.append(AesKeyWorker.decryptString(speedLabel, 17579 << 16 | 0x324b)).append(info_tmp.enabled)
						.append(AesKeyWorker.decryptString(powerLabel, 14217 << 16 | 0x51c6)).append(info_tmp.posX2).toString();
				
				// Only the selected row's second line bounces, between viewWidth - 20 - tw and 5,
				// and only when it is wider than the panel.
				if ((j == selected) && ((tw = Fonts.font.stringWidth(temp)) > this.viewWidth - 10) && (selected == j))
				{
					if (scrollDirection == 1) {
						scrollX--;
						if (scrollX < viewWidth - 20 - tw)
							scrollDirection = -1;
					}else{
						scrollX++;
						
						if (scrollX > 5)
							scrollDirection = 1;
					}
				}
				
				Fonts.font.drawString(g, temp, 11+ (j == selected  ? scrollX : 0), j * rowHeight + 20, 0);
			}
		}
		else
		{
			if (this.mode == 2){
				paintSimpleItems(g);
			}else{
				paintDetailedItems(g);
			}
		}
		
		super.paint(g);
	}
	
	/**
	 * Message rows of 30 pixels, drawn from last to first. Math.max is needed because -30
	 * overscroll over a row height of 30 would give index -1.
	 */
	private void paintSimpleItems(Graphics g) {
		
		int startIdx = Math.max(0, scrollY / this.rowHeight);
		Message message;
		int endIdx = startIdx + this.viewHeight / this.rowHeight + 1;
		
		String txt=null;
		if (endIdx >= this.items.size()) {
			endIdx = this.items.size();
		}
		
		for (int j = endIdx - 1; j >= startIdx; j--) {
			message = (Message)this.items.elementAt(j);
			Fonts.font.drawString(g, message.sender, 7, j * this.rowHeight, 0);
			// Text too wide for the row is cut to its first wrapped line with a suffix appended.
			if (Fonts.font.stringWidth(message.text) > this.viewWidth - 10){
				char[] ellipsis = "".toCharArray();
				ellipsis[1] ^= 0x4e8;
				txt = new StringBuffer(String.valueOf(Fonts.font.wrap(message.text, this.viewWidth - 10)[0])).append(StringDecoderA.decryptString(ellipsis, 31956 << 16 | 0x3c04)).toString();
			}else{
				txt=message.text;
			}
			Fonts.font.drawString(g, txt, 7, j * this.rowHeight + 15, 0);
		}
	}

	/**
	 * Unit rows show a name line with an optional time, stage or value suffix and status icon,
	 * plus a detail line built from the unit's GameUnit entries.
	 */
	private void paintDetailedItems(Graphics g) {
		
		int tw;
		
		Unit unit;
		
		int startIdx = scrollY / this.rowHeight;
		
		int endIdx = startIdx + this.viewHeight / this.rowHeight + 1;
		
		if (endIdx >= this.items.size()) {
			endIdx = this.items.size();
		}
		for (int j = startIdx; j < endIdx; j++) {
			
			unit = (Unit)this.items.elementAt(j);
			
			unit.drawInfo(g);
			
			char[] levelPrefix = "".toCharArray();
			levelPrefix[0] ^= 0xa;
			char[] noLevel = "".toCharArray();
			noLevel[0] ^= 0x3ce4;
			
			String info = new StringBuffer(AesKeyWorker.decryptString(levelPrefix, 15481 << 16 | 0x7e72))
			.append(unit.level > -1 ? new StringBuffer(String.valueOf(unit.level)).toString() : AesKeyWorker.decryptString(noLevel, 26401 << 16 | 0x3c26)).toString();
			
			// Appends one attack and element segment per GameUnit, and a stars segment only when
			// stars is positive.
			for (int i = 0; i < unit.items.size(); i++)
			{
				GameUnit monster = (GameUnit)unit.items.elementAt(i);
				UnitStats item=GameResources.findItemGroup((int)monster.typeId);
			
				char[] attackSep = "".toCharArray();
				attackSep[1] ^= 0x21bc;
				char[] elementSep = "".toCharArray();
				elementSep[0] ^= 0x23c2;
				
				info = new StringBuffer(String.valueOf(info)).append(AesKeyWorker.decryptString(attackSep, 30786 << 16 | 0x3238))
						.append(UnitStats.strings[item.attack]).append(AesKeyWorker.decryptString(elementSep, 4561 << 16 | 0x18e2)).append(monster.element).toString();
				
				if (monster.stars > 0)
				{
					char[] starsSep = "".toCharArray();
					starsSep[0] ^= 0x4002;
					info = new StringBuffer(String.valueOf(info)).append(AesKeyWorker.decryptString(starsSep, 17757 << 16 | 0x18ac)).append(monster.stars).toString();
				}
				
			}
			
			int xOff = 0;

			if ((unit.groupId != -1) && (SpriteCache.getEntry(unit.groupId) != null))
			{
				xOff = 8;
				
				SpriteCache.drawSprite(g, (short)(unit.groupId + 1000), 45, j * this.rowHeight + 12);
			}
			
			String timeStr = GameCanvas.formatTimeValue(unit.timeValue, unit.timeUnit);
			
			int tw2;
			
			char[] widthStage = "".toCharArray();
			widthStage[0] ^= 0x75f9;
			char[] widthValue = "".toCharArray();
			widthValue[5] ^= 0x5d51;
			char[] widthValueSep = "".toCharArray();
			widthValueSep[2] ^= 0x531;
			
			// unit.stage below 3 guards the three-entry labels array. The name line bounces
			// between viewWidth - 65 - tw2 and 5 when it overflows.
			if ((tw2=Fonts.fonts[0].stringWidth(new StringBuffer(String.valueOf(unit.name)).append(timeStr)
					.append(this.mode == 6 ? (unit.stage < 3 ? new StringBuffer(AesKeyWorker.decryptString(widthStage, 16985 << 16 | 0x4d13)).append(this.labels[unit.stage]).toString() : "") : "")
					.append(this.mode == 7 ? new StringBuffer(AesKeyWorker.decryptString(widthValue, 11191 << 16 | 0x6146)).append(unit.curValue).append(AesKeyWorker.decryptString(widthValueSep, 7126 << 16 | 0x7f44)).append(unit.maxValue).toString() : "").toString())+30) > this.viewWidth - 55){
				
				if (j == selected) {
					if (itemDirection == 1) {
						itemX--;
						if (itemX < viewWidth - 65-tw2)
							itemDirection = -1;

					} else {
						itemX++;
						if (itemX > 5)
							itemDirection = 1;
					}
				}
			}
			
			// The clip is given in scrolled coordinates, so adding scrollY keeps it on the same
			// screen window; starting at x 45 stops scrolled text from covering the sprite column.
			g.setClip(45, scrollY, this.viewWidth - 49, this.viewHeight - 31);
			
			char[] nameSep = "".toCharArray();
			nameSep[0] ^= 0x24e2;
			char[] drawStage = "".toCharArray();
			drawStage[0] ^= 0x11ff;
			char[] drawValue = "".toCharArray();
			drawValue[4] ^= 0x5441;
			char[] drawValueSep = "".toCharArray();
			drawValueSep[4] ^= 0x5857;
			
			Fonts.fonts[0].drawString(g, new StringBuffer(String.valueOf(unit.name)).append(AesKeyWorker.decryptString(nameSep, 24006 << 16 | 0x52d6))
					.append(timeStr).append(this.mode == 6 ? (unit.stage < 3 ? new StringBuffer(AesKeyWorker.decryptString(drawStage, 2233 << 16 | 0x5092)).append(this.labels[unit.stage]).toString() : "") : "")
					.append(this.mode == 7 ? new StringBuffer(AesKeyWorker.decryptString(drawValue, 7735 << 16 | 0xdf8)).append(unit.curValue).append(AesKeyWorker.decryptString(drawValueSep, 881 << 16 | 0x4fbc)).append(unit.maxValue).toString() : "").toString(),
					45+xOff + (j == selected ? itemX : 0), j * rowHeight + 5, 0);
			
			char[] measureSep = "".toCharArray();
			measureSep[1] ^= 0x5938;
			char[] measureStage = "".toCharArray();
			measureStage[2] ^= 0x1de7;
			char[] measureValue = "".toCharArray();
			measureValue[3] ^= 0x144d;
			char[] measureValueSep = "".toCharArray();
			measureValueSep[1] ^= 0x4b60;
			
			// Measures the name line as drawn, so the status icon lands 5 pixels after its end.
			tw = Fonts.fonts[0].stringWidth(new StringBuffer(String.valueOf(unit.name)).append(AesKeyWorker.decryptString(measureSep, 10704 << 16 | 0x1f91))
					.append(timeStr).append(this.mode == 6 ? (unit.stage < 3 ? new StringBuffer(AesKeyWorker.decryptString(measureStage, 31283 << 16 | 0x1512)).append(this.labels[unit.stage]).toString() : "") : "")
					.append(this.mode == 7 ? new StringBuffer(AesKeyWorker.decryptString(measureValue, 10424 << 16 | 0x5888)).append(unit.curValue).append(AesKeyWorker.decryptString(measureValueSep, 16268 << 16 | 0x79e)).append(unit.maxValue).toString() : "").toString());
			
			if (unit.animFrame > -1){
				g.drawRegion(GameResources.dialogImage, 0, unit.animFrame * 11, 11, 11,0, 45+xOff + (j == selected ? itemX : 0)+tw+5, j*rowHeight + 5, 0);
			}
			
			// The selected row's detail line bounces between viewWidth - 55 - tw and 5 when it
			// overflows.
			if ((tw=Fonts.font.stringWidth(info)) > this.viewWidth - 45){
				
				if (j == selected) {
					if (titleDirection == 1) {
						itemScrollX--;
						
						if (itemScrollX < viewWidth - 55-tw)
							titleDirection = -1;

					} else {
						
						itemScrollX++;
						
						if (itemScrollX > 5)
							titleDirection = 1;
					}
				}
			}
			
			Fonts.font.drawString(g, info, 45 + (j == selected ? itemScrollX : 0), j * rowHeight + 20, 0);

			// Restores the full-width list clip before the next row.
			g.setClip(0, scrollY, this.viewWidth - 4, this.viewHeight - 31);
		}
	}

	
	/**
	 * Static accessors that let other classes in the package read or change this screen's private
	 * fields.
	 */
	static GameScreen2 getChild(ScrollList sl)
	{
		return sl.child;
	}
	
	static void setChild(ScrollList sl, GameScreen2 sg)
	{
		sl.child = null;
	}

	static int getMode(ScrollList tc)
	{
		return tc.mode;
	}

	static void relayout(ScrollList tc)
	{
		tc.layoutItems();
	}

	static int getRowHeight(ScrollList tc)
	{
		return tc.rowHeight;
	}

	static int getViewHeight(ScrollList tc)
	{
		return tc.viewHeight;
	}

	/**
	 * Drops the singleton and zeroes the shared static scroll and selection state, so the next
	 * getInstance starts fresh.
	 */
	public static void clears()
	{
		instance = null;
		scrollDelta = 0;
		scrollVelocity = 0;
		scrollY = 0;
		scrollTarget = 0;
		maxScroll = 0;
		selected = 0;
	}
	
	public static void cinitclone()
	{
		selected = 0;
	}
	
	/**
	 * Runs Static.regClass(68) and cinitclone when the class is loaded.
	 */
	static
	{
		Static.regClass(68);
		
		cinitclone();
	}
}
