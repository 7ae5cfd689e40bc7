package unnamed;

public final class ItemStack {
}
