/*
 * A singleton screen that shows records grouped under tabs. loadData reads the tab names and, for
 * each tab, a list of records into the static groups vector, fixing each record's x in level and
 * its y in count. paint draws the panel, the tab strip and the rows of the current group, plus a
 * text box with the selected record's text, which updateSelection splits into lines. tick handles
 * key navigation and onHide handles pointer input; both work on the shared tabIndex, itemIndex,
 * groupIndex and showingText fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TabbedListScreen extends GameScreen2
{

    private static TabbedListScreen instance;
    private ScrollState itemBox;
    private ScrollState tabBox;
    /**
     * Rows are spaced rowHeight + 2 apart everywhere: in loadData's row positions, in the item
     * scroll setup and in keyboard scrolling.
     */
    public static int rowHeight;
    public ScrollState textBox;
    /**
     * -1 means no row is selected; the constructor sets it to 0 on devices without pointer events.
     */
    private int itemIndex;
    /**
     * Capped at 176, except on pointer screens at least 320 wide, where it is 300 and the text box
     * takes the right half of the panel.
     */
    public static int panelWidth;
    private static int panelHeight;
    private static int panelX;
    private static int panelY;
    public String textLines[];
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;
    private int tabWidth;
    /**
     * Holds one Vector of RecordData per tab, in the order the tabs were read.
     */
    private static Vector groups;
    /**
     * tabIndex is the highlighted tab; groupIndex is the group actually painted, and paint moves
     * it to tabIndex only when tabIndex names an existing group.
     */
    private int tabIndex;
    private int groupIndex;
    /**
     * The screen this one was activated from; it is painted underneath this one and gets onHide
     * first.
     */
    public GameScreen2 overlay;
    private String tabNames[];
    private String title;
    /**
     * Set by updateSelection; while true, keys and pointer input scroll the text box instead of
     * moving through the list.
     */
    public boolean showingText;
    private MenuItem backCommand;
    private MenuItem textCommand;
    MenuItem okCommand;

    static
    {
        // Registers class number 53, then sets the defaults; cinitclone can be called again to
        // restore rowHeight 80 and an empty groups vector after clears.
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone()
    {
        rowHeight = 80;
        groups = new Vector();
    }

    public static TabbedListScreen getInstance()
    {
        // Created on first use; after clears, the next call builds a new instance, which runs the
        // layout code again.
        if (instance == null)
		{
            return instance = new TabbedListScreen();
		} else
	        return instance;
    }

    /**
     * Stream layout: a byte tab count, then for each tab a UTF name and a byte record count, and
     * for each record a UTF name, a UTF text tail, a UTF label list and a byte of flags. Each row
     * sits at x = panelX + 6 and y = panelY + 55 + j*(rowHeight+2); with panelY 5 and rowHeight
     * 80, rows land at y 60, 142 and 224.
     */
    public final void loadData(final Command2 stream)
    {
        // groups is replaced before reading starts, so a failed read leaves only the tabs and
        // records read so far.
        groups = new Vector();
        int normalLevel = 0;
        Command2 d = null;
        normalLevel = panelX + 6;
        int lastPos = panelY + 55;
        try
        {
            // readByte is signed, so a count above 127 reads as negative and the array allocation
            // throws; a negative record count simply skips the inner loop.
            final byte tabCount = stream.getInput().readByte();
            tabNames = new String[tabCount];

            for (int i = 0; i < tabCount; i++)
            {
                tabNames[i] = stream.getInput().readUTF();

                final Vector items = new Vector();
                final byte itemCount = stream.getInput().readByte();

                for (int j = 0; j < itemCount; j++)
                {
                    final RecordData opt = new RecordData(this);
                    opt.name = stream.getInput().readUTF();
                    final char[] textSeparator = "".toCharArray();
                    textSeparator[0] ^= 0x2a5a;
                    // The record's text is its name, then a fixed separator, then the text tail
                    // read from the stream.
                    opt.text = opt.name + StringDecoder.decode(textSeparator, 18525 << 16 | 0x7dea) + stream.getInput().readUTF();
                    final String labels = stream.getInput().readUTF();
                    final char[] labelSeparator = "".toCharArray();
                    labelSeparator[0] ^= 0x3a53;
                    final String labelArray[] = MathUtil.split(labels, StringDecoder.decode(labelSeparator, 21024 << 16 | 0x16b2));
                    // The name becomes label 0, followed by the split parts: a name plus two parts
                    // gives three labels.
                    opt.labels = new String[labelArray.length + 1];
                    opt.labels[0] = opt.name;

                    for (int k = 0; k < labelArray.length; k++)
                        opt.labels[k + 1] = labelArray[k];

                    // paint adds 8500 to the flags to get the sprite id for the row icon.
                    opt.flags = stream.getInput().readByte();
                    opt.level = normalLevel;
		    // count holds the row's screen y, and level above holds its x.
		    opt.count = lastPos + j * (rowHeight + 2);
                    items.addElement(opt);
                }

                groups.addElement(items);
            }

        } catch (final Exception e)
        {
        }
    }

    public TabbedListScreen()
    {
        itemBox = new ScrollState();
        tabBox = new ScrollState();
        textBox = new ScrollState();
        itemIndex = -1;
        textLines = new String[] {
            ""
        };
        tabWidth = 80;
        tabIndex = 0;
        groupIndex = 0;
        final String[] names = new String[4];
        final char[] tab0 = "".toCharArray();
        tab0[4] ^= 0x1034;
        names[0] = StringDecoderA.decode(tab0, 7781 << 16 | 0x5243);
        final char[] tab1 = "".toCharArray();
        tab1[1] ^= 0x589d;
        names[1] = StringDecoderA.decode(tab1, 3515 << 16 | 0x1914);
        final char[] tab2 = "".toCharArray();
        tab2[2] ^= 0x723c;
        names[2] = StringDecoderA.decode(tab2, 6745 << 16 | 0x6fee);
        final char[] tab3 = "".toCharArray();
        tab3[1] ^= 0x79f1;
        names[3] = StringDecoderA.decode(tab3, 8616 << 16 | 0x7a73);
        tabNames = names;
        final char[] titleChars = "".toCharArray();
        titleChars[1] ^= 0x135e;
        title = StringDecoderA.decode(titleChars, 15374 << 16 | 0x3b8f);
        // Example on a 240x320 screen with font height 16: width 230 is capped to 176 and height
        // 294 to 220, which gives panelX = 120 - 88 = 32 and panelY = 152 - 110 = 42.
        panelWidth = GameCanvas.screenWidth - 10;
        panelHeight = (GameCanvas.screenHeight - GameScreen2.fontHeight) - 10;
        if (panelWidth > 176)
            panelWidth = 176;
        if (panelHeight > 220)
            panelHeight = 220;
        if (GameCanvas.screenWidth >= 320 && GameCanvas.hasPointerEvents)
            panelWidth = 300;
        panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
        panelY = ((GameCanvas.screenHeight - GameScreen2.fontHeight) / 2 - panelHeight / 2);
        // A margin of at least 5 pixels is kept when the panel fills the screen.
        if (panelY < 5)
            panelY = 5;
        if (panelX < 5)
            panelX = 5;

	// Determine what width the textbox should be if we have pointer events
        textWidth = panelWidth;
        // The wide pointer layout fixes the text box in the right half: with panelWidth 300 it
        // starts at panelX + 150 and is 142 wide. Other layouts get textX, textY and textHeight
        // from updateSelection.
        if (GameCanvas.hasPointerEvents && panelWidth == 300)
        {				  
            textX = panelX + panelWidth / 2;
            textY = panelY + 55;
	    textWidth = panelWidth / 2 - 8;	    
            textHeight = panelHeight - 54;
        }

        // Builds a size message whose result is never used
        final char[] debugPrefix = "".toCharArray();
        debugPrefix[8] ^= 0x324c;
        final StringBuffer debug = new StringBuffer(StringDecoderA.decode(debugPrefix, 20461 << 16 | 0x5b1c)).append(panelHeight);
        final char[] debugInfix = "".toCharArray();
        debugInfix[3] ^= 0x758b;
        debug.append(StringDecoderA.decode(debugInfix, 25430 << 16 | 0x6714)).append(GameCanvas.screenHeight).toString();
        final char[] backLabel = "".toCharArray();
        backLabel[1] ^= 0x74ea;
        backCommand = new MenuItem(StringDecoderA.decode(backLabel, 23713 << 16 | 0x7a20), new BackCommandAction(this));
        final String okLabel;
        // Pointer devices get an empty label for the ok entry.
        if (GameCanvas.hasPointerEvents)
        {
            okLabel = "";
        } else
        {
            final char[] okChars = "".toCharArray();
            okChars[2] ^= 0x52c4;
            okLabel = StringDecoderA.decode(okChars, 27832 << 16 | 0x6752);
        }
		okCommand = new MenuItem(okLabel, new OkCommandAction(this));
        textCommand = new MenuItem("", new TextCommandAction(this));
        // Back goes in the first soft-key slot and ok in the third; updateSelection later puts
        // textCommand in the third slot on key devices.
        firstItem = backCommand;
        thirdItem = okCommand;
        if (!GameCanvas.hasPointerEvents)
            itemIndex = 0;
        // A null stream throws inside loadData's try, so groups stays empty and the four default
        // tab names are kept.
        loadData(null);
    }

    protected final void updateSelection()
    {
        // With no groups, or an out-of-range group or row index, this returns without changing
        // showingText or the current lines.
        if (groups.size() == 0 || groupIndex <= -1)
            return;
        final Vector items = (Vector)groups.elementAt(groupIndex);
        if (itemIndex < 0 || itemIndex > items.size() - 1)
            return;
        final RecordData option = (RecordData)items.elementAt(itemIndex);
        final char[] separator = "".toCharArray();
        separator[0] ^= 0x136a;
        textLines = MathUtil.split(option.text, StringDecoderA.decode(separator, 4849 << 16 | 0x63c5));
        // Narrow and key layouts size the box by line count and centre it vertically. One line
        // gets height 35. n lines get 5 + (fontHeight-3)*n, capped at 150: with fontHeight 16 and
        // 4 lines that is 57, and textY is screenHeight/2 - 26, but never above panelY.
        if (!GameCanvas.hasPointerEvents || panelWidth != 300)
        {
            if (textLines.length == 1)
            {
                textHeight = 35;
                textY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            } else
            {
                textHeight = 5 + (GameScreen2.fontHeight - 3) * textLines.length;
                textY = GameCanvas.screenHeight / 2 - (textLines.length * (GameScreen2.fontHeight - 3)) / 2;
            }
            if (textY < panelY)
                textY = panelY;
            if (textHeight > 150)
                textHeight = 150;
            textX = panelX;
        }
        showingText = true;
        // On key devices the third soft-key slot shows textCommand while the text is open.
        if (!GameCanvas.hasPointerEvents)
            thirdItem = textCommand;
    }

    private void drawTextBox(final Graphics g)
    {
        g.setColor(25695);
        // On key devices the box starts 10 pixels below textY; in both layouts it is drawn
        // textHeight - 10 tall.
        g.fillRect(textX, textY + (!GameCanvas.hasPointerEvents ? 10 : 0), textWidth, textHeight - 10);
        g.setColor(16774720);
        g.drawRect(textX, textY + (!GameCanvas.hasPointerEvents ? 10 : 0), textWidth, textHeight - 10);
    }

    public final void paint(final Graphics g)
    {
        // The creating screen is painted first, so this panel appears on top of it.
        if (overlay != null)
            overlay.paint(g);
        // The list uses the full panel width, or only the left half in the wide pointer layout,
        // where the text box fills the right half.
        final int adjust = !GameCanvas.hasPointerEvents || panelWidth != 300 ? panelWidth : panelWidth / 2;

        GameResources.drawListPanel(g, panelX, panelY, panelWidth, panelHeight, 25, title, false, 0);
        GameCanvas.resetClip(g);
        // The tab strip's scroll state is set up on every frame, with a stride of tabWidth + 2 per
        // tab and a clip limited to the strip.
        tabBox.configure(tabNames.length, tabWidth + 2, panelX, panelY + 32, panelWidth - 2, 25, false, 0);
        tabBox.applyClip(g, panelX + 2, panelY + 25, panelWidth - 4, 25);

        for (int i = 0; i < tabNames.length; i++)
        {
            if (tabIndex == i)
            {
                g.setColor(6513507);
                g.fillRect(panelX + tabWidth * i, panelY + 26, tabWidth, 25);
            }
            Fonts.fonts[0].drawString(g, tabNames[i], panelX + tabWidth * i + tabWidth / 2, panelY + 32, 2);
            g.setColor(14527502);
            g.fillRect(panelX + tabWidth * i, panelY + 25, 1, 25);
        }

        // Draws the closing divider after the last tab.
        g.fillRect(panelX + tabWidth * tabNames.length, panelY + 25, 1, 25);
        GameCanvas.resetClip(g);

    if (groups.size() > 0)
	{
        // The painted group follows tabIndex only when that tab has loaded data: with four default
        // tab names but two loaded groups, selecting tab 2 or 3 leaves the last valid group on
        // screen.
        if (groupIndex != tabIndex && tabIndex > -1 && tabIndex < groups.size())
            groupIndex = tabIndex;
        final Vector items = (Vector)groups.elementAt(groupIndex);
        // The item scroll area is sized by the number of rows and the rowHeight + 2 stride.
        itemBox.configure(items.size(), rowHeight + 2, panelX, panelY + 55, adjust - 2, panelHeight - 65, true, 0);
        itemBox.applyClip(g, panelX, panelY + 52, adjust - 2, panelHeight - 55);

        for (int i = 0; i < items.size(); i++)
	    {
            final RecordData opt = (RecordData)items.elementAt(i);

        if (opt != null)
	    {
                if (itemIndex == i)
	            {               
		            g.setColor(6513507);
                	g.fillRect(panelX + 4, opt.count, adjust, rowHeight);
                }

                int iconWidth = 0;
                g.setColor(8023616);
                // Draws a one-pixel divider just below each row.
                g.fillRect(opt.level, opt.count + rowHeight + 1, panelWidth, 1);
                // When the icon image is missing, iconWidth stays 0 and the labels start at the
                // row's x; otherwise they start 2 pixels past the icon.
                final SpriteInfo icon = SpriteCache.getEntry((short)(opt.flags + 8500));
                if (icon != null && icon.image != null)
                    iconWidth = icon.image.getWidth() + 2;
                SpriteCache.drawSpriteAt(g, (short)(opt.flags + 8500), opt.level, opt.count, 0);
                // Label lines are spaced fontHeight - 3 apart, starting at the row's y.
                for (int k = 0; k < opt.labels.length; k++)
                    Fonts.fonts[0].drawString(g, opt.labels[k], opt.level + iconWidth, opt.count + k * (GameScreen2.fontHeight - 3), 0);
	    }
	    }
	}
        GameCanvas.resetClip(g);

        // On wide panels the text box frame is always shown
        if (panelWidth >= 300)
        {
            drawTextBox(g);
            if (!showingText)
            {
                super.paint(g);
                return;
            }
        } else
        {
            // Narrow panels draw the box only while text is shown.
            if (!showingText)
            {
                super.paint(g);
                return;
            }
            drawTextBox(g);
        }

        // The text scroll state is set up from the line count; lines are drawn 4 pixels in from
        // textX, starting 6 (pointer) or 14 (keys) pixels below textY.
        textBox.configure(textLines.length, GameScreen2.fontHeight, textX, textY, textWidth - 2, textHeight - 10, true, 0);
        textBox.applyClip(g, textX, (textY + (GameCanvas.hasPointerEvents ? 2 : 10)), textWidth - 2, textHeight - 15);

	    for (int i = 0; i < textLines.length; i++)
            Fonts.fonts[0].drawString(g, textLines[i], textX + 4, (textY + i * (GameScreen2.fontHeight - 3) + (GameCanvas.hasPointerEvents ? 6 : 14)), 0);

        // The base class paint runs last on every path through this method.
        super.paint(g);
    }

    public final void onHide()
    {
        // The creating screen handles onHide before this screen does.
        if (overlay != null)
           overlay.onHide();
        // Input is handled only while GameCanvas has no active overlay.
        if (GameCanvas.activeOverlay == null)
        	if (GameCanvas.hasPointerEvents)
        	{
        		// A tap on the list first runs the back action if text is open, then selects the
        		// tapped row. If the gesture was not a drag and showingText is false after that,
        		// it also runs the third slot's action.
        		final PointerState onTap = itemBox.pollPointer();

        		if (onTap.pressed || onTap.released)
        		{
        			if (showingText)
        				firstItem.action.run();

        			itemIndex = onTap.index;
        			if (!itemBox.dragged && !showingText && thirdItem != null)
                        thirdItem.action.run(); 
        		}
        		itemBox.update();

        		final PointerState tabUpdates = tabBox.pollPointer();

        		if (tabUpdates.pressed || tabUpdates.released)
        		{
        			// A tapped tab is selected and the strip scrolls to tabIndex*(tabWidth+2), for
        			// example 164 for tab 2; open text is closed through the first slot's action.
        			tabIndex = tabUpdates.index;
                    tabBox.scrollTo(tabIndex * (tabWidth + 2));
        			if (firstItem != null && showingText)
        				firstItem.action.run();
        		}

                tabBox.update();
                textBox.pollPointer();
                textBox.update();
        	} else if (!showingText)
        	{
        		final PointerState itemUpdates = itemBox.pollPointer();
        		
        		if (itemUpdates.pressed || itemUpdates.released)
        			itemIndex = itemUpdates.index;
	        	itemBox.update();
	        	
        		final PointerState tabUpdates = tabBox.pollPointer();

        		if (tabUpdates.pressed || tabUpdates.released)
        		{
        			tabIndex = tabUpdates.index;
                    tabBox.scrollTo(tabIndex * (tabWidth + 2));
        		}

                tabBox.update();
            } else
            {
                textBox.pollPointer();
                textBox.update();
            }
        // The base class onHide runs after this screen's input handling.
        super.onHide();
    }

    public final void tick()
    {
        // While text is shown, keys 2 and 8 scroll the text box by 50, clamped between 0 and
        // maxOffset, and the list keys are ignored. Each flag is cleared so that one press moves
        // the box only once.
        if (showingText)
	    {
            if (GameCanvas.keyPressed[2])
            {
                GameCanvas.keyPressed[2] = false;
                textBox.offset -= 50;
                if (textBox.offset < 0)
                    textBox.offset = 0;
            } else
	        if (GameCanvas.keyPressed[8])
	        {
                GameCanvas.keyPressed[8] = false;
                textBox.offset += 50;
                if (textBox.offset > textBox.maxOffset)
                    textBox.offset = textBox.maxOffset;
            }
	    } else
	    {
            Vector group = null;
 
            // Up and down work only when tabIndex names a loaded group, and both wrap: up from row
            // 0 goes to the last row, down from the last row goes to 0. In an empty group, up sets
            // itemIndex to -1.
            if (tabIndex > -1 && tabIndex < groups.size())
            {
                group = (Vector)groups.elementAt(tabIndex);

                if (GameCanvas.keyPressed[2])
                {
                    GameCanvas.keyPressed[2] = false;
                    itemIndex--;
                    if (itemIndex < 0)
                        itemIndex = group.size() - 1;
                    itemBox.scrollTo(itemIndex * (rowHeight + 2));
                } else
                if (GameCanvas.keyPressed[8])
                    {
                    GameCanvas.keyPressed[8] = false;
                    itemIndex++;
                    if (itemIndex > group.size() - 1)
                        itemIndex = 0;
                    itemBox.scrollTo(itemIndex * (rowHeight + 2));
                }
            }
            // Left and right wrap over tabNames, not groups, so tabIndex can point past the loaded
            // groups; up and down are then skipped and paint keeps the previous group.
            if (GameCanvas.keyPressed[4])
            {
                GameCanvas.keyPressed[4] = false;
                tabIndex--;
                if (tabIndex < 0)
                    tabIndex = tabNames.length - 1;
                tabBox.scrollTo(tabIndex * (tabWidth + 2));
	        } else
	        if (GameCanvas.keyPressed[6])
	        {
                GameCanvas.keyPressed[6] = false;
                tabIndex++;
                if (tabIndex > tabNames.length - 1)
                    tabIndex = 0;
                tabBox.scrollTo(tabIndex * (tabWidth + 2));
            }
        }
        super.tick();
    }

    public final void activate()
    {
        super.activate();
    }
    
    public final void activateFrom(final GameScreen2 creator)
    {
        // The creator is kept as the overlay, so paint and onHide pass through to it.
        overlay = creator;
        super.activateFrom(creator);
    }
    
    public static void clears()
    {
        // Resets the statics and drops the instance. A new instance's loadData recreates groups,
        // but rowHeight stays 0 until cinitclone runs again.
        instance = null;
        rowHeight = 0;
        panelWidth = 0;
        panelHeight = 0;
        panelX = 0;
        panelY = 0;
        groups = null;
    }
}
