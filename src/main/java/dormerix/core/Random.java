/*
 * Static wrapper around one shared java.util.Random. init must run before setSeed or nextInt,
 * since both use the generator it creates.
 */
package dormerix.core;

public final class Random
{
    private static java.util.Random random;

    public static void init() {
        Random.random = new java.util.Random();
    }

    public static void setSeed(final int seed) {
        Random.random.setSeed(seed);
    }

    public static int nextInt(final int bound) {
        return Random.random.nextInt(bound);
    }
}
