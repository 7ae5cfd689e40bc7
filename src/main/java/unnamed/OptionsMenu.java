/*
 * Shows a board of up to eight item slots received from the network, lets the player pick one with
 * keys or taps, and sends the chosen slot index with an action code through Network. One shared
 * instance from getInstance holds the slot layout, the entries read by read(), the selection and a
 * text box filled by showMessage. The constructor picks the layout from
 * GameCanvas.hasPointerEvents. Touch devices get a wide panel with the text box beside the grid,
 * and key devices a narrower panel with messages in a centred popup. tick moves the selection and
 * hit-tests taps, while paint rebuilds the selected slot's tooltip each frame and draws it in the
 * box or as a bubble.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class OptionsMenu extends GameScreen2
{
    /**
     * Created lazily by getInstance and dropped by clears, so the next call rebuilds it for the
     * current screen size.
     */
    private static OptionsMenu instance;
    /**
     * Screen given to activateFrom; it is painted underneath this one and receives onHide calls
     * first.
     */
    public GameScreen2 overlay;
    public String message = "";
    /**
     * Screen positions of the eight slots, built by initItems. read() copies them into entries in
     * order, and tick hit-tests taps against them.
     */
    int[] itemX;
    int[] itemY;
    /**
     * Index into entries; it can become -1 when the list is empty and left is pressed, which
     * onFire's range check rejects.
     */
    private int selected;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private int width;
    private int height;
    private int left;
    private int top;
    /**
     * Horizontal shift of the slot grid and its backdrop sprite: 76 on touch devices, set to 0 by
     * initItems on key devices.
     */
    private int offsetX;
    public ScrollState scrollBar;
    public Vector entries;
    /**
     * Wrapped message lines drawn by drawMenu; a single empty line when no message is shown.
     */
    private String[] lines;
    MenuItem actionCommand;
    MenuItem optionsCommand;
    MenuItem selectCommand;
    private MenuItem backCommand;
    MenuItem cancelCommand;
    /**
     * True while a showMessage text is up. On key devices it turns the arrow keys into scrolling
     * and suppresses taps and the tooltip bubble.
     */
    private boolean showingMessage;
    private MenuItem emptyCommand;
    /**
     * Rebuilt during each paint from the selected entry; null when nothing is selected.
     */
    private String tooltip;

    static
    {
        Static.regClass(48);
        cinitclone();
    }

    public static OptionsMenu getInstance()
    {
        if(instance == null)
        {
            return instance = new OptionsMenu();
        }
        else
        {
            return instance;
        }
    }

    public OptionsMenu()
    {
        // Must be set before initItems, which subtracts it from each slot x or zeroes it on key
        // devices; scrollBar must exist too, because initItems resets it.
        this.offsetX = 113 - 37;
        this.scrollBar = new ScrollState();
        this.entries = new Vector();
        this.lines = new String[] {""};
        this.tooltip = null;
        this.initItems();
        char[] chars;
        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 4237);
        this.backCommand = new MenuItem(StringDecoderA.decode(chars, 23362 << 16 | 3895), new BackCommandAction(this));
        (chars = "".toCharArray())[1] = (char)(chars[1] ^ 2523);
        this.selectCommand = new MenuItem(StringDecoderA.decode(chars, 17146 << 16 | 27430), new SelectCommandAction(this));
        (chars = "".toCharArray())[4] = (char)(chars[4] ^ 24763);
        this.optionsCommand = new MenuItem(StringDecoderA.decode(chars, 29286 << 16 | 28658), new OptionsCommandAction(this));
        // The action command has a visible label only on key devices; on touch devices it is fired
        // by tapping a slot.
        String actionLabel = "";
        if(!GameCanvas.hasPointerEvents)
        {
            (chars = "".toCharArray())[0] = (char)(chars[0] ^ 14332);
            actionLabel = StringDecoderA.decode(chars, 19240 << 16 | 16374);
        }
        this.actionCommand = new MenuItem(actionLabel, new ActionCommandAction(this));
        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 28500);
        this.cancelCommand = new MenuItem(StringDecoderA.decode(chars, 9424 << 16 | 3830), new CancelCommandAction(this));
        this.emptyCommand = new MenuItem("", new EmptyCommandAction(this));
        // The soft key items are back, the slot action and cancel; on key devices showMessage
        // swaps the last two for the empty command.
        thirdItem = this.backCommand;
        secondItem = this.actionCommand;
        firstItem = this.cancelCommand;
        this.width = 300;
        this.height = 180;
        if(!GameCanvas.hasPointerEvents)
        {
            this.width = 180;
        }

        // Centres the panel: on a 480x320 screen with width 300 it spans x 90 to 390 and y 70 to
        // 250.
        this.left = GameCanvas.screenWidth / 2 - this.width / 2;
        this.top = GameCanvas.screenHeight / 2 - this.height / 2;
        this.menuWidth = 140;
        // the wide touch layout shows the text box beside the item grid
        if(GameCanvas.hasPointerEvents && this.width == 300)
        {
            // The text box takes the right half of the panel, which gives a menuWidth and
            // menuHeight of 144 each for the 300x180 panel, starting 25 below its top.
            this.menuX = this.left + this.width / 2;
            this.menuY = this.top + 25;
            this.menuWidth = this.width / 2 - 6;
            this.menuHeight = this.height - 36;
        }
    }

    protected final void onFire()
    {
        // Rejects an empty list or a -1 selection before the choice goes out with code 1;
        // onSecondary and onTertiary send codes 2 and 3 without this check.
        if(this.selected < 0 || this.selected > this.entries.size() - 1)
        {
            return;
        }

        Network.getInstance().sendMenuChoice(this.selected, 1);
        this.entries.elementAt(this.selected);
    }

    public final void showMessage(String text)
    {
        // Touch devices wrap to the text box width less 16, which is 128 for the wide panel; key
        // devices use a fixed 120.
        int wrapWidth = GameCanvas.hasPointerEvents ? this.menuWidth - 16 : 120;
        char[] chars;
        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 6942);
        String[] paragraphs = MathUtil.split(text, StringDecoder.decode(chars, 14037 << 16 | 24034));
        int lineCount = 0;
        int lineIndex = 0;
        // Two passes over the paragraphs: the first counts wrapped lines to size the array and the
        // second copies them, both calling wrap with the same width.
        for(int i = 0; i < paragraphs.length; ++i)
        {
            lineCount += Fonts.fonts[0].wrap(paragraphs[i], wrapWidth).length;
        }

        String[] wrapped = new String[lineCount];

        for(int i = 0; i < paragraphs.length; ++i)
        {
            String[] parts = Fonts.fonts[0].wrap(paragraphs[i], wrapWidth);
            for(int j = 0; j < parts.length; ++j)
            {
                wrapped[lineIndex] = parts[j];
                ++lineIndex;
            }
        }

        this.lines = wrapped;
        if(!GameCanvas.hasPointerEvents)
        {
            // Key devices size the popup to its text. A single line gets height 35, centred on the
            // font height; more lines take pad - 3 pixels each plus 5, centred on the screen.
            if(this.lines.length == 1)
            {
                this.menuHeight = 35;
                this.menuY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            }
            else
            {
                this.menuHeight = this.lines.length * (pad - 3) + 5;
                this.menuY = GameCanvas.screenHeight / 2 - this.lines.length * (pad - 3) / 2;
            }

            // The clamps keep the popup at least 5 pixels from the top and no taller than 150;
            // longer text is scrolled with the up and down keys.
            if(this.menuY < 5)
            {
                this.menuY = 5;
            }

            if(this.menuHeight > 150)
            {
                this.menuHeight = 150;
            }

            this.menuX = GameCanvas.screenWidth / 2 - 75;
        }

        this.showingMessage = true;
        // While the message is up on key devices both of the other soft items show the empty
        // command, so only back keeps its command.
        if(!GameCanvas.hasPointerEvents)
        {
            secondItem = this.emptyCommand;
            firstItem = this.emptyCommand;
        }
    }

    protected final void onSecondary()
    {
        Network.getInstance().sendMenuChoice(this.selected, 2);
    }

    protected final void onTertiary()
    {
        Network.getInstance().sendMenuChoice(this.selected, 3);
    }

    public final void initItems()
    {
        // Offsets of the eight slots inside a 150-pixel square centred on the screen and shifted
        // 12 down. On a 480x320 touch screen, slot 0 lands at x 10 + 165 - 76 = 99 and y 72 + 85 +
        // 12 = 169.
        this.itemX = new int[8];
        this.itemY = new int[8];
        int baseX = GameCanvas.screenWidth / 2 - 75;
        int baseY = GameCanvas.screenHeight / 2 - 75;
        this.itemX[0] = 10;
        this.itemY[0] = 72;
        this.itemX[1] = 43;
        this.itemY[1] = 62;
        this.itemX[2] = 20;
        this.itemY[2] = 28;
        this.itemX[3] = 52;
        this.itemY[3] = 17;
        this.itemX[4] = 70;
        this.itemY[4] = 56;
        this.itemX[5] = 82;
        this.itemY[5] = 7;
        this.itemX[6] = 106;
        this.itemY[6] = 22;
        this.itemX[7] = 112;
        this.itemY[7] = 64;
        baseY += 12;
        if(!GameCanvas.hasPointerEvents)
        {
            this.offsetX = 0;
        }

        for(int i = 0; i < this.itemX.length; ++i)
        {
            this.itemX[i] += baseX - this.offsetX;
            this.itemY[i] += baseY;
        }

        // Also clears entries, selection and message lines, so calling this drops the current
        // board.
        this.scrollBar.reset();
        this.entries = new Vector();
        this.selected = 0;
        this.lines = new String[] {""};
    }

    private void drawBackground(Graphics graphics)
    {
        // The box sits 5 pixels left of menuX and 10 below menuY, and is menuHeight - 10 tall.
        graphics.setColor(25695);
        graphics.fillRect(this.menuX - 5, this.menuY + 10, this.menuWidth, this.menuHeight - 10);
        graphics.setColor(16774720);
        graphics.drawRect(this.menuX - 5, this.menuY + 10, this.menuWidth, this.menuHeight - 10);
        // The tooltip goes in the box only on touch devices with no message up; key devices draw
        // it as a bubble in paint instead.
        if(this.showingMessage || this.tooltip == null || !GameCanvas.hasPointerEvents)
        {
            return;
        }

        char[] chars;
        (chars = "".toCharArray())[0] = (char)(chars[0] ^ 1522);
        String[] parts = MathUtil.split(this.tooltip, AesKeyWorker.decryptString(chars, 1531 << 16 | 5327));

        // Each tooltip part gets its own row, 14 pixels apart.
        for(int i = 0; i < parts.length; ++i)
        {
            Fonts.fonts[0].drawString(graphics, parts[i], this.menuX, this.menuY + i * 14 + 14, 0);
        }
    }

    private void drawMenu(Graphics graphics)
    {
        GameCanvas.resetClip(graphics);
        // The wide panel always shows the box, empty or with the tooltip, while the narrow one
        // draws nothing unless a message is up. In both layouts message text is drawn only while
        // showingMessage is set.
        if(this.width >= 300)
        {
            this.drawBackground(graphics);
            if(!this.showingMessage)
            {
                return;
            }
        }
        else if(!this.showingMessage)
        {
            return;
        }
        else
        {
            this.drawBackground(graphics);
        }

        // The scroll state is configured with the line count and pad before its clip is applied to
        // the text area.
        this.scrollBar.configure(this.lines.length, pad, this.menuX, this.menuY, this.menuWidth - 2, this.menuHeight - 10, true, 0);
        this.scrollBar.applyClip(graphics, this.menuX - 3, this.menuY + 10, this.menuWidth - 2, this.menuHeight - 15);

        for(int i = 0; i < this.lines.length; ++i)
        {
            Fonts.fonts[0].drawString(graphics, this.lines[i], this.menuX, this.menuY + i * (pad - 3) + 14, 0);
        }
    }

    public final void paint(Graphics graphics)
    {
        if(this.overlay != null)
        {
            this.overlay.paint(graphics);
        }

        // The overlay goes first so this panel is drawn over the parent screen.
        GameResources.drawListPanel(graphics, this.left, this.top, this.width, this.height, 0, this.message, false, 0);
        if(GameCanvas.hasPointerEvents)
        {
            SpriteCache.drawSpriteAt(graphics, (short)8214, this.left + this.offsetX, GameCanvas.screenHeight / 2 + 12, 3);
        }
        else
        {
            SpriteCache.drawSpriteAt(graphics, (short)8214, this.left + this.width / 2, GameCanvas.screenHeight / 2 + 12, 3);
        }

        // Cleared every frame and set again only for the selected entry, so the tooltip follows
        // the current selection.
        this.tooltip = null;
        int tipX = 0;
        int tipY = 0;

        for(int index = 0; index < this.entries.size(); ++index)
        {
            OptionEntry entry;
            if((entry = (OptionEntry)this.entries.elementAt(index)) != null)
            {
                if(this.selected == index)
                {
                    graphics.setColor(25695);
                    graphics.fillRect(entry.x, entry.y, 16, 30);
                    graphics.setColor(16774720);
                    graphics.drawRect(entry.x, entry.y, 16, 30);
                    tipX = entry.x;
                    tipY = entry.y;
                    // Kinds 0, 1 and 2 each get a label and any other kind leaves it empty; the
                    // tooltip is the value, a separator, then the label.
                    String kindLabel = "";
                    char[] chars;
                    if(entry.kind == 1)
                    {
                        (chars = "".toCharArray())[1] = (char)(chars[1] ^ 1023);
                        kindLabel = AesKeyWorker.decryptString(chars, 20835 << 16 | 17586);
                    }

                    if(entry.kind == 0)
                    {
                        (chars = "".toCharArray())[1] = (char)(chars[1] ^ 10865);
                        kindLabel = AesKeyWorker.decryptString(chars, 16020 << 16 | 4142);
                    }

                    if(entry.kind == 2)
                    {
                        (chars = "".toCharArray())[3] = (char)(chars[3] ^ 215);
                        kindLabel = AesKeyWorker.decryptString(chars, 23499 << 16 | 26160);
                    }

                    (chars = "".toCharArray())[10] = (char)(chars[10] ^ 29881);
                    this.tooltip = new StringBuffer(String.valueOf(entry.value)).append(AesKeyWorker.decryptString(chars, 29544 << 16 | 1273)).append(kindLabel).toString();
                }

                // Entry icons are sprite ids offset by 8200; the board backdrop drawn above is id
                // 8214.
                SpriteCache.drawSpriteAt(graphics, (short)(entry.iconId + 8200), entry.x, entry.y, 0);
            }
        }

        // drawMenu runs after the loop because drawBackground reads the tooltip just built.
        this.drawMenu(graphics);
        if(this.tooltip != null && !GameCanvas.hasPointerEvents && !this.showingMessage)
        {
            char[] chars;
            (chars = "".toCharArray())[0] = (char)(chars[0] ^ 28193);
            String[] parts = MathUtil.split(this.tooltip, AesKeyWorker.decryptString(chars, 15382 << 16 | 18605));
            // The bubble is as wide as the longer of the two parts plus 5, centred 16 right of the
            // slot's x and starting 16 above it.
            int boxWidth = Fonts.fonts[0].stringWidth(parts[0]);
            int secondWidth = Fonts.fonts[0].stringWidth(parts[1]);
            if(boxWidth < secondWidth)
            {
                boxWidth = secondWidth;
            }

            graphics.setColor(1593912);
            graphics.fillRect(tipX + 16 - boxWidth / 2 - 3, tipY - 16, boxWidth + 5, 30);
            graphics.setColor(16772608);
            graphics.drawRect(tipX + 16 - boxWidth / 2 - 3, tipY - 16, boxWidth + 5, 30);
            Fonts.fonts[0].drawString(graphics, parts[0], tipX + 16, tipY - 15, 2);
            Fonts.fonts[0].drawString(graphics, parts[1], tipX + 16, tipY, 2);
        }

        super.paint(graphics);
    }

    public final void onHide()
    {
        if(this.overlay != null)
        {
            this.overlay.onHide();
        }

        // The scroll state polls the pointer only while GameCanvas has no overlay of its own open.
        if(GameCanvas.activeOverlay == null)
        {
            this.scrollBar.pollPointer();
            this.scrollBar.update();
        }

        super.onHide();
    }

    private void handleScroll()
    {
        // Up and down (indices 2 and 8) move the text 50 pixels, clamped between 0 and maxOffset,
        // so offset 30 moved up becomes 0. The key flag is cleared so one press moves once.
        if(GameCanvas.keyPressed[2])
        {
            GameCanvas.keyPressed[2] = false;
            this.scrollBar.offset -= 50;
            if(this.scrollBar.offset < 0)
            {
                this.scrollBar.offset = 0;
            }
        }
        else if(GameCanvas.keyPressed[8])
        {
            GameCanvas.keyPressed[8] = false;
            this.scrollBar.offset += 50;
            if(this.scrollBar.offset > this.scrollBar.maxOffset)
            {
                this.scrollBar.offset = this.scrollBar.maxOffset;
            }
        }
    }

    public final void tick()
    {
        // On key devices an open message takes over the arrows for scrolling; otherwise left and
        // right (4 and 6) step the selection and wrap around at the ends.
        if(this.showingMessage && !GameCanvas.hasPointerEvents)
        {
            this.handleScroll();
        }
        else
        {
            if(GameCanvas.keyPressed[4])
            {
                GameCanvas.keyPressed[4] = false;
                --this.selected;
                if(this.selected < 0)
                {
                    this.selected = this.entries.size() - 1;
                }

                // On touch devices moving the selection closes the message box and resets its
                // scroll.
                if(GameCanvas.hasPointerEvents)
                {
                    this.showingMessage = false;
                    this.scrollBar.reset();
                }
            }

            if(GameCanvas.keyPressed[6])
            {
                GameCanvas.keyPressed[6] = false;
                ++this.selected;
                if(this.selected > this.entries.size() - 1)
                {
                    this.selected = 0;
                }

                if(GameCanvas.hasPointerEvents)
                {
                    this.showingMessage = false;
                    this.scrollBar.reset();
                }
            }

            if(GameCanvas.hasPointerEvents)
            {
                this.handleScroll();
            }
        }

        OptionsMenu menu;
        // Taps are checked on touch devices at all times and on key devices only without a
        // message. A slot is hit over 16 by 31 pixels from its top-left corner.
        if((GameCanvas.hasPointerEvents || !(menu = this).showingMessage) && GameCanvas.pointerJustReleased)
        {
            menu = this;
            // a tap on an item selects it and fires the current action
            for(int index = 0; index < menu.itemX.length; ++index)
            {
                if(GameCanvas.pointerX >= menu.itemX[index] && GameCanvas.pointerX <= menu.itemX[index] + 15 && GameCanvas.pointerY >= menu.itemY[index] && GameCanvas.pointerY <= menu.itemY[index] + 30)
                {
                    // Clearing the release flag consumes the tap. The tapped slot then becomes
                    // selected and the second soft item's action runs at once; on touch devices
                    // that is actionCommand as set in the constructor.
                    GameCanvas.pointerJustReleased = false;
                    menu.showingMessage = false;
                    menu.scrollBar.reset();
                    menu.selected = index;
                    if(!menu.showingMessage && menu.secondItem != null)
                    {
                        menu.secondItem.action.run();
                    }
                    break;
                }
            }
        }

        super.tick();
    }

    public final void activate()
    {
        super.activate();
    }

    public final void activateFrom(GameScreen2 parent)
    {
        // The parent is kept as overlay so paint and onHide can forward to it.
        this.overlay = parent;
        super.activateFrom(parent);
    }

    /**
     * The board's packet (106, the type its choices are sent under). Mode 0 fills the slots (count, then kind,
     * value and icon of each, placed on the slots in order); mode 1 shows a message in the text box.
     */
    public final void read(Command2 pkt) throws java.io.IOException
    {
        java.io.DataInputStream in = pkt.data();
        // Mode 0 replaces the board; any other mode value goes to showMessage.
        if(in.readByte() == 0)
        {
            this.entries = new Vector();
            int count = in.readByte();
            // At most eight entries are read; a larger count leaves the remaining bytes unread,
            // and a negative byte count reads none.
            for(int i = 0; i < count && i < this.itemX.length; ++i)
            {
                OptionEntry entry = new OptionEntry();
                entry.kind = in.readByte();
                entry.value = in.readInt();
                entry.iconId = in.readShort();
                entry.x = this.itemX[i];
                entry.y = this.itemY[i];
                this.entries.addElement(entry);
            }
            // The selection restarts at slot 0; with no entries, onFire's range check rejects it.
            this.selected = 0;
            return;
        }
        this.showMessage(in.readUTF());
    }

    /**
     * Static accessors that give code outside the class the message flag and the selection.
     */
    static boolean isShowingMessage(OptionsMenu menu)
    {
        return menu.showingMessage;
    }

    static void setShowingMessage(OptionsMenu menu, boolean value)
    {
        menu.showingMessage = value;
    }

    static int getSelected(OptionsMenu menu)
    {
        return menu.selected;
    }

    public static void cinitclone() {}

    public static void clears()
    {
        instance = null;
    }
}
