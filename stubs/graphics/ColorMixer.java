// Stand-in for androidx.core.graphics.ColorUtils.blendARGB: linear blend of two ARGB colours.
package graphics;

public final class ColorMixer {
    public static int mix(int from, int to, float ratio) {
        int c = 0;
        for (int s = 0; s < 32; s += 8) {
            int a = from >>> s & 255, b = to >>> s & 255;
            // Rounds each channel, where androidx's blendARGB truncates, so results can differ by
            // one.
            c |= Math.round(a + (b - a) * ratio) << s;
        }
        return c;
    }
}
