/*
 * Builds a tooltip for a BuildingItem from three parts: its name, its description, and a price
 * line ending in a currency name. The currency name depends on whether currency is 0. Each part
 * goes through GameUnit.wrapLines, and the result is shown as a popup at the grid cell of slot on
 * the panel.
 */
package unnamed;

public final class ItemTooltipDrawer implements Action {
	
	private MenuScreen panel;
	
	private final BuildingItem item;
	
	private final int slot;
	
	/**
	 * slot indexes the panel grid: slot 7 with 5 columns is column 2, row 1, so the offset is (36,
	 * 18).
	 */
	ItemTooltipDrawer(MenuScreen panel, BuildingItem item, int slot) {
		this.panel = panel;
		this.item = item;
		this.slot = slot;
	}
	
	public final void run() {
		
			char[] chars = "".toCharArray();
			chars[0] ^= 4637;
			StringBuffer tooltip = new StringBuffer(
					String.valueOf(GameUnit.wrapLines(
							this.item.name, 
							StringDecoderA.decryptString(chars, 27522 << 16 | 0x47b3))));
			chars = "".toCharArray();
			chars[0] ^= 0x35c3;
			tooltip = tooltip.append(GameUnit.wrapLines(
									this.item.description, 
									StringDecoderA.decryptString(chars, 20063 << 16 | 0x5071)));
			chars = "".toCharArray();
			chars[2] ^= 0x25af;
			StringBuffer priceLine = new StringBuffer(StringDecoderA.decryptString(chars, 13502 << 16 | 0x57ca))
					.append(this.item.price);
			String currencyName;
			if (this.item.currency == 0) {
				chars = "".toCharArray();
				chars[2] ^= 26269;
				currencyName = StringDecoderA.decryptString(chars, 5335 << 16 | 0x44a);
			} else {
				chars = "".toCharArray();
				chars[4] ^= 28341;
				currencyName = StringDecoderA.decryptString(chars, 992 << 16 | 0x5f5b);
			}
			
			String priceText = priceLine.append(currencyName).toString();
			chars = "".toCharArray();
			chars[0] ^= 0x7fbd;
			// Each part is wrapped on its own, with its own second argument to wrapLines, before
			// the parts are joined.
			String text = tooltip.append(GameUnit.wrapLines(priceText,
					StringDecoderA.decryptString(chars, 16788 << 16 | 0x584b))).toString();
			MenuScreen.showPopupAt(this.panel, text, 
					this.slot % this.panel.columns * 18,
					this.slot / this.panel.columns * 18);

		}
	}
