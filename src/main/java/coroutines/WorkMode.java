/*
 * Enum of work modes; DEFAULT is its one and only constant.
 */
package coroutines;

public enum WorkMode {
    DEFAULT
}
