/*
 * Converts colours between RGB channels (0-255) and HSB (hue 0-360, saturation and brightness
 * 0-1), and packs an RGB triple into an opaque ARGB int. The packed-int rgb2hsb splits out the
 * channels and calls the three-int form. The array hsb2rgb calls the three-float form.
 */
package com.milavia.panno.util;

import java.util.Arrays;

public class ColorUtil {

	/**
	 * 从rgb(int)转换成hsb(float)
	 * 
	 * @param rgb
	 * @return hsb(float)-->hue：0-360;saturation:0-1;brightness:0-1
	 */
	public static float[] rgb2hsb(int rgb) {
		// Takes bits 16-23, 8-15 and 0-7, so any alpha in the top byte is dropped.
		return rgb2hsb((rgb >> 16) & 0x000000ff, (rgb >> 8) & 0x000000ff, rgb & 0x000000ff);
	}

	/**
	 * 从rgb(int)转换成hsb(float)
	 * 
	 * @param r
	 * @param g
	 * @param b
	 * @return hsb(float)-->hue：0-360;saturation:0-1;brightness:0-1
	 */
	public static float[] rgb2hsb(int r, int g, int b) {
		int tmp[] = new int[] { r, g, b };
		// Sorting a copy puts the minimum at index 0 and the maximum at index 2. The original r, g
		// and b are still needed to find which channel is largest.
		Arrays.sort(tmp);

		float h = 0f;// hue:0-360
		float s = 0f;// saturation:0-1
		float v = 0f;// brightness:0-1

		v = (float) tmp[2] / 255;

		// Black has a maximum of 0, so saturation is set to 0 instead of dividing by zero.
		if (tmp[2] == 0)
			s = 0f;
		else
			s = (tmp[2] - tmp[0]) / ((float) tmp[2]);

		// gray has no hue
		if (tmp[2] != tmp[0]) {
			// r is max
			if (tmp[2] == r && g >= b) {
				h = 0f + 60 * (float) (g - b) / (float) (tmp[2] - tmp[0]);
			} else if (tmp[2] == r && g < b) {
				// When red is largest and blue exceeds green, the term is negative, so 360 is
				// added. For example, (255,0,128) gives 360 + 60 × -128/255 ≈ 329.9.
				h = 360f + 60 * (float) (g - b) / (float) (tmp[2] - tmp[0]);
			}
			// g is max
			else if (tmp[2] == g) {
				h = 120f + 60 * (float) (b - r) / (float) (tmp[2] - tmp[0]);
			}
			// b is max
			else if (tmp[2] == b) {
				h = 240f + 60 * (float) (r - g) / (float) (tmp[2] - tmp[0]);
			}
		}

		return new float[] { h, s, v };
	}

	/**
	 * 从hsb(float)转换成rgb(int)
	 * 
	 * @param hsb
	 */
	public static int[] hsb2rgb(float hsb[]) {
		// Arrays with fewer than three values return black.
		if (hsb.length > 2)
			return hsb2rgb(hsb[0], hsb[1], hsb[2]);
		else
			return new int[] { 0, 0, 0 };

	}

	public static int getRGB(int[] rgb) {
		// Packs the channels into bytes, for example {255,128,0} becomes 0xFFFF8000.
		if (rgb.length < 2)
			return 0;
		// 0xFF000000 sets the alpha byte fully opaque.
		return 0xFF000000 + (rgb[0] << 16) + (rgb[1] << 8) + rgb[2];

	}

	/**
	 * 从hsb(float)转换成rgb(int)
	 * 
	 * @param hue：0-360;saturation:0-1;brightness:0-1
	 * @return rgb
	 */
	public static int[] hsb2rgb(float hue, float saturation, float brightness) {
		float temp = hue / 60f;
		// i is the 60-degree sector and f is the fraction within it. The % 6 folds a hue of 360
		// back to sector 0. For example, hue 90 gives temp 1.5, i 1 and f 0.5.
		int i = (int) (temp % 6);
		float f = (temp % 6) - i;
		float p = brightness * (1 - saturation);
		float q = brightness * (1 - f * saturation);
		float t = brightness * (1 - (1 - f) * saturation);
		float red = 0;
		float green = 0;
		float blue = 0;
		switch (i) {
		case 0:
			red = brightness;
			green = t;
			blue = p;
			break;
		case 1:
			red = q;
			green = brightness;
			blue = p;
			break;
		case 2:
			red = p;
			green = brightness;
			blue = t;
			break;
		case 3:
			red = p;
			green = q;
			blue = brightness;
			break;
		case 4:
			red = t;
			green = p;
			blue = brightness;
			break;
		case 5:
			red = brightness;
			green = p;
			blue = q;
			break;

		default:
			break;
		}
		// Truncates rather than rounds, so a channel of 0.5 becomes 127.
		int r = (int) (red * 255.0);
		int g = (int) (green * 255.0);
		int b = (int) (blue * 255.0);
		return new int[] { r, g, b };
	}

}
