package k;

/** An item of a menu. */
public class MenuItemImpl {
}
