/*
 * A game pointer event that carries only a horizontal position and a down or up state.
 */
package dormerix.core;

public final class TouchEvent
{
    public int x;
    // 1 down, 0 up
    public int state;

    public TouchEvent(final int x, final int state) {
        this.x = x;
        this.state = state;
    }
}
