/*
 * Wraps a type id and a numeric value and resolves display data by looking the id's decimal string
 * up in UnitStats.registry on every call. getType, getText and isUsable read the resulting
 * TypeRecord, and getValueText formats the value according to that record's valueKind.
 */
package unnamed;

public final class ItemInfo2 {

    private short typeId;
    private short value;

    public ItemInfo2(short typeId, short value) {
        this.typeId = typeId;
        this.value = value;
    }

    public final byte getType(boolean promote) {
        TypeRecord record = (TypeRecord) UnitStats.registry.get(new StringBuffer(String.valueOf(typeId)).toString());
        byte type = record.type;
        // Type 1 becomes 2 only when the caller asks for promotion; every other type passes
        // through unchanged.
        if (type == 1 && promote) {
            type = 2;
        }

        return type;
    }

    public final String getText(int n) {
        String text = ((TypeRecord) UnitStats.registry.get(new StringBuffer(String.valueOf(typeId)).toString())).name;
        // Ids 43 to 57 take their text from row n of LookupTables.strings instead, at column
        // typeId - 43, so id 43 maps to column 0 and id 57 to column 14.
        if (typeId >= 43 && typeId <= 57) {
            text = LookupTables.strings[n][typeId - 43];
        }

        StringBuffer buffer = new StringBuffer(String.valueOf(text));
        char[] chars = "".toCharArray();
        chars[0] ^= 0x350d;
        return buffer.append(StringDecoderA.decode(chars, 20850 << 16 | 0x42A)).toString();
    }

    public final boolean isUsable() {
        byte kind = ((TypeRecord) UnitStats.registry.get(new StringBuffer(String.valueOf(typeId)).toString())).valueKind;
        // Only value kinds 1 and 2 count as usable.
        return kind == 1 || kind == 2;
    }

    public final String getValueText() {
        String text = new StringBuffer(String.valueOf(value)).toString();
        // kind 2 stores the value in tenths
        if (((TypeRecord) UnitStats.registry.get(new StringBuffer(String.valueOf(typeId)).toString())).valueKind == 2) {
            // The integer part and the last digit are joined by a decoded separator, e.g. value
            // 125 yields 12, then the separator text, then 5.
            StringBuffer buffer = new StringBuffer(String.valueOf(value / 10));
            char[] chars = "".toCharArray();
            chars[0] ^= 0x4f6;
            text = buffer
                    .append(StringDecoder.decode(chars, 20397 << 16 | 0x745F))
                    .append(value % 10).toString();
        }

        return text;
    }

    public final short getId() {
        return typeId;
    }
}
