package view;

import java.awt.Color;

/**
 * Hands out the colours of a fixed palette in turn, round and round.
 */
public class ColorFactory {

	private static final Color[] PALETTE = { new Color(0x3465A4), new Color(0xCC0000),
			new Color(0x4E9A06), new Color(0xF57900), new Color(0x75507B),
			new Color(0xC4A000), new Color(0x06989A), new Color(0x8F5902) };
	private static int nextIndex = 0;

	public static synchronized Color next() {
		Color color = PALETTE[nextIndex];
		nextIndex = (nextIndex + 1) % PALETTE.length;
		return color;
	}
}
