/*
 * Declares what a scene subclass must supply: two int-returning setup calls, a millisecond tick,
 * drawing and touch input.
 */
package dormerix.scene;

import dormerix.core.TouchEvent;

public abstract class Scene
{
    public abstract int init();

    public abstract int start();

    public abstract void tick(final long ms);

    public abstract void render();

    public abstract void onInput(final TouchEvent event);
}
