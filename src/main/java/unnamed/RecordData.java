/*
 * Plain public-field holder for one record's data; the constructor ignores its screen argument.
 */
package unnamed;

public final class RecordData
{	public int level;
	public int count;

	public String name = "";
	public short flags;
	public String[] labels = { "" };

	public String text = "";
	public RecordData(TabbedListScreen tabbedListScreen)
	{
	}
}
