/*
 * Holds a fixed colour palette and two colour helpers. getPlayColor picks a palette entry at
 * random, and hsvToRgb turns an HSV colour into integer RGB channels through rgbToString. All
 * state is static, including one shared three-element array that rgbToString fills and returns.
 */
package com.zenvavia.geokiller.util;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

public class MyColor {

    /**
     * Every rgbToString call reuses this array, so each result overwrites the one before; copy it
     * if it must be kept across calls.
     */
    static int[] arrayRGB = new int[3];

    public static Color color1 = new Color(0.5294117647058824f, 1f, 0.42745098039215684f, 1f);
    public static Color color2 = new Color(1f, 0.9529411764705882f, 0.3254901960784314f, 1f);
    public static Color color3 = new Color(1f, 0.42745098039215684f, 0.42745098039215684f, 1f);
    public static Color color4 = new Color(0.3843137254901961f, 0.788235294117647f, 1f, 1f);
    public static Color white = new Color(1f, 1f, 1f, 1f);

    public static Color getPlayColor() {

        Random ran = new Random();

        // Draws a number from 1 to 5. A 5 falls to the last branch, so color1 is picked with odds
        // of 2 in 5 and each of the others with odds of 1 in 5.
        int rd = ran.nextInt(5) + 1;

        return rd == 1 ? color1  : (rd == 2 ? color2 : (rd == 3 ? color3 : (rd == 4 ? color4 : color1)));

    }

    /**
     * Sector-based HSV conversion: h times 6 picks one of six hue sectors, and f is the position
     * within that sector. For example, h 0.5, s 1 and v 0.5 give i 3, f 0, p 0, q 0.5 and t 0, so
     * case 3 returns 0, 128, 128.
     */
    public static int[] hsvToRgb(float h, float s, float v) {
        int i = (int)(h * 6.0f);
        float f = (h * 6.0f) - i;
        float p = v * (1f - s);
        float q = v * (1f - (f * s));
        float t = v * (1f - ((1f - f) * s));

        int[] returning;

        switch (i) {
            case 0:
                returning = MyColor.rgbToString(v, t, p);
                break;
            case 1:
                returning = MyColor.rgbToString(q, v, p);
                break;
            case 2:
                returning = MyColor.rgbToString(p, v, t);
                break;
            case 3:
                returning = MyColor.rgbToString(p, q, v);
                break;
            case 4:
                returning = MyColor.rgbToString(t, p, v);
                break;
            case 5:
                returning = MyColor.rgbToString(v, p, q);
                break;
            // Reached when h is 1 or more (h 1 gives i 6) or minus one sixth or less, and it
            // throws.
            default:
                throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was "
                        + h + ", " + s + ", " + v);
        }

        return returning;
    }

    /**
     * Scales each channel by 256 and truncates, so 0.5 becomes 128. It returns the shared
     * arrayRGB, not a new array.
     */
    public static int[] rgbToString(float r, float g, float b) {
        arrayRGB[0] = (int) (256 * r);
        arrayRGB[1] = (int) (256 * g);
        arrayRGB[2] = (int) (256 * b);

        return arrayRGB;
    }

}
