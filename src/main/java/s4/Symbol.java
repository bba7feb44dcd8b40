/*
 * A marker named by a string; toString wraps the name, so the name x prints as <x>.
 */
package s4;

/** A named marker object. */
public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
