/*
 * Moves the chosen unit from the board's filtered list into one of the board's slots, then
 * refreshes the board's detail view.
 */
package unnamed;

public final class SlotFiller implements Action
{	private ItemMenuScreen board;
	private final GameUnit piece;

	SlotFiller(ItemMenuScreen board, GameUnit item)
	{	this.board = board;
		this.piece = item;
	}

	public final void run()
	{	if(piece.element < 30 || piece.element > 5 || piece.element < -5 || piece.camp != 0)
		{	char[] cs = "".toCharArray();
			cs[14] ^= 0x609f;
			GameCanvas.showText(StringDecoder.decode(cs, 26829 << 16 | 0x5e10));
		}
		else
		{	if(ItemMenuScreen.getSlotItems(board)[2] != null)	 // slot 2 taken: use the first free slot
			{	for(int i = 0; i < ItemMenuScreen.getSlotItems(board).length; ++i)
				{	if(ItemMenuScreen.getSlotItems(board)[i] == null)
					{	ItemMenuScreen.getSlotItems(board)[i] = piece;
						// Removing it from filteredItems keeps the unit from being both listed and
						// slotted.
						board.filteredItems.removeElement(piece);
						break;
					}
				}
			}
			else if(0 == piece.nameIndex)
			{	ItemMenuScreen.getSlotItems(board)[2] = piece;
				board.filteredItems.removeElement(piece);
			}
		}

		// The detail view is refreshed whichever branch ran.
		board.showItemDetails2(1);
	}
}
